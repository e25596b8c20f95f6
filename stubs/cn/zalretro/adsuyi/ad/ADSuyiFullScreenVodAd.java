package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.adapter.admobile.loader.FullScreenVodLoader;

/**
 * Stand-in for the ADSuyi aggregator's full-screen video entry: loadAd builds the admobile adapter's loader,
 * asking the ad server through ApiUrls, and hands the listener the adapter's ad.
 */
public class ADSuyiFullScreenVodAd extends ADSuyiLoaderAd<ADSuyiFullScreenVodAdListener> {
    public ADSuyiFullScreenVodAd(Activity activity) {
    }

    public void loadAd(String posId) {
        ADSuyiSdk sdk = ADSuyiSdk.getInstance();
        start(new FullScreenVodLoader(2, posId, false, false, sdk.getAppId(), -1, sdk.track(ADSuyiFullScreenVodAdListener.class, listener, posId), false));
    }
}
