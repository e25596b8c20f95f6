/*
 * Loads one in-app notice ad, wraps whatever item comes back in an InnerNoticeAdInfo that carries
 * the listener, and reports it through onAdReceive and then onAdReady; the base class does the
 * requesting and counting.
 */
package cn.zalretro.adsuyi.adapter.admobile.loader;

import ad.model.AdItem;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.adapter.admobile.ad.InnerNoticeAdInfo;

import java.util.List;

public class InnerNoticeLoader extends BaseAdLoader<InnerNoticeAdInfo, ADSuyiInnerNoticeAdListener>{

    public InnerNoticeLoader(String posId,boolean useCache, boolean useNetwork, String appId,ADSuyiInnerNoticeAdListener listener) {
        super(posId, 1, useCache, useNetwork, appId, "innernoticead", listener);
    }

    @Override
    public InnerNoticeAdInfo buildAdInfo(AdItem adInfo,String posId) {
        return createInnerNoticeAd(adInfo,posId);
    }

    @Override
    public void onAdsReady(List<InnerNoticeAdInfo> adsList) {
        if (listener != null) {
            // With one request, reaching here means the single reply was wrapped, so index 0
            // always exists.
            InnerNoticeAdInfo innerNoticeAdInfo = adsList.get(0);
            listener.onAdReceive(innerNoticeAdInfo);
            listener.onAdReady(innerNoticeAdInfo);
        }
    }

    /**
     * Wraps any AdItem without a type check, so this never returns null.
     */
    public InnerNoticeAdInfo createInnerNoticeAd(AdItem adInfo,String posId) {
        InnerNoticeAdInfo innerNoticeAdInfo = new InnerNoticeAdInfo(posId);
        innerNoticeAdInfo.setAdapterAdInfo(adInfo);
        innerNoticeAdInfo.setAdListener(listener);
        return innerNoticeAdInfo;
    }
}
