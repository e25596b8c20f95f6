package cn.zalretro.adsuyi.adapter.admobile.loader;

import ad.model.AdItem;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.admobile.ad.NativeFeedAdInfo;

import java.util.List;

/**
 * Describe  信息流模板样式处理
 */
public class NativeLoader extends BaseAdLoader<ADSuyiNativeAdInfo, ADSuyiNativeAdListener>{

    /**
     * Passed to every NativeFeedAdInfo this loader builds.
     */
    public boolean expressStyle;

    /**
     * @param nativeExpressStyle 广告样式
     * @param posId 广告id
     * @param adCount 广告请求数目
     * @param useCache 是否使用缓存
     * @param useNetwork 是否使用联网
     * @param appId 媒体id
     * @param listener 广告监听
     */
    public NativeLoader(boolean nativeExpressStyle, String posId, int adCount, boolean useCache, boolean useNetwork, String appId, ADSuyiNativeAdListener listener) {
        // adCount is kept as given. The type "flow" is requested as "INFORMATION". An adCount
        // below 1 fails at once in load.
        super(posId, adCount, useCache, useNetwork, appId, "flow", listener);
        this.expressStyle = nativeExpressStyle;
    }

    @Override
    public ADSuyiNativeAdInfo buildAdInfo(AdItem adInfo, String posId) {
        return createNativeAd(adInfo,posId);
    }

    @Override
    public void onAdsReady(List<ADSuyiNativeAdInfo> adsList) {
        // Delivers the whole list in one call. It may hold fewer ads than adCount when some
        // requests failed.
        if (listener != null) {
            listener.onAdReceive(adsList);
        }
    }

    /**
     * Wraps any AdItem, so every successful response becomes one entry in the list.
     */
    public ADSuyiNativeAdInfo createNativeAd(AdItem adInfo,String posId) {
        NativeFeedAdInfo nativeFeedAdInfo = new NativeFeedAdInfo(posId, expressStyle);
        nativeFeedAdInfo.setAdapterAdInfo(adInfo);
        nativeFeedAdInfo.setAdListener(listener);
        return nativeFeedAdInfo;
    }
}
