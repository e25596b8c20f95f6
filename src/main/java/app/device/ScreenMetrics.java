/*
 * Reads screen width, height and density from the display metrics of the SDK context's resources
 * on every call, without caching; density is the integer dpi returned as a float.
 */
package app.device;

import android.content.res.Resources;

import app.ads.core.AdSdk;

public class ScreenMetrics {
    public static int getScreenWidth(){
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(){
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(){
        return getResources().getDisplayMetrics().densityDpi;
    }

    public static Resources getResources(){
        return AdSdk.getInstance().getContext().getResources();
    }
}
