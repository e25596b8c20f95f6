/*
 * Loads a single full-screen video ad and hands it to a full-screen video listener. The
 * constructor fixes the request count at 1 and stores the style, timeout and skip flag that the
 * base load reads through isVideo, getTimeout and isSkipEnabled; collect then wraps the reply with
 * createVodAd and onAdsReady delivers it.
 */
package cn.zalretro.adsuyi.adapter.admobile.loader;

import ad.model.AdItem;
import ad.model.RewardVodAd;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.adapter.admobile.ad.FullScreenVodAdInfo;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.List;

public class FullScreenVodLoader extends BaseAdLoader<FullScreenVodAdInfo, ADSuyiFullScreenVodAdListener> {

    public final boolean isVideoStyle;
    public int timeout;//加载超时时间
    public boolean skippable;

    public FullScreenVodLoader(int adStyle,String posId, boolean useCache, boolean useNetwork, String appId, int timeout,ADSuyiFullScreenVodAdListener listener, boolean skippable) {
        super(posId,1, useCache, useNetwork, appId, "fullscreenvod", listener);
        this.timeout = timeout;
        // Only adStyle 2 selects the video style; any other value leaves isVideo false.
        this.isVideoStyle = 2 == adStyle;
        this.skippable = skippable;
    }

    @Override
    public FullScreenVodAdInfo buildAdInfo(AdItem adInfo,String posId) {
        return createVodAd(adInfo,posId);
    }

    @Override
    public boolean isVideo() {
        return isVideoStyle;
    }

    @Override
    public int getTimeout() {
        // -1 时使用默认值
        if (this.timeout == -1) {
            return 5;
        }
        // Any value other than -1, including 0, is passed to the loader unchanged.
        return this.timeout;
    }

    @Override
    public boolean isSkipEnabled() {
        return skippable;
    }

    @Override
    public void onAdsReady(List<FullScreenVodAdInfo> adsList) {
        if (listener != null) {
            // collect calls this only with a non-empty list, and with one request it holds exactly
            // one ad.
            FullScreenVodAdInfo fullScreenVodAdInfo = adsList.get(0);
            listener.onAdReceive(fullScreenVodAdInfo);
            listener.onVideoCache(fullScreenVodAdInfo);
        }
    }

    public FullScreenVodAdInfo createVodAd(AdItem adInfo,String posId) {
        // Data that is not RewardVodAd gives null. collect then drops it, and with one request this
        // reports -10002.
        if (adInfo instanceof RewardVodAd){
            FullScreenVodAdInfo vodAdInfo = new FullScreenVodAdInfo(posId);
            vodAdInfo.setAdapterAdInfo((RewardVodAd) adInfo);
            vodAdInfo.setAdListener(listener);
            return vodAdInfo;
        }
        ADSuyiLogUtil.d("当前广告对象不是激励视频");
        return null;
    }

}
