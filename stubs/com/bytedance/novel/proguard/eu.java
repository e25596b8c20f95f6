package com.bytedance.novel.proguard;

import android.app.Activity;
import android.content.Context;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the novel reader SDK's exciting-video service (obfuscated names): while chapter lines
 * show it holds a reward video loaded from the Pangle ad SDK (stand-in), shows it on a tap and
 * grants ad-free reading for the settings' minutes once the reward is verified. A video that does
 * not load ends the tap's show with a video error and a close.
 */
public class eu {
    private static final String TAG = "NovelSdk.ad.ExcitingVideo";
    private final Context context;
    private final NovelExcitingAd settings;
    private final Set<Integer> lines = new HashSet<>();
    private TTRewardVideoAd video;
    private boolean loading;
    private long freeUntil;

    public eu(Context context, NovelExcitingAd settings) {
        this.context = context;
        this.settings = settings;
    }

    /** Whether chapter itemId's line at index shows: not while ad-free reading lasts. */
    public boolean c(String itemId, int index) {
        return !q();
    }

    /** Whether ad-free reading lasts. */
    public boolean q() {
        return System.currentTimeMillis() < freeUntil;
    }

    /** A line shows on page index of chapterId: a video is loaded unless one is held. */
    public void d(String chapterId, int index) {
        lines.add(index);
        if (video == null && !loading) {
            load(null, null);
        }
    }

    /** The line at index went; with no line left the held video is let go. */
    public void d(int index) {
        lines.remove(index);
        if (lines.isEmpty()) {
            video = null;
        }
    }

    public void a(Activity activity, TTRdVideoObject.RdVrInteractionListener listener) {
        if (video != null) {
            show(activity, listener);
        } else {
            load(activity, listener);
        }
    }

    /** Loads a video; for a waiting listener it shows at once, or the show ends when it fails. */
    private void load(Activity activity, TTRdVideoObject.RdVrInteractionListener listener) {
        loading = true;
        AdSlot slot = new AdSlot.Builder().setCodeId(settings.getCodeId()).build();
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
                cj.a_4.a(TAG, "load failed: " + code + " " + message);
                if (listener != null) {
                    listener.onVideoError();
                    listener.onClose();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                loading = false;
                video = ad;
                if (listener != null) {
                    show(activity, listener);
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    private void show(Activity activity, TTRdVideoObject.RdVrInteractionListener listener) {
        TTRewardVideoAd ad = video;
        video = null;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onShow();
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onVideoBarClick();
            }

            @Override
            public void onAdClose() {
                listener.onClose();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                listener.onVideoError();
            }

            @Override
            public void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {
                if (verify) {
                    freeUntil = System.currentTimeMillis() + settings.getFreeDuration() * 60_000L;
                }
                listener.onRdVerify(verify, amount, name, errorCode, errorMsg);
            }

            @Override
            public void onSkippedVideo() {
                listener.onSkippedVideo();
            }
        });
        ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "novel_exciting_video");
    }
}
