/*
 * Wraps a reward video ad item as a full-screen video ad. showFullScreenVod sets this object as
 * the item's reward listener and then asks the item to show itself. The item's exposure, click,
 * close, completion and error callbacks are then passed on to the ADSuyi full-screen video
 * listener, with this info as the source.
 */
package cn.zalretro.adsuyi.adapter.admobile.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

import app.ad.loader.listener.RewardAdListener;
import ad.model.RewardVodAd;

public class FullScreenVodAdInfo extends AdmobileBaseAdInfo<ADSuyiFullScreenVodAdListener, RewardVodAd> implements RewardAdListener, ADSuyiFullScreenVodAdInfo {

    public boolean shown;

    public FullScreenVodAdInfo(String posId) {
        super(posId);
    }

    @Override
    public RewardVodAd getAdmNativeRewardAd() {
        return getAdapterAdInfo();
    }

    @Override
    public boolean hasShown() {
        return shown;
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
    public void showFullScreenVod(Activity activity) {
        // isReady is always true and hasExpired always false here, so a call is dropped only when
        // there is no activity, the info is released or it has already been shown.
        if (activity == null || !isReady() || isReleased() || hasShown() || hasExpired()) {
            return;
        }
        if (getAdapterAdInfo() == null) {
            return;
        }
        // shown is set before showAd, so a second call returns early even if this show fails.
        shown = true;
        // The listener is attached just before showing, so item callbacks reach this info only
        // after showFullScreenVod runs.
        getAdapterAdInfo().setRewardAdListener(this);
        getAdapterAdInfo().showAd(activity);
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
    public void onVideoError() {
        if (getAdListener() != null) {
            // The item's callback carries no detail, so the error is always reported as code -1
            // with "unknown".
            getAdListener().onVideoError(this, new ADSuyiError(-1, "unknown"));
        }
    }

    @Override
    public void onAdReward() {

    }

    @Override
    public void onVideoSkip() {

    }

    @Override
    public void onVideoCompleted() {
        if (getAdListener() != null) {
            getAdListener().onVideoComplete(this);
        }
    }
}
