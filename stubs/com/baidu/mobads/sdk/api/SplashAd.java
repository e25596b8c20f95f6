/*
 * Ignores the place id and shows a text placeholder, where Baidu's SDK requests an ad for that id;
 * dismissal follows a fixed 3000 ms.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Baidu SDK's splash ad: shows a placeholder in the container, then is dismissed. */
public class SplashAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private View view;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (BDAdConfig.initialized()) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onAdFailed("sdk not initialized");
            }
        });
    }

    public void show(ViewGroup container) {
        view = BDAdConfig.placeholder(context, "开屏广告");
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view);
        listener.onAdPresent();
        main.postDelayed(() -> {
            if (view != null) {
                listener.onAdDismissed();
            }
        }, 3000);
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
