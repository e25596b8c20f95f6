package cn.zalretro.adsuyi.ad.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

/** Stand-in for the ADSuyi aggregator's interstitial dialog: shows the platform's view, reports the close. */
public class ADSuyiInterstitalAdDialog extends Dialog {
    public ADSuyiInterstitalAdDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public void renderInterstitalAd(View view, ADSuyiInterstitialAdInfo adInfo, ADSuyiInterstitialAdListener listener) {
        setContentView(view);
        setOnDismissListener(d -> {
            if (listener != null && !adInfo.isReleased()) listener.onAdClose(adInfo);
        });
    }

    public void release() {
        setOnDismissListener(null);
        dismiss();
    }
}
