package cn.zalretro.adsuyi.util;

import android.content.res.Resources;

/** Stand-in for the ADSuyi aggregator's display helper. */
public class ADSuyiDisplayUtil {
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
