/*
 * Fetches nothing and ignores the place id: show posts shown, completion, verified reward and
 * close back to back, where Baidu's SDK plays a downloaded video.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu SDK's reward video: show plays shown, completion, reward verified, then
 * closed, on the main thread.
 */
public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }

    private final RewardVideoAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (!BDAdConfig.initialized()) {
                listener.onAdFailed("sdk not initialized");
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded) {
            main.post(() -> listener.onAdFailed("ad not loaded"));
            return;
        }
        loaded = false;
        main.post(listener::onAdShow);
        main.post(listener::playCompletion);
        main.post(() -> listener.onRewardVerify(true));
        main.post(() -> listener.onAdClose(1f));
    }
}
