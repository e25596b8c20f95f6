/*
 * Unlike the GDT SDK, nothing is fetched or played: the context is ignored and posId only goes
 * into the reward's transId.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's reward video: loadAD reports loaded and cached; showAD plays shown,
 * exposed, complete, reward, then closed, on the main thread.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (!GDTAdSdk.initialized()) {
                listener.onError(new AdError(2003, "SDK未初始化"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded) {
            main.post(() -> listener.onError(new AdError(4014, "广告未加载")));
            return;
        }
        loaded = false;
        main.post(listener::onADShow);
        main.post(listener::onADExpose);
        main.post(listener::onVideoComplete);
        main.post(() -> {
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + System.currentTimeMillis());
            listener.onReward(reward);
        });
        main.post(listener::onADClose);
    }
}
