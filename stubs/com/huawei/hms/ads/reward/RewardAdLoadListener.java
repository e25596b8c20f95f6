package com.huawei.hms.ads.reward;

/** Stand-in for the Huawei ads kit's reward-ad load callbacks. */
public abstract class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardedLoaded() {
    }
}
