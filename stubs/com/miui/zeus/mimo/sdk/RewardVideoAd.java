package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mimo SDK's reward video: showAd plays present, start, complete, reward, then
 * dismissed, on the main thread.
 */
public class RewardVideoAd {

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public void loadAd(String tagId, RewardVideoLoadListener listener) {
        main.post(() -> {
            if (!MimoSdk.initialized()) {
                listener.onAdLoadFailed(MimoSdk.NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            loaded = true;
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        });
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (!loaded) {
            main.post(() -> listener.onAdFailed("ad not loaded"));
            return;
        }
        loaded = false;
        // Unlike the SDK, no video screen opens and the activity is unused; the five callbacks are
        // queued back to back, with no playing time between them.
        main.post(listener::onAdPresent);
        main.post(listener::onVideoStart);
        main.post(listener::onVideoComplete);
        main.post(listener::onReward);
        main.post(listener::onAdDismissed);
    }

    public void recycle() {
        loaded = false;
    }
}
