/*
 * Loads a single rewarded video ad and reports it through onAdReceive and then onVideoCache. The
 * style, timeout and skip settings stored here reach the network loader through the base class's
 * video branch, which runs because rewardvod maps to REWARD_VIDEO.
 */
package cn.zalretro.adsuyi.adapter.admobile.loader;

import ad.model.AdItem;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.adapter.admobile.ad.RewardVodAd;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.List;

public class RewardVodLoader extends BaseAdLoader<RewardVodAd, ADSuyiRewardVodAdListener>{

    public boolean isVideoStyle;
    public int timeout;//加载超时时间
    public boolean skippable;

    public RewardVodLoader(int adStyle, String posId, boolean useCache, boolean useNetwork, String appId, int timeout, ADSuyiRewardVodAdListener listener, boolean skippable) {
        super(posId, 1, useCache, useNetwork, appId, "rewardvod", listener);
        this.timeout = timeout;
        // adStyle 2 means video style; every other value leaves it off.
        this.isVideoStyle = 2 == adStyle;
        this.skippable = skippable;
    }

    @Override
    public RewardVodAd buildAdInfo(AdItem adInfo,String posId) {
        return createRewardVodAd(adInfo,posId);
    }

    @Override
    public boolean isVideo() {
        return isVideoStyle;
    }

    @Override
    public int getTimeout() {
        // -1 时使用默认值
        if (this.timeout == -1) {
            return 30;
        }
        // Values other than -1, 0 included, go to the loader as given.
        return this.timeout;
    }

    @Override
    public boolean isSkipEnabled() {
        return skippable;
    }

    @Override
    public void onAdsReady(List<RewardVodAd> adsList) {
        if (listener != null) {
            // Reached only with a non-empty list, so index 0 is the one requested ad.
            RewardVodAd rewardVodAd = adsList.get(0);
            listener.onAdReceive(rewardVodAd);
            listener.onVideoCache(rewardVodAd);
        }
    }

    public RewardVodAd createRewardVodAd(AdItem adInfo,String posId) {
        // Data that is not ad.model.RewardVodAd is logged and dropped, so a load of one ad reports -10002.
        if (adInfo instanceof ad.model.RewardVodAd){
            RewardVodAd rewardVodAd = new RewardVodAd(posId);
            rewardVodAd.setAdapterAdInfo((ad.model.RewardVodAd) adInfo);
            rewardVodAd.setAdListener(listener);
            return rewardVodAd;
        }
        ADSuyiLogUtil.d("当前广告对象不是激励视频");
        return null;
    }
}
