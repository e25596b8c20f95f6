/*
 * Every attach posts an end after a fixed 3 seconds, even if the view detaches first; no skip is
 * reported.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Kuaishou SDK's splash ad: once its view is on screen it reports the show start,
 * and a moment later the show end.
 */
public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public void setBidEcpm(int ecpm) {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = KsAdSDK.placeholder(context, "开屏广告", 0xFF00695C);
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
                new Handler(Looper.getMainLooper()).postDelayed(listener::onAdShowEnd, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
