package com.bytedance.applog;

import android.content.Context;
import vendor.applog.config.AppLogConfig;

/**
 * Stand-in for the AppLog analytics SDK (not served here): it keeps its settings and sends
 * nothing.
 */
public class AppLog {
    public static void init(Context context, AppLogConfig appLogConfig) {
    }

    public static boolean getEncryptAndCompress() {
        return false;
    }
}
