package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the SpringView library's header base, which the app's header extends.
 * SpringView calls: getView to make the view, getDragLimitHeight for the pull that starts a
 * refresh, getDragMaxHeight for the furthest pull, getDragSpringHeight for the height kept while
 * refreshing, onPreDrag when a pull starts, onDropAnim with the pulled distance, onLimitDes when
 * the pull crosses the refresh line (true going past it), onStartAnim when the refresh starts and
 * onFinishAnim when it ends.
 */
public abstract class BaseHeader {
    public abstract View getView(LayoutInflater inflater, ViewGroup parent);

    public abstract int getDragLimitHeight(View content);

    public abstract int getDragMaxHeight(View content);

    public abstract int getDragSpringHeight(View content);

    public abstract void onPreDrag(View content);

    public abstract void onDropAnim(View content, int distance);

    public abstract void onLimitDes(View content, boolean pastLimit);

    public abstract void onStartAnim();

    public abstract void onFinishAnim();
}
