package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

/** Stand-in for the ADSuyi aggregator's interstitial callbacks. */
public interface ADSuyiInterstitialAdListener extends ADSuyiAdListener {
    void onAdReceive(ADSuyiInterstitialAdInfo a);

    void onAdReady(ADSuyiInterstitialAdInfo a);

    void onAdExpose(ADSuyiInterstitialAdInfo a);

    void onAdClick(ADSuyiInterstitialAdInfo a);

    void onAdClose(ADSuyiInterstitialAdInfo a);
}
