package com.xlx.speech.voicereadsdk.entrance;

/** Stand-in for the XLX voice-ad SDK's load callbacks: price (ecpm), reward count, needed reads. */
public interface VoiceAdLoadListener {
    void onAdLoadSuccess(float ecpm, int rewardCount, int resultType);

    void onAdLoadError(int code, String msg);
}
