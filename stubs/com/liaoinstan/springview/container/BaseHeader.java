package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the SpringView library's header base, which the app's header extends.
 * SpringView calls: p to make the view, m for the pull that starts a refresh, l for the furthest
 * pull, k for the height kept while refreshing, j when a pull starts, e with the pulled distance,
 * n when the pull crosses the refresh line (true going past it), b when the refresh starts and f
 * when it ends.
 */
public abstract class BaseHeader {
    public abstract View p(LayoutInflater inflater, ViewGroup parent);

    public abstract int m(View content);

    public abstract int l(View content);

    public abstract int k(View content);

    public abstract void j(View content);

    public abstract void e(View content, int distance);

    public abstract void n(View content, boolean pastLimit);

    public abstract void b();

    public abstract void f();
}
