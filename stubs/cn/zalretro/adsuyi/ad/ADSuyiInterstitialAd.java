package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.adapter.admobile.loader.InterstitialLoader;

/**
 * Stand-in for the ADSuyi aggregator's interstitial entry: loadAd builds the admobile adapter's loader,
 * asking the ad server through ApiUrls, and hands the listener the adapter's ad.
 */
public class ADSuyiInterstitialAd extends ADSuyiLoaderAd<ADSuyiInterstitialAdListener> {
    public ADSuyiInterstitialAd(Activity activity) {
    }

    public void loadAd(String posId) {
        ADSuyiSdk sdk = ADSuyiSdk.getInstance();
        start(new InterstitialLoader(posId, false, false, sdk.getAppId(), sdk.track(ADSuyiInterstitialAdListener.class, listener, posId), 0));
    }
}
