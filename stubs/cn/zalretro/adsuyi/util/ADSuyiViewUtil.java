package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the ADSuyi aggregator's view helper. */
public class ADSuyiViewUtil {
    /** Moves the ad view into the container, in place of what the container held. */
    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        removeSelfFromParent(adView);
        container.removeAllViews();
        container.addView(adView);
    }

    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Drops the click and touch listeners an earlier registration left on these views. */
    public static void releaseClickTouchListener(ViewGroup container, View... views) {
        if (container != null) {
            container.setOnClickListener(null);
            container.setOnTouchListener(null);
            container.setClickable(false);
        }
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(null);
                    view.setOnTouchListener(null);
                }
            }
        }
    }
}
