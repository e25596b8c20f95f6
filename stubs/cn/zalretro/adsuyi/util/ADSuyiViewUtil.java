package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the ADSuyi aggregator's view helper. */
public class ADSuyiViewUtil {
    /** Moves the ad view into the container, in place of what the container held. */
    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }
}
