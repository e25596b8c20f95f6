package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

/** Stand-in for the ADSuyi aggregator's Interstitial ad: shown once, when ready. */
public interface ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
    void showInterstitial(Activity activity);

    boolean hasShown();

    boolean hasExpired();

    boolean isReady();
}
