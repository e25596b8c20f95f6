package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import standin.AdViews;

/**
 * Stand-in for the GDT ad SDK (com.qq.e, not served here): after init its loads answer on the main
 * thread with placeholder ads; before init they fail, as the SDK's do.
 */
public class GDTAdSdk {
    private static boolean initialized;

    public static void init(Context context, String appId) {
        initialized = true;
    }

    /** Whether init ran; the stand-in's loaders fail until it has. */
    public static boolean initialized() {
        return initialized;
    }

    /** A box in this network's colour with a label, standing for an ad's content. */
    public static View placeholder(Context context, String label) {
        return AdViews.placeholder(context, label, Color.parseColor("#1565C0"));
    }
}
