package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** Stand-in for the mimo SDK's template ad: show draws a placeholder into the container. */
public class TemplateAd {

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String msg);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String msg);
    }

    public void load(String tagId, TemplateAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MimoSdk.initialized()) {
                listener.onAdLoaded();
            } else {
                listener.onAdLoadFailed(MimoSdk.NOT_INITIALIZED, "sdk not initialized");
            }
        });
    }

    /**
     * Show needs no load first in this stub and always draws a fixed 120 dp high view.
     */
    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        container.removeAllViews();
        container.addView(MimoSdk.placeholder(container.getContext(), "小米广告"), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * container.getResources().getDisplayMetrics().density)));
        container.getChildAt(0).setOnClickListener(v -> listener.onAdClick());
        listener.onAdShow();
    }
}
