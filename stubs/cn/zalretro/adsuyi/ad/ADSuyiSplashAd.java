package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.adapter.admobile.loader.BaseAdLoader;
import cn.zalretro.adsuyi.adapter.admobile.loader.SplashLoader;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;

/**
 * Stand-in for the ADSuyi aggregator's splash entry: loadAd builds the admobile adapter's loader,
 * asking the ad server through ApiUrls, and hands the listener the adapter's ad.
 */
public class ADSuyiSplashAd {
    private final ADSuyiSplashAdContainer container;
    private ADSuyiSplashAdListener listener;
    private BaseAdLoader<?, ?> loader;

    public ADSuyiSplashAd(Activity activity, ADSuyiSplashAdContainer container) {
        this.container = container;
    }

    public void setListener(ADSuyiSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        ADSuyiSdk sdk = ADSuyiSdk.getInstance();
        loader = new SplashLoader(container, true, posId, false, false, sdk.getAppId(), sdk.track(ADSuyiSplashAdListener.class, listener, posId));
        loader.load();
    }

    public void release() {
        listener = null;
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }
}
