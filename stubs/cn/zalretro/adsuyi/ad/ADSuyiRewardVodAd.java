package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.adapter.admobile.loader.RewardVodLoader;

/**
 * Stand-in for the ADSuyi aggregator's reward video entry: loadAd builds the admobile adapter's loader,
 * asking the ad server through ApiUrls, and hands the listener the adapter's ad.
 */
public class ADSuyiRewardVodAd extends ADSuyiLoaderAd<ADSuyiRewardVodAdListener> {
    public ADSuyiRewardVodAd(Activity activity) {
    }

    public void loadAd(String posId) {
        ADSuyiSdk sdk = ADSuyiSdk.getInstance();
        start(new RewardVodLoader(2, posId, false, false, sdk.getAppId(), -1, sdk.track(ADSuyiRewardVodAdListener.class, listener, posId), false));
    }
}
