/*
 * Adapts an ad item to the ADSuyi self-render native feed interface. The getters pass the item's
 * text and images through. registerViewForInteraction registers the app's container and click
 * views with the item and starts the expose check. Clicks and the expose callback become
 * recordImpression and recordClick calls and listener events, and markExposed keeps exposure to
 * one report. For a VideoAd item that reports video, getMediaView supplies the player view and
 * setVideoListener routes the item's video callbacks to the ADSuyi video listener.
 */
package cn.zalretro.adsuyi.adapter.admobile.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiActionType;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import java.util.List;

import app.ad.loader.listener.VideoAdListener;
import ad.model.AdItem;
import ad.model.VideoAd;

public class NativeFeedAdInfo extends AdmobileBaseAdInfo<ADSuyiNativeAdListener, AdItem> implements VideoAdListener, ADSuyiNativeFeedAdInfo, ADSuyiExposeListener {

    /**
     * This is passed to the item each time getMediaView builds a video view.
     */
    public boolean autoPlay;
    public ADSuyiExposeChecker exposeChecker;
    public ADSuyiNativeVideoListener videoListener;
    /**
     * The last container registered. onExpose records the impression against it, and release
     * clears it.
     */
    public ViewGroup container;

    public NativeFeedAdInfo(String posId, boolean autoPlay) {
        super(posId);
        this.autoPlay = autoPlay;
        // The checker reports back through onExpose once the container passes its check.
        exposeChecker = new ADSuyiExposeChecker(true, false, this);
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public String getIconUrl() {
        if (getAdapterAdInfo() == null) {
            return null;
        }

        // An empty or null item icon falls back to the main image. For example, icon "" and image
        // "a.png" give "a.png".
        if (!TextUtils.isEmpty(getAdapterAdInfo().getIconUrl())) {
            return getAdapterAdInfo().getIconUrl();
        }

        return getImageUrl();
    }

    @Override
    public String getImageUrl() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getImageUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getImageList();
    }

    @Override
    public String getTitle() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getTitle();
    }

    @Override
    public String getDesc() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getDesc();
    }

    @Override
    public boolean isVideo() {
        // Only a wrapped VideoAd that reports itself as video counts. The casts in
        // getMediaView and setVideoListener rely on this check.
        return getAdapterAdInfo() != null && getAdapterAdInfo() instanceof VideoAd && getAdapterAdInfo().isVideo();
    }

    @Override
    public int getActionType() {
        // The action type is always -1, so getCtaText is always the text ADSuyiActionType gives
        // for -1.
        return -1;
    }

    @Override
    public String getCtaText() {
        return ADSuyiActionType.getActionText(getActionType());
    }

    @Override
    public boolean hasMediaView() {
        return isVideo();
    }

    @Override
    public View getMediaView(@NonNull ViewGroup container) {
        // Old click and touch listeners are removed from the container before a video view is made
        // for it. A non-video item gets null.
        ADSuyiViewUtil.releaseClickTouchListener(container);
        return isVideo() ? ((VideoAd) getAdapterAdInfo()).getVideoView(container.getContext(), autoPlay) : null;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, View... needClickViews) {
        this.container = container;
        // Old handlers are removed from the container and the click views first, so a reused view
        // keeps none from an earlier ad.
        ADSuyiViewUtil.releaseClickTouchListener(container, needClickViews);
        // With no item the container is stored but nothing is registered and no expose check
        // starts, so no exposure is reported.
        if (getAdapterAdInfo() != null) {
            getAdapterAdInfo().registerView(container);
            // Each click view is registered with the item as well. A null or empty array registers
            // only the container.
            if (needClickViews != null && needClickViews.length > 0) {
                for (int i = 0; i < needClickViews.length; i++) {
                    getAdapterAdInfo().registerView(needClickViews[i]);
                }
            }
            setAdContainerClickListener(container);
            setActionClickListener(container, needClickViews);
            if (exposeChecker != null) {
                exposeChecker.startExposeCheck(container);
            }
        }
    }

    @Override
    public void setVideoListener(ADSuyiNativeVideoListener listener) {
        // For a non-video item the listener is not stored, so no video events are ever sent.
        if (!isVideo()) {
            return;
        }
        videoListener = listener;
        VideoAd videoAd = (VideoAd) getAdapterAdInfo();
        // This info becomes the item's video listener, and events then go on through
        // videoListener.
        videoAd.setVideoAdListener(this);
    }

    @Override
    public void onVideoCoverLoadSuccess() {

    }

    @Override
    public void onVideoCoverLoadError() {

    }

    @Override
    public void onActionClick(ViewGroup container, View action) {
        // An action click is ignored without an action click listener or a container. Otherwise it
        // is passed to that listener as a click on the container.
        if (getActionClickListener() == null || container == null) {
            return;
        }
        getActionClickListener().performClick(container);
    }

    @Override
    public void onAdContainerClick(View actionView) {
        // The flag is taken before the null checks, so a click marks the ad exposed even when the
        // item or the view is missing.
        boolean expose = markExposed();
        if (getAdapterAdInfo() != null && actionView != null) {
            // An impression not yet recorded is recorded before the click, and onAdExpose is sent
            // before onAdClick, so a click also counts as a view.
            if (expose) {
                getAdapterAdInfo().recordImpression(actionView);
            }
            getAdapterAdInfo().recordClick(actionView);
        }
        if (getAdListener() == null) {
            return;
        }
        if (expose) {
            getAdListener().onAdExpose(this);
        }
        getAdListener().onAdClick(this);
    }

    @Override
    public void onCloseClick(View closeView) {
        if (getAdListener() == null) {
            return;
        }
        getAdListener().onAdClose(this);
    }

    @Override
    public void onVideStart(VideoAd adapterInfo) {
        // The field is read once into a local, so the null check and the call use the same
        // listener.
        ADSuyiVideoListener listener = videoListener;
        if (listener == null) {
            return;
        }
        listener.onVideoStart(this);
    }

    @Override
    public void onVideoFinish(VideoAd adapterInfo) {
        ADSuyiVideoListener listener = videoListener;
        if (listener == null) {
            return;
        }
        listener.onVideoComplete(this);
    }

    @Override
    public void onVideoError(VideoAd adapterInfo) {
        ADSuyiVideoListener listener = videoListener;
        if (listener == null) {
            return;
        }
        // The item gives no error detail, so the error is always code -1 with "unknown".
        listener.onVideoError(this, new ADSuyiError(-1, "unknown"));
    }

    @Override
    public void onExpose() {
        // A click before the check has already reported the exposure.
        if (!markExposed()) {
            return;
        }
        // The impression is skipped when the item is released or no container was registered, but
        // the listener is still told of the exposure.
        if (getAdapterAdInfo() != null && container != null) {
            getAdapterAdInfo().recordImpression(container);
        }
        if (getAdListener() == null) {
            return;
        }
        getAdListener().onAdExpose(this);
    }

    @Override
    public void releaseAdapter() {
        // The item is destroyed first, then the listener and container are cleared and the checker
        // is stopped. Nulling each field makes a repeated release harmless.
        super.releaseAdapter();
        videoListener = null;
        container = null;
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
    }
}
