package com.huawei.hms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import standin.AdViews;

/**
 * Stand-in for the Huawei ads kit (com.huawei.hms.ads, not served here): after init its loads
 * answer on the main thread with placeholder ads; before init they fail with code 1 (internal
 * error), as the kit's do.
 */
public class HwAds {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    /** Whether init ran; the stand-in's loaders fail until it has. */
    public static boolean initialized() {
        return initialized;
    }

    /** A box in this network's colour with a label, standing for an ad's content. */
    public static View placeholder(Context context, String label) {
        return AdViews.placeholder(context, label, Color.parseColor("#C62828"));
    }
}
