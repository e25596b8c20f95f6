package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK (not served here): preInit and init record the app key and
 * channel and log them; after init, MobclickAgent logs each event instead of sending it.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
        Log.i("UMConfigure", "init appKey=" + appKey + " channel=" + channel);
    }

    /** Whether init ran; events are recorded only after it. */
    public static boolean initialized() {
        return initialized;
    }
}
