package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;
import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.adapter.admobile.render.AdmobileBannerView;

/**
 * Stand-in for the ADSuyi aggregator's banner entry: loadAd puts the admobile adapter's banner view
 * in the container; it asks the ad server through ApiUrls and, with a refresh interval, loads the
 * next ad when the interval runs out.
 */
public class ADSuyiBannerAd {
    private final Activity activity;
    private final ViewGroup container;
    private ADSuyiBannerAdListener listener;
    private long refreshSeconds;
    private ADSuyiAdSize adSize;
    private AdmobileBannerView banner;

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setListener(ADSuyiBannerAdListener listener) {
        this.listener = listener;
    }

    public void setAdSize(ADSuyiAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAutoRefreshInterval(long seconds) {
        refreshSeconds = seconds;
    }

    public void loadAd(String posId) {
        ADSuyiSdk sdk = ADSuyiSdk.getInstance();
        banner = new AdmobileBannerView(activity, posId, false, false, sdk.getAppId(), refreshSeconds, adSize,
                sdk.track(ADSuyiBannerAdListener.class, listener, posId), container);
        container.addView(banner);
    }

    public void release() {
        listener = null;
        if (banner != null) {
            banner.release();
            banner = null;
        }
    }
}
