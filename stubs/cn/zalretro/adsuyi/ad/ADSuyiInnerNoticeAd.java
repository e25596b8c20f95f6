package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.adapter.admobile.loader.InnerNoticeLoader;

/**
 * Stand-in for the ADSuyi aggregator's in-app notice entry: loadAd builds the admobile adapter's loader,
 * asking the ad server through ApiUrls, and hands the listener the adapter's ad.
 */
public class ADSuyiInnerNoticeAd extends ADSuyiLoaderAd<ADSuyiInnerNoticeAdListener> {
    public ADSuyiInnerNoticeAd(Activity activity) {
    }

    public void loadAd(String posId) {
        ADSuyiSdk sdk = ADSuyiSdk.getInstance();
        start(new InnerNoticeLoader(posId, false, false, sdk.getAppId(), sdk.track(ADSuyiInnerNoticeAdListener.class, listener, posId)));
    }
}
