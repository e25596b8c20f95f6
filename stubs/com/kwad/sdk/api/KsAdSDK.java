package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import standin.AdViews;

/**
 * Stand-in for the Kuaishou content and ad SDK (com.kwad.sdk.api, not served here): its load
 * manager answers every ad load on the main thread with placeholder ads and hands out content pages
 * of placeholder videos.
 */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** A box in the given colour with a label, standing for an ad's or a video's content. */
    static View placeholder(Context context, String label, int color) {
        return AdViews.placeholder(context, label, color);
    }
}
