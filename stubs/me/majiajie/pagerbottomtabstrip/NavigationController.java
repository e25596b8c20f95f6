package me.majiajie.pagerbottomtabstrip;

import java.util.List;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Stand-in for the pager-bottom-tab-strip library: selects one item of the strip and sets the
 * items' message badges.
 */
public class NavigationController {
    private final List<BaseTabItem> items;
    private int selected = -1;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
    }

    public void setSelect(int index) {
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
    }

    public int getSelected() {
        return selected;
    }

    public int getItemCount() {
        return items.size();
    }

    public void setHasMessage(int index, boolean hasMessage) {
        items.get(index).setHasMessage(hasMessage);
    }

    public void setMessageNumber(int index, int number) {
        items.get(index).setMessageNumber(number);
    }
}
