package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

/** Stand-in for the ADSuyi aggregator's reward video callbacks. */
public interface ADSuyiRewardVodAdListener extends ADSuyiAdListener {
    void onAdReceive(ADSuyiRewardVodAdInfo a);

    void onVideoCache(ADSuyiRewardVodAdInfo a);

    void onAdExpose(ADSuyiRewardVodAdInfo a);

    void onAdClick(ADSuyiRewardVodAdInfo a);

    void onReward(ADSuyiRewardVodAdInfo a);

    void onVideoComplete(ADSuyiRewardVodAdInfo a);

    void onVideoError(ADSuyiRewardVodAdInfo a, ADSuyiError error);

    void onAdClose(ADSuyiRewardVodAdInfo a);
}
