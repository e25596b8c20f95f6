package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

/** Stand-in for the ADSuyi aggregator's FullScreenVod ad: shown once, when ready. */
public interface ADSuyiFullScreenVodAdInfo extends ADSuyiAdInfo {
    void showFullScreenVod(Activity activity);

    boolean hasShown();

    boolean hasExpired();

    boolean isReady();

    /** The platform's own video ad. */
    Object getAdmNativeRewardAd();
}
