package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.adapter.admobile.loader.SplashLoader;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;

/**
 * Stand-in for the ADSuyi aggregator's splash entry: loadAd builds the admobile adapter's loader,
 * asking the ad server through ApiUrls, and hands the listener the adapter's ad.
 */
public class ADSuyiSplashAd extends ADSuyiLoaderAd<ADSuyiSplashAdListener> {
    private final ADSuyiSplashAdContainer container;

    public ADSuyiSplashAd(Activity activity, ADSuyiSplashAdContainer container) {
        this.container = container;
    }

    public void loadAd(String posId) {
        ADSuyiSdk sdk = ADSuyiSdk.getInstance();
        start(new SplashLoader(container, true, posId, false, false, sdk.getAppId(), sdk.track(ADSuyiSplashAdListener.class, listener, posId)));
    }
}
