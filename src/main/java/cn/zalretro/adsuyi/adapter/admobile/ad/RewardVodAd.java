/*
 * Wraps an SDK reward video ad for the ADSuyi reward API. showRewardVod registers this object as
 * the SDK reward listener and shows the ad; the SDK callbacks are then forwarded to the ADSuyi
 * listener.
 */
package cn.zalretro.adsuyi.adapter.admobile.ad;

import android.app.Activity;

import app.ad.loader.listener.RewardAdListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class RewardVodAd extends AdmobileBaseAdInfo<ADSuyiRewardVodAdListener, ad.model.RewardVodAd> implements ADSuyiRewardVodAdInfo, RewardAdListener {
    public RewardVodAd(String adSlotId) {
        super(adSlotId);
    }

    /**
     * Set before showing, so a second showRewardVod call returns early.
     */
    public boolean shown;

    @Override
    public void showRewardVod(Activity activity) {
        // isReady always returns true and hasExpired always returns false, so showing is gated by
        // the activity, release state, the shown flag and a bound ad.
        if (activity == null || isReleased() || !isReady() || hasShown() || hasExpired() || getAdapterAdInfo() == null) {
            return;
        }
        shown = true;
        // The listener is attached right before showAd so that callbacks fired during display
        // reach this object.
        getAdapterAdInfo().setRewardAdListener(this);
        getAdapterAdInfo().showAd(activity);
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public void onAdExposure() {
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }

    @Override
    public void onAdClose() {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }

    @Override
    public void onAdClick() {
        if (getAdListener() != null) {
            getAdListener().onAdClick(this);
        }
    }

    @Override
    public void onAdReward() {
        if (getAdListener() != null) {
            getAdListener().onReward(this);
        }
    }

    @Override
    public void onVideoError() {
        if (getAdListener() != null) {
            // No error detail comes from the SDK callback, so code -1 is used.
            getAdListener().onVideoError(this, new ADSuyiError(-1, "unknown"));
        }
    }

    /**
     * Skips are not forwarded to the ADSuyi listener.
     */
    @Override
    public void onVideoSkip() {

    }

    @Override
    public void onVideoCompleted() {
        if (getAdListener() != null) {
            getAdListener().onVideoComplete(this);
        }
    }

    @Override
    public ad.model.RewardVodAd getAdmNativeRewardAd() {
        return getAdapterAdInfo();
    }
}
