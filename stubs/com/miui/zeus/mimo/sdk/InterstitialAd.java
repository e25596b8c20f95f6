/*
 * Nothing is fetched and the tag id is ignored, unlike the SDK; show needs no load first and opens
 * a dialog on each call.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the mimo SDK's interstitial: a placeholder dialog. */
public class InterstitialAd {

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    private Dialog dialog;

    public void loadAd(String tagId, InterstitialAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MimoSdk.initialized()) {
                listener.onAdLoadSuccess();
            } else {
                listener.onAdLoadFailed(MimoSdk.NOT_INITIALIZED, "sdk not initialized");
            }
        });
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        dialog = new Dialog(activity);
        dialog.setContentView(MimoSdk.placeholder(activity, "插屏广告"));
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdShow();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
