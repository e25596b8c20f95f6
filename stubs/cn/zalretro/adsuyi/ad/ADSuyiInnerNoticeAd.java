package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.adapter.admobile.loader.BaseAdLoader;
import cn.zalretro.adsuyi.adapter.admobile.loader.InnerNoticeLoader;

/**
 * Stand-in for the ADSuyi aggregator's in-app notice entry: loadAd builds the admobile adapter's loader,
 * asking the ad server through ApiUrls, and hands the listener the adapter's ad.
 */
public class ADSuyiInnerNoticeAd {
    private ADSuyiInnerNoticeAdListener listener;
    private BaseAdLoader<?, ?> loader;

    public ADSuyiInnerNoticeAd(Activity activity) {
    }

    public void setListener(ADSuyiInnerNoticeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        ADSuyiSdk sdk = ADSuyiSdk.getInstance();
        loader = new InnerNoticeLoader(posId, false, false, sdk.getAppId(), sdk.track(ADSuyiInnerNoticeAdListener.class, listener, posId));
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
