/*
 * Maps an ad type name to a server url. Startup, banner and information types go through a
 * three-way choice among a fixed direct url, a configured standby url and a default that depends
 * on the SDK version code. Notice and video types read a single configured url each. Types with no
 * mapping get an empty string.
 */
package app.ad.request;

import app.ads.core.AdSdk;
import app.config.ApiUrls;

/**
 * Chooses the ad server url for an ad type.
 */
public class AdUrlBuilder {

    /**
     * Version code that makes selectUrl return the alternate default url instead of the configured
     * one.
     */
    private static final int SDK_TYPE_AX = 1;

    public static String getStartupUrl(boolean direct, boolean standby) {
        return AdUrlBuilder.selectUrl(direct, standby,
                "https://sspapi.lumiad.example/ad/reward/startup",
                ApiUrls.startupStandbyUrl,
                "http://ax.lumiad.example/public/getCommonStartUpAd.shtml",
                ApiUrls.startupUrl);
    }

    /**
     * Returns the url for the given ad type, or an empty string for types without one.
     */
    public static String getUrl(boolean direct, boolean standby, final String ad) {

        if ("STARTUP".equals(ad)) {
            return AdUrlBuilder.getStartupUrl(direct, standby);
        }
        else if ("BANNER".equals(ad)) {
            return AdUrlBuilder.getBannerUrl(direct, standby);
        }
        else if ("INFORMATION".equals(ad)) {
            return AdUrlBuilder.getInformationUrl(direct, standby);
        }
        else if("INNER_NOTICE".equals(ad)){
            return ApiUrls.noticeAdUrl;
        }
        else if ("REWARD_VIDEO".equals(ad) || "FULL_SCREEN_VIDEO".equals(ad)) {
            return ApiUrls.vodUrl;
        }
        // The requester treats an empty url as invalid and reports a failure without sending a
        // request.
        return "";
    }


    private static int getSdkType() {
        return AdSdk.getInstance().getVersionCode();
    }

    /**
     * Direct takes priority over standby. For example, direct false, standby false and version
     * code 1 returns the ax argument, while any other code returns joveDefault.
     */
    public static String selectUrl(boolean direct, boolean standby, String ssp, String joveStandby, String ax, String joveDefault) {
        if (direct) {
            return ssp;
        } else if (standby) {
            return joveStandby;
        } else {
            // The version code is read on every call, so a change in the SDK instance takes effect
            // on the next url choice.
            if (getSdkType() == SDK_TYPE_AX) {
                return ax;
            } else {
                return joveDefault;
            }
        }
    }

    public static String getBannerUrl(boolean direct, boolean standby) {
        return selectUrl(direct, standby, "https://sspapi.lumiad.example/ad/reward/banner",
                ApiUrls.bannerStandbyUrl, "http://ax.lumiad.example/public/getCommonBannerAd.shtml",
                ApiUrls.bannerUrl);
    }

    public static String getInformationUrl(boolean direct, boolean standby) {
        return selectUrl(direct, standby, "https://sspapi.lumiad.example/ad/reward/flow",
                ApiUrls.flowStandbyUrl, "http://ax.lumiad.example/public/getCommonInformationAd.shtml",
                ApiUrls.flowUrl);
    }
}
