package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

/**
 * Stand-in for the Huawei ads kit's reward ad: show plays opened, rewarded, then closed, on the
 * main thread.
 */
public class RewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        main.post(() -> {
            if (!HwAds.initialized()) {
                listener.onRewardAdFailedToLoad(1);
                return;
            }
            loaded = true;
            listener.onRewardedLoaded();
        });
    }

    /**
     * Nothing is displayed in this stub, while the HMS kit plays a full-screen video before it
     * rewards.
     */
    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded) {
            main.post(() -> listener.onRewardAdFailedToShow(2));
            return;
        }
        loaded = false;
        main.post(listener::onRewardAdOpened);
        main.post(() -> listener.onRewarded(new Reward()));
        main.post(listener::onRewardAdClosed);
    }
}
