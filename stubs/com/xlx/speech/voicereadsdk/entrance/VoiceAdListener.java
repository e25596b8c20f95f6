package com.xlx.speech.voicereadsdk.entrance;

import com.xlx.speech.voicereadsdk.bean.AdReward;

/** Stand-in for the XLX voice-ad SDK's show callbacks. */
public interface VoiceAdListener {
    AdReward getRewardInfo(float ecpm, AdReward reward, int state);

    void onAdShow();

    void onAdError(int code);

    void onRewardVerify(String rewardName, float rewardAmount, int state);

    void onAdClose();
}
