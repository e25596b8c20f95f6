package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

/** Stand-in for the ADSuyi aggregator's full-screen video callbacks. */
public interface ADSuyiFullScreenVodAdListener extends ADSuyiAdListener {
    void onAdReceive(ADSuyiFullScreenVodAdInfo a);

    void onVideoCache(ADSuyiFullScreenVodAdInfo a);

    void onAdExpose(ADSuyiFullScreenVodAdInfo a);

    void onAdClick(ADSuyiFullScreenVodAdInfo a);

    void onVideoComplete(ADSuyiFullScreenVodAdInfo a);

    void onVideoError(ADSuyiFullScreenVodAdInfo a, ADSuyiError error);

    void onAdClose(ADSuyiFullScreenVodAdInfo a);
}
