/*
 * Turns one or more ad requests into wrapped ad objects and reports them to a listener once every
 * request has answered. The constructor maps the caller's type name to the network's type name and
 * takes a loader from the factory; load configures that loader and issues adCount requests with
 * this object as the callback. Each reply goes through collect, which wraps the item with the
 * subclass's buildAdInfo and, on the last reply, calls onAdsReady or reports an error. release
 * clears the listener, the loader and the list.
 */
package cn.zalretro.adsuyi.adapter.admobile.loader;

import app.ad.AdLoaderFactory;
import app.ad.loader.AdLoader;
import app.ad.loader.listener.AdLoadListener;
import ad.model.AdItem;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe  admb的广告转化后加载模版
 */
public abstract class BaseAdLoader<T extends ADSuyiAdInfo,R extends ADSuyiAdListener> implements AdLoadListener {

    public final String adType;//广告类型
    public final String appId;//媒体id
    public final String posId;//广告位id
    public final int adCount;//请求广告个数
    public final boolean useCache;//是否使用缓存
    public final boolean useNetwork;//是否使用联网
    public R listener;//广告回调
    public List<T> adInfos;//广告信息
    public int receivedCount = 0;//已接受广告的个数
    /**
     * Width and height stay 0 unless set before load, which passes them to the loader for every ad
     * type.
     */
    public int width;
    public int height;
    public AdLoader requester;

    public BaseAdLoader(String posId, int adCount, boolean useCache, boolean useNetwork, String appId, String adType, R listener) {
        this.requester = AdLoaderFactory.getInstance().createLoader();
        this.adInfos = new ArrayList<>();
        this.posId = posId;
        this.adCount = adCount;
        this.useCache = useCache;
        this.useNetwork = useNetwork;
        this.appId = appId;
        this.adType = toAdType(adType);
        this.listener = listener;
    }

    public void load(){
        // A zero or negative adCount fails at once with -10001 instead of waiting for replies that
        // would never come.
        if (requester == null || adCount < 1) {
            notifyFailed(-10001, "艾狄墨搏广告加载器为空");
            return;
        }
        // Only the two video types get the timeout, video flag and skip setting; for other types
        // these subclass hooks are never consulted.
        if ("REWARD_VIDEO".equals(adType)) {
            requester.setTimeout(getTimeout());
            requester.setVideo(isVideo());
            requester.setSkipEnabled(isSkipEnabled());
        }else if ("FULL_SCREEN_VIDEO".equals(adType)) {
            requester.setTimeout(getTimeout());
            requester.setVideo(isVideo());
            requester.setSkipEnabled(isSkipEnabled());
        }
        requester.setSize(width, height);
        // One request per ad, so adCount 3 means three loadAd calls and three callbacks into
        // collect.
        for (int i = 0;i < adCount;i++) {
            requester.loadAd(useCache, useNetwork, adType, posId, appId, this);
        }
    }

    /**
     * Both splashad and interstitial become STARTUP; any name not listed yields null, which load
     * passes to the loader as the type.
     */
    public final String toAdType(String oldAdType) {
        if ("splashad".equals(oldAdType)) {
            return "STARTUP";
        }else if ("banner".equals(oldAdType)) {
            return "BANNER";
        }else if ("flow".equals(oldAdType)) {
            return "INFORMATION";
        }else if ("rewardvod".equals(oldAdType)) {
            return "REWARD_VIDEO";
        }else if ("fullscreenvod".equals(oldAdType)) {
            return "FULL_SCREEN_VIDEO";
        }else if ("interstitial".equals(oldAdType)) {
            return "STARTUP";
        }else if ("innernoticead".equals(oldAdType)) {
            return "INNER_NOTICE";
        }
        return null;
    }

    public final void notifyFailed(int code, String msg) {
        if (listener != null) {
            listener.onAdFailed(ADSuyiError.createErrorDesc("admobile", posId, code, msg));
        }
    }

    public void release() {
        listener = null;
        if (requester != null) {
            requester.release();
            requester = null;
        }
        ADSuyiAdUtil.releaseList(adInfos);
        adInfos = null;
    }

    /**
     * Example with adCount 3: success, failure, success leaves two entries after the third reply,
     * so onAdsReady gets both; three failures end in -10002 with the last reply's message.
     */
    public final void collect(AdItem adInfo, String errorMsg) {
        if (adInfo != null && adInfos != null) {
            T adSuyiAdInfo = buildAdInfo(adInfo, posId);
            if (adSuyiAdInfo != null) {
                adInfos.add(adSuyiAdInfo);
            }
        }
        receivedCount++;
        if (receivedCount >= adCount) {
            // A null list here means release already ran; notifyFailed then does nothing because
            // release also cleared the listener.
            if (adInfos == null || adInfos.size() <= 0) {
                notifyFailed(-10002, "广告获取失败, 数据为空, " + errorMsg);
            }else {
                onAdsReady(adInfos);
            }
        }
    }

    /**
     * 创建广告
     */
    public abstract T buildAdInfo(AdItem adInfo, String posId);

    /**
     * 是否是视频样式
     */
    public boolean isVideo() {
        return false;
    }

    /**
     * 广告准备好
     */
    public abstract void onAdsReady(List<T> adsList);

    /**
     * 获取超时时间, 视频类会使用
     */
    public int getTimeout() {
        return 0;
    }

    /**
     * 视频是否支持跳过, 激励视频及全屏视频类会使用
     */
    public boolean isSkipEnabled() {
        return false;
    }

    @Override
    public void onSuccess(AdItem ad) {
        collect(ad, null);
    }

    @Override
    public void onFailed(String msg) {
        collect(null, msg);
    }
}
