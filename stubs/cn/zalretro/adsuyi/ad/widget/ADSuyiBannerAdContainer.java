package cn.zalretro.adsuyi.ad.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;

/**
 * Stand-in for the ADSuyi aggregator's banner container: after each ad is shown it watches the
 * banner for exposure and, with a refresh interval, asks for the next ad when it runs out.
 */
public abstract class ADSuyiBannerAdContainer extends RelativeLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::onRefresh;
    private final long refreshSeconds;
    private ADSuyiExposeChecker exposeChecker;

    public ADSuyiBannerAdContainer(Context context, long refreshSeconds, ADSuyiAdSize adSize) {
        super(context);
        this.refreshSeconds = refreshSeconds;
    }

    public abstract void onRefresh();

    public void refreshView(View content, View close, ADSuyiExposeChecker checker) {
        if (exposeChecker != null) exposeChecker.releaseExposeCheck();
        exposeChecker = checker;
        checker.startExposeCheck(this);
        main.removeCallbacks(refresh);
        if (refreshSeconds > 0) main.postDelayed(refresh, refreshSeconds * 1000);
    }

    public void release() {
        main.removeCallbacks(refresh);
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
    }
}
