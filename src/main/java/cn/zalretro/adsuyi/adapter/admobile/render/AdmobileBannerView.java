/*
 * Shows a banner ad inside a container: a load request goes out at construction and on each
 * refresh, and each returned item is wrapped in an adapter info and bound into a view holder. The
 * holder is built only for the first item and is reused, with new data bound, on later loads. The
 * exposure can be reported on a successful image load, on the visibility check (this class is its
 * listener) or on a click, and each path reports only when markExposed returns true. release drops
 * the callback, listener, adapter, loader and holder, so that later callbacks and refreshes do
 * nothing.
 */
package cn.zalretro.adsuyi.adapter.admobile.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ad.loader.AdLoader;
import ad.model.AdItem;
import app.ad.loader.listener.AdLoadListener;
import app.ad.AdLoaderFactory;

import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSingleClickListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiBannerAdContainer;
import cn.zalretro.adsuyi.adapter.admobile.ad.AdmobileBaseAdInfo;
import cn.zalretro.adsuyi.adapter.admobile.render.banner.view.BannerViewHolder;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

public class AdmobileBannerView extends ADSuyiBannerAdContainer implements ADSuyiExposeListener {

    private String placementId;
    private boolean autoRefresh;
    private boolean useSdkRender;
    private String adUnitId;
    private ADSuyiBannerAdListener adListener;
    private BannerViewHolder holder;
    private View adContainerView;
    private AdmobileBaseAdInfo<ADSuyiBannerAdListener, AdItem> adAdapter;
    private ADSuyiAdSize adSize;

    /**
     * The constructor ends with onRefresh, so a load request goes out as soon as the view exists.
     * Every field the load and its callback read is assigned before that call.
     */
    public AdmobileBannerView(Context context, String placementId, boolean autoRefresh, boolean useSdkRender, String adUnitId, long refreshSeconds, ADSuyiAdSize adSize, ADSuyiBannerAdListener adListener, View adContainer) {
        super(context, refreshSeconds, adSize);
        this.placementId = placementId;
        this.autoRefresh = autoRefresh;
        this.useSdkRender = useSdkRender;
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.adContainerView = adContainer;
        this.adSize = adSize;
        // Field initializers run after super() returns and before this body, so adLoader already
        // exists here. A null adSize is passed on as 0 by 0.
        adLoader.setAdSize(adSize == null ? 0 : adSize.getWidth(), adSize == null ? 0 : adSize.getHeight());
        onRefresh();
    }

    /**
     * This loader is set to null in release, which is why onRefresh and release check it for null
     * before use.
     */
    private AdLoader adLoader = AdLoaderFactory.getInstance().createLoader();

    /**
     * Receives the loader's result. This field is also set to null in release, and onRefresh
     * checks it, so no new request goes out after release.
     */
    private AdLoadListener loadCallback = new AdLoadListener() {
        @Override
        public void onSuccess(AdItem adInfo) {
            // A null item is dropped with no failure reported to the listener.
            if (adInfo == null) {
                return;
            }
            // After release, adListener is null, so a result that arrives late builds no adapter
            // and no view.
            if (adListener != null) {
                // The previous adapter is released before it is replaced, so only the latest
                // item's adapter stays live.
                releaseAdAdapter();
                adAdapter = new AdmobileBaseAdInfo<>(placementId);
                adAdapter.setAdapterAdInfo(adInfo);
                adAdapter.setAdListener(adListener);
                // The listener gets the adapter before buildAdView binds it, so at this point
                // nothing has been displayed or exposed.
                adListener.onAdReceive(adAdapter);
                buildAdView();
            }
        }

        @Override
        public void onFailed(String errorMsg) {
            if (adListener != null) {
                // Every load failure is reported with error code -10002, and the loader's message
                // is appended to the fixed text.
                adListener.onAdFailed(ADSuyiError.createErrorDesc("admobile", placementId, -10002, "广告获取失败, 数据为空, " + errorMsg));
            }
        }
    };


    @Override
    public void release() {
        // Clearing the listener first makes any result that arrives after this point a no-op,
        // since onSuccess checks adListener.
        loadCallback = null;
        adListener = null;
        releaseAdAdapter();
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        if (holder != null) {
            holder.release();
            holder = null;
        }
        // The banner is detached from its parent before its own children are removed, and then the
        // base class releases its part.
        ADSuyiViewUtil.removeSelfFromParent(this);
        removeAllViews();
        super.release();
    }

    /**
     * Needs adAdapter to be non-null; the only caller sets it just before the call. The layout is
     * chosen from the first item's material type only, because later items reuse the existing
     * holder.
     */
    private void buildAdView() {
        if (holder == null) {
            // Examples: material type 2 at height 100 gives layout 1 with empty button text; type
            // 2 at height 50 gives layout 2 with the item's button text; type 3 gives layout 4.
            int materialType = adAdapter.getAdapterAdInfo().getMaterialType();
            // Material type 2 uses layout 2, or layout 1 without button text at height 100; others use layout 4
            int renderType = 4;
            String actionBtnDesc = "";
            if (materialType == 2) {
                renderType = 2;
                if (adSize != null && adSize.getHeight() == 100) {
                    renderType = 1;
                } else {
                    actionBtnDesc = adAdapter.getAdapterAdInfo().getButtonText();
                }
            }
            // The container passed to the constructor is cast to ViewGroup here, so it must be a
            // ViewGroup.
            holder = BannerViewHolder.create((ViewGroup) adContainerView, renderType, actionBtnDesc, imageCallback);
            holder.getClickView().setOnClickListener(new ADSuyiSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The click reports an exposure not yet reported before the click, to the SDK
                    // ad info and then to the listener.
                    boolean expose = adAdapter != null && adAdapter.markExposed();
                    // The SDK item gets the tapped view v, while notifyExpose passes the holder's
                    // click view instead.
                    if (v != null && adAdapter != null && adAdapter.getAdapterAdInfo() != null) {
                        if (expose) {
                            adAdapter.getAdapterAdInfo().onExposed(v);
                        }
                        adAdapter.getAdapterAdInfo().onClicked(v);
                    }
                    if (adListener != null && adAdapter != null) {
                        if (expose) {
                            adListener.onAdExpose(adAdapter);
                        }
                        adListener.onAdClick(adAdapter);
                    }
                }
            });
            // The content fills the banner in both directions.
            addView(holder.getContentView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            holder.getCloseView().setOnClickListener(new ADSuyiSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (adListener != null && adAdapter != null) {
                        adListener.onAdClose(adAdapter);
                    }
                }
            });
        }
        // Runs on every load, so each new item registers the same click view again and its image,
        // title and description replace the old ones.
        adAdapter.getAdapterAdInfo().registerView(holder.getClickView());
        holder.bindData(adAdapter.getAdapterAdInfo().getImageUrl(), adAdapter.getAdapterAdInfo().getTitle(), adAdapter.getAdapterAdInfo().getDescription());
        // Each build hands refreshView a new expose checker with this banner as its listener,
        // which is what triggers onExpose.
        refreshView(holder.getContentView(), holder.getCloseView(), new ADSuyiExposeChecker(this));
    }

    /**
     * Called from both the image-load success and the visibility check. The isReadyToShow gate
     * decides whether either call reports the exposure, unless a click has already reported it.
     */
    private void notifyExpose() {
        // markExposed is checked last, so it is used up only once the adapter is ready to show.
        if (adAdapter != null && adAdapter.isReadyToShow() && adAdapter.markExposed()) {
            if (holder != null && holder.getClickView() != null && adAdapter != null && adAdapter.getAdapterAdInfo() != null) {
                adAdapter.getAdapterAdInfo().onExposed(holder.getClickView());
            }
            if (adListener != null && adAdapter != null) {
                adListener.onAdExpose(adAdapter);
            }
        }
    }

    /**
     * On image success the adapter is marked rendered before the exposure check. An image error
     * marks nothing, so only the visibility check or a click can then report the exposure.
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

    private void releaseAdAdapter() {
        if (adAdapter != null) {
            adAdapter.release();
            adAdapter = null;
        }
    }

    /**
     * Called by the expose checker. It marks the adapter valid and then tries to report, and does
     * nothing when no adapter is present.
     */
    @Override
    public void onExpose() {
        if (adAdapter != null) {
            adAdapter.markValid();
            notifyExpose();
        }
    }

    @Override
    public void onRefresh() {
        // The "BANNER" type and the stored ids are sent with every request, and the same callback
        // object is reused.
        if (adLoader != null && loadCallback != null) {
            adLoader.loadAd(autoRefresh, useSdkRender, "BANNER", placementId, adUnitId, loadCallback);
        }
    }

}
