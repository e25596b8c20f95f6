package cn.zalretro.adsuyi.ad.expose;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Stand-in for the ADSuyi aggregator's exposure check: reports onExpose once, when the watched
 * view is shown on screen (checked at start, on each layout, and every 300 ms).
 */
public class ADSuyiExposeChecker implements ViewTreeObserver.OnGlobalLayoutListener, Runnable {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ADSuyiExposeListener listener;
    private View view;

    /** The flags are the aggregator's visibility thresholds; here any shown view counts. */
    public ADSuyiExposeChecker(boolean strict, boolean repeat, ADSuyiExposeListener listener) {
        this(listener);
    }

    public ADSuyiExposeChecker(ADSuyiExposeListener listener) {
        this.listener = listener;
    }

    public void startExposeCheck(ViewGroup group) {
        if (group == null || listener == null || view != null) return;
        view = group;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        run();
    }

    @Override
    public void onGlobalLayout() {
        check();
    }

    @Override
    public void run() {
        if (!check()) main.postDelayed(this, 300);
    }

    private boolean check() {
        if (view == null || listener == null) return true;
        if (!view.isShown()) return false;
        ADSuyiExposeListener l = listener;
        releaseExposeCheck();
        l.onExpose();
        return true;
    }

    public void releaseExposeCheck() {
        main.removeCallbacks(this);
        if (view != null) view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }
}
