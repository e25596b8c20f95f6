package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;

/** Stand-in for the ADSuyi aggregator's in-app notice callbacks. */
public interface ADSuyiInnerNoticeAdListener extends ADSuyiAdListener {
    void onAdReceive(ADSuyiInnerNoticeAdInfo a);

    void onAdReady(ADSuyiInnerNoticeAdInfo a);

    void onAdExpose(ADSuyiInnerNoticeAdInfo a);

    void onAdClick(ADSuyiInnerNoticeAdInfo a);

    void onAdSkip(ADSuyiInnerNoticeAdInfo a);

    void onAdClose(ADSuyiInnerNoticeAdInfo a);
}
