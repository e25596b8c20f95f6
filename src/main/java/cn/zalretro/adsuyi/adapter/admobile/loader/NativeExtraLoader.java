/*
 * Loads a batch of feed ads and delivers them together in one onAdReceive call. Every reply item
 * is wrapped in a NativeExpressAd built with the style flag, extra params and extra data passed
 * in, so the list holds one entry per successful reply.
 */
package cn.zalretro.adsuyi.adapter.admobile.loader;

import ad.model.AdItem;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.admobile.ad.NativeExpressAd;

import java.util.List;

public class NativeExtraLoader extends BaseAdLoader<ADSuyiNativeAdInfo, ADSuyiNativeAdListener> {
    public boolean expressStyle;
    public ADSuyiExtraParams extraParams;//额外的配置信息
    public String extraData;

    public NativeExtraLoader(boolean expressStyle, String posId, int adCount, boolean useCache, boolean useNetwork, String appId, ADSuyiNativeAdListener listener, ADSuyiExtraParams extraParams, String extraData) {
        super(posId, adCount, useCache, useNetwork, appId, "flow", listener);
        this.expressStyle = expressStyle;
        this.extraParams = extraParams;
        this.extraData = extraData;
    }

    @Override
    public ADSuyiNativeAdInfo buildAdInfo(AdItem adInfo, String posId) {
        return createNativeExtraAd(adInfo, posId);
    }

    @Override
    public void onAdsReady(List<ADSuyiNativeAdInfo> adsList) {
        if (listener != null) {
            // Failed replies leave no entry, so the list can be shorter than adCount; with 3
            // requests and one failure it holds two ads.
            listener.onAdReceive(adsList);
        }
    }

    public ADSuyiNativeAdInfo createNativeExtraAd(AdItem adInfo,String posId) {
        NativeExpressAd expressAd = new NativeExpressAd(posId, expressStyle, extraParams, extraData);
        expressAd.bindAdInfo(adInfo);
        expressAd.setAdListener(listener);
        return expressAd;
    }
}
