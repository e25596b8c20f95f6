package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

/** Stand-in for the ADSuyi aggregator's splash callbacks. */
public interface ADSuyiSplashAdListener extends ADSuyiAdListener {
    void onAdReceive(ADSuyiAdInfo a);

    void onAdExpose(ADSuyiAdInfo a);

    void onAdClick(ADSuyiAdInfo a);

    void onAdSkip(ADSuyiAdInfo a);

    void onAdClose(ADSuyiAdInfo a);
}
