/*
 * Shows one notice ad item in an ADSuyi notice dialog and reports its exposure, clicks and
 * dismissals. showInnerNoticeAd builds the dialog, hooks its callbacks and starts rendering the
 * image. It then registers the dialog's container with the item and starts the expose check, and
 * only then shows the dialog. Image-load success sets rendered, the expose check sets valid, and
 * reportExpose needs both. releaseAdapter tears down the item, then the dialog and the checker.
 */
package cn.zalretro.adsuyi.adapter.admobile.ad;

import zalverio.library.activity.AdDetailActivity;
import zalverio.library.activity.AdmobileRewardVodActivity;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener;
import cn.zalretro.adsuyi.ad.widget.dialog.ADSuyiInnerNoticeAdDialog;
import cn.zalretro.adsuyi.ad.widget.notice.ADSuyiNoticeAdContainer;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;

import ad.model.AdItem;

/**
 * In-app notice ad shown in a dialog. Exposure is reported once: after the image has loaded and the
 * container has passed the expose check, in either order, or at a click that comes first.
 */
public class InnerNoticeAdInfo extends AdmobileBaseAdInfo<ADSuyiInnerNoticeAdListener, AdItem> implements ADSuyiInnerNoticeAdInfo, ADSuyiExposeListener {

    /**
     * Set once a show gets past every gate. It blocks any later show, even after the dialog is
     * dismissed.
     */
    public boolean shown;
    public ADSuyiInnerNoticeAdDialog dialog;
    public ADSuyiExposeChecker exposeChecker;
    public ADSuyiNoticeAdContainer noticeContainer;

    public InnerNoticeAdInfo(String posId) {
        super(posId);
        // The checker reports back through onExpose.
        exposeChecker = new ADSuyiExposeChecker(false, false, this);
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

    // The notice is not shown over the SDK's own detail and reward video pages
    public final boolean isAllowedActivity(Activity activity) {
        return !(activity instanceof AdDetailActivity) && !(activity instanceof AdmobileRewardVodActivity);
    }

    @Override
    public void showInnerNoticeAd(@NonNull Activity activity) {
        // isReady is always true and hasExpired always false, so in practice this checks the
        // activity, release and a previous show.
        if (activity == null || isReleased() || !isReady() || hasShown() || hasExpired()) {
            return;
        }
        if (getAdapterAdInfo() == null) {
            return;
        }
        // This is checked before shown is set, so a call refused for its activity leaves the ad
        // free to show later on an allowed activity.
        if (!isAllowedActivity(activity)) {
            return;
        }
        shown = true;
        dialog = new ADSuyiInnerNoticeAdDialog(activity, getAdapterAdInfo().getNoticeConfig());
        // The container is used for registration, impression and click recording and the expose
        // check. It may be null, which is checked at each use.
        noticeContainer = dialog.getNoticeAdContainer();

        dialog.setNotificationListener(new ADSuyiNoticeListener() {

            @Override
            public void onClick(boolean allClick) {
                if (allClick) {
                    // A whole-area click adds sp_click=1 to the ext info before the listener hears
                    // of the click.
                    getExtInfo().put("sp_click", 1);
                }
                // A click implies the notice was seen. An impression not yet reported is recorded
                // before the click, and the listener gets expose before click.
                boolean expose = markExposed();
                if (getAdapterAdInfo() != null && noticeContainer != null) {
                    if (expose) {
                        getAdapterAdInfo().recordImpression(noticeContainer);
                    }
                    getAdapterAdInfo().recordNoticeClick(noticeContainer, allClick);
                }
                if (getAdListener() != null) {
                    if (expose) {
                        getAdListener().onAdExpose(InnerNoticeAdInfo.this);
                    }
                    getAdListener().onAdClick(InnerNoticeAdInfo.this);
                }
            }

            @Override
            public void onManuallyDismiss() {
                // A dismissal by the user reaches the listener as skip and then close. An auto
                // dismissal, below, sends close only.
                if (getAdListener() != null) {
                    getAdListener().onAdSkip(InnerNoticeAdInfo.this);
                    getAdListener().onAdClose(InnerNoticeAdInfo.this);
                }
            }

            @Override
            public void onAutoDismiss() {
                if (getAdListener() != null) {
                    getAdListener().onAdClose(InnerNoticeAdInfo.this);
                }
            }

        });
        // The icon follows the SDK dark mode flag. The image result comes back through
        // imageLoaderCallback, whose onSuccess may report exposure.
        dialog.render(getAdapterAdInfo().getImageUrl(), getAdapterAdInfo().getTitle(), getAdapterAdInfo().getDesc(),
                ADSuyiSdk.getInstance().isDarkMode() ? getAdapterAdInfo().getDarkModeIcon() : getAdapterAdInfo().getLightModeIcon(),
                imageLoaderCallback);
        // Without a container nothing is registered and no expose check runs, so valid is never
        // set and only a click can report exposure.
        if (noticeContainer != null) {
            getAdapterAdInfo().registerView(noticeContainer);
            if (exposeChecker != null) {
                exposeChecker.startExposeCheck(noticeContainer);
            }
        }
        dialog.show();
    }

    @Override
    public void onExpose() {
        // valid is set before the check, so if the image has already loaded this call reports the
        // exposure.
        markValid();
        reportExpose();
    }

    public final void reportExpose() {
        // loaded is never set in this class, so rendered and valid must both be true. An
        // exposure already reported, by a click, is not reported again.
        if (!isReadyToShow() || !markExposed()) {
            return;
        }
        if (getAdapterAdInfo() != null && noticeContainer != null) {
            getAdapterAdInfo().recordImpression(noticeContainer);
        }
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }


    /**
     * onError only calls super and leaves rendered false. After a failed image the expose check
     * alone never reports exposure, and only a click can.
     */
    public ADSuyiImageLoaderCallback imageLoaderCallback = new ADSuyiImageLoaderCallback() {
        @Override
        public void onError() {
            super.onError();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            markRendered();
            reportExpose();
        }
    };

    @Override
    public void releaseAdapter() {
        // The base class destroys and clears the item first. Clearing the container then makes
        // late click or expose callbacks skip recording.
        super.releaseAdapter();
        noticeContainer = null;
        releaseDialog();
        releaseExposeChecker();
    }

    /**
     * Nulling the field makes a repeated release do nothing.
     */
    public final void releaseDialog() {
        if (dialog != null) {
            dialog.release();
            dialog = null;
        }
    }

    /**
     * The checker is stopped and dropped, so onExpose is not expected after release, and a second
     * call does nothing.
     */
    public final void releaseExposeChecker() {
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
    }

}
