/*
 * Loads one splash ad and, once it arrives, draws it into the given container with a
 * SplashRenderer before telling the listener. The renderer is kept so release can free it before
 * the base class frees the loader and the ad list.
 */
package cn.zalretro.adsuyi.adapter.admobile.loader;

import ad.model.AdItem;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;
import cn.zalretro.adsuyi.adapter.admobile.ad.AdmobileBaseAdInfo;
import cn.zalretro.adsuyi.adapter.admobile.render.SplashRenderer;

import java.util.List;

/**
 * Describe  开屏代码位处理
 */
public class SplashLoader extends BaseAdLoader<AdmobileBaseAdInfo<ADSuyiSplashAdListener, AdItem>, ADSuyiSplashAdListener>{
    public ADSuyiSplashAdContainer container;
    public SplashRenderer splashHelper;

    public SplashLoader(ADSuyiSplashAdContainer container, boolean mute, String posId, boolean useCache, boolean useNetwork, String appId, ADSuyiSplashAdListener listener) {
        super(posId, 1, useCache, useNetwork, appId, "splashad", listener);
        this.container = container;
    }

    @Override
    public AdmobileBaseAdInfo<ADSuyiSplashAdListener, AdItem> buildAdInfo(AdItem adInfo, String posId) {
        return createSplashAd(adInfo,posId);
    }

    @Override
    public void onAdsReady(List<AdmobileBaseAdInfo<ADSuyiSplashAdListener, AdItem>> adsList) {
        // Without a container or listener the ad is neither rendered nor reported, and no failure
        // is sent either.
        if (container != null && listener != null) {
            AdmobileBaseAdInfo adInfo = adsList.get(0);
            splashHelper = new SplashRenderer(container, adInfo, listener);
            // Rendering starts before onAdReceive, so the listener hears of the ad only after the
            // renderer has been given it.
            splashHelper.render();
            listener.onAdReceive(adInfo);
        }
    }

    @Override
    public void release() {
        listener = null;
        // The renderer is released here first, then super.release frees the loader and the
        // collected ads.
        releaseSplash();
        super.release();
    }

    public AdmobileBaseAdInfo<ADSuyiSplashAdListener, AdItem> createSplashAd(AdItem adInfo,String posId) {
        AdmobileBaseAdInfo<ADSuyiSplashAdListener, AdItem> splashAdInfo = new AdmobileBaseAdInfo<>(posId);
        splashAdInfo.setAdapterAdInfo(adInfo);
        splashAdInfo.setAdListener(listener);
        return splashAdInfo;
    }

    public final void releaseSplash() {
        if (splashHelper != null) {
            splashHelper.release();
            splashHelper = null;
        }
    }
}
