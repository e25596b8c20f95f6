package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.admobile.loader.BaseAdLoader;
import cn.zalretro.adsuyi.adapter.admobile.loader.NativeExtraLoader;
import cn.zalretro.adsuyi.adapter.admobile.loader.NativeLoader;

/**
 * Stand-in for the ADSuyi aggregator's native-ad entry: it builds the admobile adapter's loader for
 * the position's style (self-rendered feed ads for FEED, template ads otherwise), asking the ad
 * server through ApiUrls, and hands the app's listener the adapter's ads.
 */
public class ADSuyiNativeAd {
    private ADSuyiExtraParams extraParams;
    private ADSuyiNativeAdListener listener;
    private BaseAdLoader<?, ?> loader;

    public ADSuyiNativeAd(Activity activity) {
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
        extraParams = params;
    }

    public void setListener(ADSuyiNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId, int count) {
        ADSuyiSdk sdk = ADSuyiSdk.getInstance();
        String style = sdk.positionStyle(posId);
        ADSuyiNativeAdListener l = sdk.track(ADSuyiNativeAdListener.class, listener, posId);
        loader = "FEED".equals(style) ? new NativeLoader(true, posId, count, false, false, sdk.getAppId(), l)
                : new NativeExtraLoader(true, posId, count, false, false, sdk.getAppId(), l, extraParams, style);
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
