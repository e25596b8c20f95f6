/*
 * The tag id is ignored and nothing is fetched, unlike the SDK: the result is simply posted to the
 * main thread, and it succeeds only after MimoSdk.init.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the mimo SDK's banner: showAd draws a placeholder banner into the container. */
public class BannerAd {

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface BannerInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }

    private View banner;

    public void loadAd(String tagId, BannerLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MimoSdk.initialized()) {
                listener.onBannerAdLoadSuccess();
            } else {
                listener.onAdLoadFailed(MimoSdk.NOT_INITIALIZED, "sdk not initialized");
            }
        });
    }

    public void showAd(Context context, ViewGroup container, BannerInteractionListener listener) {
        banner = MimoSdk.placeholder(context, "横幅广告");
        banner.setOnClickListener(v -> listener.onAdClick());
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        listener.onRenderSuccess();
        listener.onAdShow();
    }

    public void destroy() {
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
