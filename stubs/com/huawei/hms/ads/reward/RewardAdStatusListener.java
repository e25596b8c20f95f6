package com.huawei.hms.ads.reward;

/** Stand-in for the Huawei ads kit's reward-ad show callbacks. */
public abstract class RewardAdStatusListener {
    public void onRewardAdOpened() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewarded(Reward reward) {
    }

    public void onRewardAdClosed() {
    }
}
