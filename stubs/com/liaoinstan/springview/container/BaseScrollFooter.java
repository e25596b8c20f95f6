package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Stand-in for the SpringView library's scroll footer base, which the app's footer extends.
 * SpringView calls: getView to make the view, onScreenFull(view, true) when a load opens the
 * footer, onFooterMove with the pulled distance, onScrollBottom when the load starts and
 * onScrollOut when it ends. A pull as high as the footer view starts a load.
 */
public abstract class BaseScrollFooter {
    private SpringView.Type type = SpringView.Type.FOLLOW;

    public void setType(SpringView.Type type) {
        this.type = type;
    }

    public SpringView.Type getType() {
        return type;
    }

    public int limitHeight(View footerView) {
        return footerView.getMeasuredHeight();
    }

    public abstract View getView(LayoutInflater inflater, ViewGroup parent);

    public abstract void onScreenFull(View footerView, boolean isOpen);

    public abstract void onFooterMove(View footerView, int distance);

    public abstract void onScrollBottom();

    public abstract void onScrollOut();
}
