/*
 * Unlike the GDT SDK, no ad is fetched: posId and fetchDelay are ignored, and the expiry is always
 * 30 minutes after load.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's splash ad: shows a placeholder in the container, reports it, ticks
 * once a second and is dismissed when its time is up.
 */
public class SplashAD {
    private static final long SHOW_MILLIS = 3000;
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (!GDTAdSdk.initialized()) {
                listener.onNoAD(new AdError(2003, "SDK未初始化"));
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60_000);
            container.removeAllViews();
            container.addView(GDTAdSdk.placeholder(context, "开屏广告"));
            container.getChildAt(0).setOnClickListener(v -> listener.onADClicked());
            listener.onADPresent();
            listener.onADExposure();
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                final long tick = left;
                main.postDelayed(() -> listener.onADTick(tick), SHOW_MILLIS - left);
            }
            main.postDelayed(listener::onADDismissed, SHOW_MILLIS);
        });
    }
}
