/*
 * Loads one interstitial ad, sent to the network under the same STARTUP type as splash ads, and
 * reports it through onAdReceive and then onAdReady. The constructor stores displayMode, which
 * each wrapped ad receives as its close style.
 */
package cn.zalretro.adsuyi.adapter.admobile.loader;

import ad.model.AdItem;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.adapter.admobile.ad.InterstitialAdInfo;

import java.util.List;

/**
 * Describe  插全类型广告处理
 */
public class InterstitialLoader extends BaseAdLoader<InterstitialAdInfo, ADSuyiInterstitialAdListener>{
    public int displayMode;//显示方式

    public InterstitialLoader(String posId, boolean useCache, boolean useNetwork, String appId, ADSuyiInterstitialAdListener listener, int displayMode) {
        // The count is fixed at 1, so one reply, success or failure, finishes the load.
        super(posId, 1, useCache, useNetwork, appId, "interstitial", listener);
        this.displayMode = displayMode;
    }

    @Override
    public InterstitialAdInfo buildAdInfo(AdItem adInfo, String posId) {
        return createInterstitialAd(adInfo,posId);
    }

    @Override
    public void onAdsReady(List<InterstitialAdInfo> adsList) {
        if (listener != null) {
            // The single request means the list holds one ad when this runs.
            InterstitialAdInfo interstitialAdInfo = adsList.get(0);
            listener.onAdReceive(interstitialAdInfo);
            listener.onAdReady(interstitialAdInfo);
        }
    }

    /**
     * Accepts any AdItem. displayMode is copied onto the ad before the listener is attached.
     */
    public InterstitialAdInfo createInterstitialAd(AdItem adInfo, String posId) {
        InterstitialAdInfo interstitialAdInfo = new InterstitialAdInfo(posId);
        interstitialAdInfo.setAdapterAdInfo(adInfo);
        interstitialAdInfo.setCloseStyle(displayMode);
        interstitialAdInfo.setAdListener(listener);
        return interstitialAdInfo;
    }
}
