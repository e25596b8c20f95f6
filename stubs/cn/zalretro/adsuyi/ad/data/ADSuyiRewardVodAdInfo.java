package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

/** Stand-in for the ADSuyi aggregator's RewardVod ad: shown once, when ready. */
public interface ADSuyiRewardVodAdInfo extends ADSuyiAdInfo {
    void showRewardVod(Activity activity);

    boolean hasShown();

    boolean hasExpired();

    boolean isReady();

    /** The platform's own reward ad. */
    Object getAdmNativeRewardAd();
}
