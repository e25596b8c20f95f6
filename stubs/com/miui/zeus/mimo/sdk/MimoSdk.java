package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import standin.AdViews;

/**
 * Stand-in for the Xiaomi mimo ad SDK (com.miui.zeus.mimo.sdk, not served here): after init its
 * loads answer on the main thread with placeholder ads; before init they fail.
 */
public class MimoSdk {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugOn(boolean on) {
    }

    public static void setStagingOn(boolean on) {
    }

    /** Whether init ran; the stand-in's loaders fail until it has. */
    public static boolean initialized() {
        return initialized;
    }

    static final int NOT_INITIALIZED = -100;

    /** A box in this network's colour with a label, standing for an ad's content. */
    static View placeholder(Context context, String label) {
        return AdViews.placeholder(context, label, Color.parseColor("#EF6C00"));
    }
}
