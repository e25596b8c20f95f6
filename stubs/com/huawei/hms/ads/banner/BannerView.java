/*
 * setBannerRefresh does nothing, and a load before init leaves the banner empty without reporting
 * a failure, unlike the Huawei kit.
 */
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

/** Stand-in for the Huawei ads kit's banner: loadAd draws a placeholder banner in itself. */
public class BannerView extends FrameLayout {
    private String adId;
    private BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_360_57;

    public BannerView(Context context) {
        super(context);
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public BannerAdSize getBannerAdSize() {
        return bannerAdSize;
    }

    public void setBannerAdSize(BannerAdSize size) {
        this.bannerAdSize = size;
    }

    public void setBannerRefresh(long seconds) {
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (HwAds.initialized()) {
                removeAllViews();
                int height = (int) (bannerAdSize.getHeight() * getResources().getDisplayMetrics().density);
                addView(HwAds.placeholder(getContext(), "横幅广告"), new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
        });
    }
}
