package com.xlx.speech.voicereadsdk.bean;

/** Stand-in for the XLX voice-ad SDK's reward, which the app names and sizes. */
public class AdReward {
    private String rewardName = "";
    private float rewardCount;

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public float getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(float rewardCount) {
        this.rewardCount = rewardCount;
    }
}
