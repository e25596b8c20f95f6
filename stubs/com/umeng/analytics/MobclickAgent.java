package com.umeng.analytics;

import android.content.Context;
import android.util.Log;
import com.umeng.commonsdk.UMConfigure;

/** Stand-in for the Umeng analytics SDK's event API: after init, each event is logged. */
public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL }

    public static void onEvent(Context context, String eventId) {
        if (UMConfigure.initialized()) {
            Log.i("MobclickAgent", "event " + eventId);
        }
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
