package e.i.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Stand-in for the SpringView library's footer base, under the name the app's footer extends.
 * SpringView calls: p to make the view, s(view, true) when a load opens the footer, r with the
 * pulled distance, t when the load starts and u when it ends. A pull as high as the footer view
 * starts a load.
 */
public abstract class b_2 {
    private SpringView.Type type = SpringView.Type.FOLLOW;

    public void q(SpringView.Type type) {
        this.type = type;
    }

    public SpringView.Type getType() {
        return type;
    }

    public int limitHeight(View footerView) {
        return footerView.getMeasuredHeight();
    }

    public abstract View p(LayoutInflater inflater, ViewGroup parent);

    public abstract void s(View footerView, boolean isOpen);

    public abstract void r(View footerView, int distance);

    public abstract void t();

    public abstract void u();
}
