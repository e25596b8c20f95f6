package com.xlx.speech.voicereadsdk.entrance;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.xlx.speech.voicereadsdk.bean.AdReward;
import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;

/**
 * Stand-in for the XLX voice-ad SDK (not served here): after init the ad manager verifies, loads a
 * voice ad priced at a fixed ecpm, and showing it asks the app to size the reward, then plays shown,
 * reward verified, closed; before init the status check fails.
 */
public class SpeechVoiceSdk {
    static final float ECPM = 2000f;
    private static VoiceConfig config;
    private static final AdManager MANAGER = new AdManager();

    public static void init(Context context, VoiceConfig voiceConfig) {
        config = voiceConfig;
        Log.i("SpeechVoiceSdk", "init appId=" + voiceConfig.getAppId());
    }

    public static AdManager getAdManger() {
        return MANAGER;
    }

    public static class AdManager {
        private final Handler main = new Handler(Looper.getMainLooper());

        public void checkAdStatus(Context context, AdSlot slot, CheckAdStatusListener listener) {
            main.post(() -> {
                if (config == null) {
                    listener.onError(-1);
                } else {
                    listener.onVerifySuccess();
                }
            });
        }

        public void loadVoiceAd(Context context, AdSlot slot, VoiceAdLoadListener listener) {
            main.post(() -> listener.onAdLoadSuccess(ECPM, 1, 1));
        }

        public void showVoiceAd(Context context, VoiceAdListener listener) {
            main.post(() -> {
                AdReward reward = listener.getRewardInfo(ECPM, new AdReward(), 1);
                listener.onAdShow();
                listener.onRewardVerify(reward.getRewardName(), reward.getRewardCount(), 1);
                listener.onAdClose();
            });
        }
    }
}
