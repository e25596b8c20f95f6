/*
 * Shows one ad item as an interstitial. showInterstitial builds an AdmobileInterstitialView with
 * the current listener and close style and makes its close button dismiss the dialog. It then
 * places the view in an ADSuyi interstitial dialog and shows it. Both are kept in fields so
 * releaseAdapter can release them after the item.
 */
package cn.zalretro.adsuyi.adapter.admobile.ad;

import android.app.Activity;
import android.view.View;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSingleClickListener;
import cn.zalretro.adsuyi.ad.widget.dialog.ADSuyiInterstitalAdDialog;
import cn.zalretro.adsuyi.adapter.admobile.render.AdmobileInterstitialView;

import ad.model.AdItem;

public class InterstitialAdInfo extends AdmobileBaseAdInfo<ADSuyiInterstitialAdListener, AdItem> implements ADSuyiInterstitialAdInfo {

    public boolean shown;
    public AdmobileInterstitialView interstitialView;
    public ADSuyiInterstitalAdDialog dialog;
    /**
     * This is read only when the view is built at show time, so setCloseStyle must come before
     * showInterstitial. Until then it is 0.
     */
    public int closeStyle;

    public InterstitialAdInfo(String posId) {
        super(posId);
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

    public void setCloseStyle(int closeStyle) {
        this.closeStyle = closeStyle;
    }

    @Override
    public void showInterstitial(Activity activity) {
        // isReady and hasExpired are constant here, so only the activity, release and an earlier
        // show can stop the call.
        if (activity == null || isReleased() || !isReady() || hasShown() || hasExpired()) {
            return;
        }
        if (getAdapterAdInfo() == null) {
            return;
        }
        shown = true;
        // The listener is read once here. One set after showing is not seen by the view or the
        // dialog.
        interstitialView = new AdmobileInterstitialView(activity, this, getAdListener(), closeStyle);
        interstitialView.setCloseClickListener(new ADSuyiSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog field is read when the click happens. It is assigned below before
                // show, so a click after showing finds it.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog = new ADSuyiInterstitalAdDialog(activity);
        dialog.renderInterstitalAd(interstitialView, this, getAdListener());
        dialog.show();
    }

    @Override
    public void releaseAdapter() {
        // The item is destroyed first, then the dialog and the view. Each is nulled, so a second
        // release does nothing.
        super.releaseAdapter();
        releaseDialog();
        releaseView();
    }

    public final void releaseDialog() {
        if (dialog != null) {
            dialog.release();
            dialog = null;
        }
    }

    public final void releaseView() {
        if (interstitialView != null) {
            interstitialView.release();
            interstitialView = null;
        }
    }

}
