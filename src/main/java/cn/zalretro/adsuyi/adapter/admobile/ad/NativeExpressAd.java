/*
 * Wraps a bound AdItem as an ADSuyi native express ad: it builds a rendered view, reports exposure
 * and clicks to both the SDK item and the ADSuyi listener, and forwards video events. bindAdInfo
 * stores the item and, for video items, registers this object as the item's video listener.
 * getNativeExpressAdView builds the renderer on first call, with spacing chosen by the layout that
 * adType maps to and overridden by any native style in extraParams. Exposure attempts come from
 * image load, the expose checker started in render, video start and cover load, and all of them go
 * through exposeAd and the ready and exposed state kept in the base class. releaseAdapter clears
 * the listener and container and stops exposure checking.
 */
package cn.zalretro.adsuyi.adapter.admobile.ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ad.loader.listener.VideoAdListener;
import ad.model.AdItem;
import ad.model.VideoAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdNativeStyle;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.adapter.admobile.render.express.config.builder.ExpressViewBuilder;
import cn.zalretro.adsuyi.adapter.admobile.render.express.view.NativeExpressRenderer;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.DescStyle;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.Margin;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.Padding;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.TitleStyle;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

public class NativeExpressAd extends AdmobileBaseAdInfo implements ADSuyiNativeExpressAdInfo, ADSuyiExposeListener, VideoAdListener {

    /**
     * Passed to the SDK when the video view is created, so playback may begin without a user
     * action.
     */
    public boolean autoPlay;
    public ADSuyiExtraParams extraParams;
    public String adType;
    /**
     * Set on the first successful getNativeExpressAdView call and used as the view for SDK
     * exposure reports; null again after releaseAdapter.
     */
    public ViewGroup container;
    /**
     * Built once and reused, so style or size changes in extraParams after the first view request
     * have no effect.
     */
    public NativeExpressRenderer expressView;
    public ADSuyiExposeChecker exposeChecker;

    public NativeExpressAd(String adSlotId, boolean autoPlay, ADSuyiExtraParams extraParams, String adType) {
        super(adSlotId);
        this.autoPlay = autoPlay;
        this.extraParams = extraParams;
        this.adType = adType;
        // The checker calls back onExpose on this object once it decides the view is shown.
        exposeChecker = new ADSuyiExposeChecker(true, true, this);
    }

    /**
     * Clears click and touch listeners on the group, then returns the SDK video view for video
     * items and null for any other item.
     */
    public View createVideoView(@NonNull ViewGroup viewGroup) {
        ADSuyiViewUtil.releaseClickTouchListener(viewGroup);
        return isVideo() ? ((VideoAd) getAdapterAdInfo()).getVideoView(viewGroup.getContext(), autoPlay) : null;
    }

    public String getVideoUrl() {
        // These getters return null until an ad item is bound.
        return getAdapterAdInfo() == null ? null : ((AdItem) getAdapterAdInfo()).getVideoUrl();
    }

    public String getAdTitle() {
        return getAdapterAdInfo() == null ? null : ((AdItem) getAdapterAdInfo()).getTitle();
    }

    public String getCoverUrl() {
        return getAdapterAdInfo() == null ? null : ((AdItem) getAdapterAdInfo()).getImageUrl();
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup viewGroup) {
        if (expressView == null) {
            // A null group returns null and leaves expressView unset, so a later call can still
            // build the view.
            if (viewGroup == null) {
                return null;
            }
            container = viewGroup;
            int layoutType = getLayoutType();
            // Default spacing and text sizes per layout; the native style may override some of them
            int descSize = 16;
            int paddingLeft = ADSuyiDisplayUtil.dp2px(16);
            int paddingTop = ADSuyiDisplayUtil.dp2px(16);
            int paddingRight = ADSuyiDisplayUtil.dp2px(16);
            int titleSize = 12;
            int paddingBottom = ADSuyiDisplayUtil.dp2px(12);
            int titleMarginTop;
            int titleMarginRight;
            int imageMarginTop;
            int descMaxLines;
            int descMarginTop;
            // Flow layout, for example: description size 18, description top margin 8dp, title top
            // margin 4dp, title right margin 25dp, padding 16/16/16/12dp.
            if (1 == layoutType) {
                descMarginTop = ADSuyiDisplayUtil.dp2px(8);
                titleMarginTop = ADSuyiDisplayUtil.dp2px(4);
                titleMarginRight = ADSuyiDisplayUtil.dp2px(25);
                imageMarginTop = 0;
                descMaxLines = 3;
                descSize = 18;
            } else if (4 == layoutType) {
                imageMarginTop = ADSuyiDisplayUtil.dp2px(6);
                titleMarginTop = ADSuyiDisplayUtil.dp2px(6);
                titleMarginRight = ADSuyiDisplayUtil.dp2px(25);
                descMaxLines = 3;
                descSize = 18;
                descMarginTop = 0;
            } else if (layoutType == 0) {
                descSize = 18;
                descMarginTop = 0;
                paddingLeft = 0;
                paddingTop = 0;
                paddingRight = 0;
                paddingBottom = 0;
                titleMarginRight = 0;
                titleMarginTop = 0;
                imageMarginTop = 0;
                descMaxLines = 1;
            } else {
                if (2 != layoutType && 3 != layoutType) {
                    descSize = 18;
                }
                titleMarginRight = 0;
                titleMarginTop = 0;
                imageMarginTop = 0;
                descMaxLines = 3;
                descMarginTop = 0;
            }
            if (extraParams != null) {
                ADSuyiAdNativeStyle nativeStyle = extraParams.getNativeStyle();
                // A native style replaces all four paddings even when they are zero, but title and
                // description sizes only when non-zero; a style with zero padding and title size 0
                // gives no padding and title size 12.
                if (nativeStyle != null) {
                    paddingLeft = nativeStyle.getContainerPaddingLeft();
                    paddingTop = nativeStyle.getContainerPaddingTop();
                    paddingRight = nativeStyle.getContainerPaddingRight();
                    paddingBottom = nativeStyle.getContainerPaddingBottom();
                    if (nativeStyle.getTitleSize() != 0) {
                        titleSize = nativeStyle.getTitleSize();
                    }
                    if (nativeStyle.getDescSize() != 0) {
                        descSize = nativeStyle.getDescSize();
                    }
                }
            }
            TitleStyle titleStyle = new TitleStyle();
            titleStyle.setTextSize(titleSize);
            DescStyle descStyle = new DescStyle();
            descStyle.setTextSize(descSize);
            // Without an ad size, width and height are passed as -1.
            ADSuyiAdSize adSuyiAdSize = extraParams != null ? extraParams.getAdSize() : null;
            // The renderer receives this object as the target for its events, plus
            // imageLoaderCallback, whose success path marks the ad rendered.
            expressView = NativeExpressRenderer.create(container, layoutType, new ExpressViewBuilder()
                    .setPadding(new Padding(paddingLeft, paddingTop, paddingRight, paddingBottom))
                    .setWidth(adSuyiAdSize != null ? adSuyiAdSize.getWidth() : -1)
                    .setHeight(adSuyiAdSize != null ? adSuyiAdSize.getHeight() : -1)
                    .setImageMargin(new Margin(0, 0, 0, 0))
                    .setTitleMargin(new Margin(0, titleMarginTop, titleMarginRight, 0))
                    .setImageMargin(new Margin(0, imageMarginTop, 0, 0))
                    .setDescMargin(new Margin(0, descMarginTop, 0, 0))
                    .setTitleMaxLines(3)
                    .setDescMaxLines(descMaxLines)
                    .setDescStyle(descStyle)
                    .setTitleStyle(titleStyle)
                    .build(), this, imageLoaderCallback);
        }
        return expressView.getNativeView();
    }

    // Maps the configured ad type to a layout: 0 picture, 1 flow, 2 left picture, 3 right picture, 4 bottom picture
    public final int getLayoutType() {
        // A null or unrecognised adType falls through to layout 0, since equals is called on the
        // constant.
        if ("PIC".equals(adType)) {
            return 0;
        } else if ("FLOW".equals(adType)) {
            return 1;
        } else if ("LEFT_PIC_FLOW".equals(adType)) {
            return 2;
        } else if ("RIGHT_PIC_FLOW".equals(adType)) {
            return 3;
        } else if ("BOTTOM_PIC_FLOW".equals(adType)) {
            return 4;
        }
        return 0;
    }

    /**
     * A successful image load marks the ad rendered and then tries to report exposure; a failed
     * load does nothing beyond the parent callback.
     */
    public ADSuyiImageLoaderCallback imageLoaderCallback = new ADSuyiImageLoaderCallback() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            markRendered();
            notifyExpose(NativeExpressAd.this);
        }

        @Override
        public void onError() {
            super.onError();
        }
    };

    public static void notifyExpose(NativeExpressAd ad) {
        ad.exposeAd();
    }

    /**
     * Reached from image load, the expose checker, video start and cover load. Nothing is reported
     * until isReadyToShow is true, and then only once. The SDK exposure report also needs a
     * container, so it is skipped before getNativeExpressAdView has run.
     */
    public final void exposeAd() {
        if (!isReadyToShow() || !markExposed()) {
            return;
        }
        if (getAdapterAdInfo() != null && container != null) {
            ((AdItem) getAdapterAdInfo()).reportExposure(container);
        }
        if (getAdListener() != null) {
            ((ADSuyiNativeAdListener) getAdListener()).onAdExpose(this);
        }
    }

    @Override
    public boolean isVideo() {
        // Both conditions are needed: the item must be a VideoAd and the SDK item must report
        // itself as video.
        if (getAdapterAdInfo() != null && getAdapterAdInfo() instanceof VideoAd) {
            return ((AdItem) getAdapterAdInfo()).isVideo();
        }
        return false;
    }

    @Override
    public void onExpose() {
        // Marks the ad valid before trying exposure, so the visibility check counts toward
        // isReadyToShow.
        markValid();
        exposeAd();
    }

    @Override
    public void onAdContainerClick(View view) {
        // A click reports an exposure not yet reported to the SDK before the click. The listener
        // likewise gets onAdExpose before onAdClick.
        boolean expose = markExposed();
        // SDK reports need a non-null view, but the ADSuyi listener is notified even when the view
        // is null.
        if (getAdapterAdInfo() != null && view != null) {
            if (expose) {
                ((AdItem) getAdapterAdInfo()).reportExposure(view);
            }
            ((AdItem) getAdapterAdInfo()).reportClick(view);
        }
        if (getAdListener() != null) {
            if (expose) {
                ((ADSuyiNativeAdListener) getAdListener()).onAdExpose(this);
            }
            ((ADSuyiNativeAdListener) getAdListener()).onAdClick(this);
        }
    }

    @Override
    public void onCloseClick(View view) {
        if (getAdListener() != null) {
            ((ADSuyiNativeAdListener) getAdListener()).onAdClose(this);
        }
    }

    @Override
    public void onActionClick(ViewGroup viewGroup, View view) {
        // Only the view group is forwarded; the clicked view is ignored.
        if (getActionClickListener() != null && viewGroup != null) {
            getActionClickListener().performClick(viewGroup);
        }
    }

    @Override
    public void onVideStart(VideoAd videoAdInfo) {
        // Video start and cover load both mark the ad loaded before trying exposure.
        markLoaded();
        exposeAd();
        if (videoListener != null) {
            videoListener.onVideoStart(this);
        }
    }

    @Override
    public void onVideoError(VideoAd videoAdInfo) {
        if (videoListener != null) {
            // The SDK callback carries only the VideoAd, so a generic error with code -1 is
            // reported.
            videoListener.onVideoError(this, new ADSuyiError(-1, "unknown"));
        }
    }

    @Override
    public void onVideoFinish(VideoAd videoAdInfo) {
        if (videoListener != null) {
            videoListener.onVideoComplete(this);
        }
    }

    @Override
    public void onVideoCoverLoadSuccess() {
        markLoaded();
        exposeAd();
    }

    @Override
    public void onVideoCoverLoadError() {
    }

    @Override
    public void releaseAdapter() {
        // After release, exposeAd still reaches the listener but skips the SDK report, because
        // container is null.
        super.releaseAdapter();
        videoListener = null;
        container = null;
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
    }

    @Override
    public void setAdapterAdInfo(Object adInfo) {
        // Any object other than an AdItem fails here with a ClassCastException.
        bindAdInfo((AdItem) adInfo);
    }

    @Override
    public void render(@NonNull ViewGroup viewGroup) {
        // Clears existing touch listeners, then begins visibility checks on the group; after
        // releaseAdapter the checker is null and only the clearing happens.
        ADSuyiViewUtil.releaseClickTouchListener(viewGroup);
        if (exposeChecker != null) {
            exposeChecker.startExposeCheck(viewGroup);
        }
    }

    /**
     * The video listener must be registered here for onVideStart, onVideoError and onVideoFinish
     * to reach this object.
     */
    public void bindAdInfo(AdItem adInfo) {
        super.setAdapterAdInfo(adInfo);
        if (isVideo()) {
            ((VideoAd) getAdapterAdInfo()).setNativeVideoListener(this);
        }
    }

    public ADSuyiNativeVideoListener videoListener;

    @Override
    public void setVideoListener(ADSuyiNativeVideoListener videoListener) {
        // A listener set before bindAdInfo, or for a non-video item, is dropped, because isVideo
        // is false then.
        if (isVideo()) {
            this.videoListener = videoListener;
        }
    }
}
