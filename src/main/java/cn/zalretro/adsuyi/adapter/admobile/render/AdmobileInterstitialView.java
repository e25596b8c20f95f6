/*
 * Displays an interstitial ad that is given at construction: the view picks a layout from the
 * video flag and the material type, has a renderer build the views, wires the renderer's click
 * views and then starts a visibility check on the ad container. The exposure can be reported from
 * that check, from a successful image load, from a video cover load or from a click, and each path
 * reports only when markExposed returns true. The caller attaches the close action afterwards with
 * setCloseClickListener. release stops the checker and the renderer and drops the adapter, so
 * later callbacks do nothing.
 */
package cn.zalretro.adsuyi.adapter.admobile.render;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ad.model.AdItem;
import ad.model.VideoAd;
import app.ad.loader.listener.VideoAdListener;

import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSingleClickListener;
import cn.zalretro.adsuyi.adapter.admobile.ad.InterstitialAdInfo;
import cn.zalretro.adsuyi.adapter.admobile.render.interstitial.view.InterstitialRenderer;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;

import java.util.List;

public class AdmobileInterstitialView extends RelativeLayout {

    private ADSuyiInterstitialAdListener adListener;
    private InterstitialRenderer renderer;
    private ADSuyiExposeChecker exposeChecker;
    /**
     * Set to null in release; every callback in this class checks it first.
     */
    private InterstitialAdInfo adAdapter;
    /**
     * An exposure not yet reported is reported before the click on clickContainer, not on the
     * tapped view, and then to the listener.
     */
    private ADSuyiSingleClickListener clickListener = new ADSuyiSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (adAdapter != null) {
                boolean expose = adAdapter.markExposed();
                if (adAdapter.getAdapterAdInfo() != null && clickContainer != null) {
                    if (expose) {
                        adAdapter.getAdapterAdInfo().onExposed(clickContainer);
                    }
                    adAdapter.getAdapterAdInfo().onClicked(clickContainer);
                }
                if (adListener != null) {
                    if (expose) {
                        adListener.onAdExpose(adAdapter);
                    }
                    adListener.onAdClick(adAdapter);
                }
            }
        }
    };
    private ImageView closeButton;
    private ViewGroup clickContainer;
    private List<View> clickViews;
    private DisplayMetrics displayMetrics;
    private int adPosition;


    /**
     * All rendering happens inside the constructor. A null adInfo, or an adInfo with no item,
     * leaves the view empty with no close button.
     */
    public AdmobileInterstitialView(Context context, InterstitialAdInfo adInfo, ADSuyiInterstitialAdListener adListener, int adPosition) {
        super(context);
        this.adAdapter = adInfo;
        this.adListener = adListener;
        this.adPosition = adPosition;
        displayMetrics = context.getResources().getDisplayMetrics();
        setupExposeCheck();
    }

    /**
     * Only delegates to the RelativeLayout measurement.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Has an effect only after renderAdContent has set closeButton; otherwise the listener is
     * dropped without notice.
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    private void setupExposeCheck() {
        if (adAdapter != null && adAdapter.getAdapterAdInfo() != null) {
            // Rendering must come first, because the checker below watches clickContainer, which
            // is set only by renderAdContent.
            renderAdContent();
            // Any existing checker is released before it is replaced, so only one checker watches
            // the container.
            releaseExposeChecker();
            exposeChecker = new ADSuyiExposeChecker(new ADSuyiExposeListener() {
                @Override
                public void onExpose() {
                    if (adAdapter != null) {
                        adAdapter.markValid();
                        notifyExpose();
                    }
                }
            });
            exposeChecker.startExposeCheck(clickContainer);
        }
    }

    /**
     * Image success marks the adapter rendered before the exposure check, while an error marks
     * nothing.
     */
    private ADSuyiImageLoaderCallback imageCallback = new ADSuyiImageLoaderCallback() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            if (adAdapter != null) {
                adAdapter.markRendered();
                notifyExpose();
            }
        }

        @Override
        public void onError() {
            super.onError();
        }
    };

    /**
     * Of these callbacks, only a successful cover load acts: it marks the adapter loaded, not
     * rendered, and then tries to report.
     */
    private VideoAdListener videoListener = new VideoAdListener() {
        @Override
        public void onVideStart(VideoAd adInfo) {

        }

        @Override
        public void onVideoFinish(VideoAd adInfo) {

        }

        @Override
        public void onVideoError(VideoAd adInfo) {

        }

        @Override
        public void onVideoCoverLoadSuccess() {
            if (adAdapter != null) {
                adAdapter.markLoaded();
                notifyExpose();
            }
        }

        @Override
        public void onVideoCoverLoadError() {

        }
    };

    /**
     * The caller has already checked that the adapter and its item are non-null.
     */
    private void renderAdContent() {
        AdItem adInterstitialAdInfo = adAdapter.getAdapterAdInfo();
        // Video ads use layout 4, material type 2 uses layout 2, everything else layout 1
        int renderType = 1;
        // Both checks are needed for the cast below. A video flag without a VideoAd falls
        // through to the material type check.
        if (adInterstitialAdInfo.isVideo() && adInterstitialAdInfo instanceof VideoAd) {
            renderType = 4;
            ((VideoAd) adInterstitialAdInfo).setVideoListener(videoListener);
        } else if (adInterstitialAdInfo.getMaterialType() == 2) {
            renderType = 2;
        }
        renderer = InterstitialRenderer.create(this, renderType, adInterstitialAdInfo, imageCallback);
        // The position is applied before initView, and the screen size only after the content view
        // is added.
        renderer.setAdPosition(adPosition);
        renderer.initView();

        // The renderer's content fills this layout in both directions.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(renderer.getContentView(), layoutParams);

        renderer.setScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
        clickContainer = renderer.getAdContainer();
        clickViews = renderer.getClickViews();
        // Every click view shares one listener and is registered with the item. A null list from
        // the renderer would throw here.
        for (int i = 0; i < clickViews.size(); i++) {
            View clickView = clickViews.get(i);
            clickView.setOnClickListener(clickListener);
            adInterstitialAdInfo.registerView(clickView);
        }
        closeButton = renderer.getCloseView();
    }


    /**
     * Called after a visibility check, an image load or a cover load. It only reports when
     * isReadyToShow is true, and only once.
     */
    private void notifyExpose() {
        // Returns early when the adapter is gone, not ready yet, or already exposed by another
        // path.
        if (adAdapter == null || !adAdapter.isReadyToShow() || !adAdapter.markExposed()) {
            return;
        }
        if (adAdapter.getAdapterAdInfo() != null && clickContainer != null) {
            adAdapter.getAdapterAdInfo().onExposed(clickContainer);
        }
        if (adListener != null && adAdapter != null) {
            adListener.onAdExpose(adAdapter);
        }
    }

    public void release() {
        // With the adapter set to null, any later click, image or cover callback returns at its
        // null check. Child views are not removed here.
        adAdapter = null;
        adListener = null;
        clickListener = null;
        releaseExposeChecker();
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
    }

    /**
     * Safe to call when no checker exists, and it clears the field so that a second call does
     * nothing.
     */
    private void releaseExposeChecker() {
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
    }
}
