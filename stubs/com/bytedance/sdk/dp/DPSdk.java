package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the short-video content SDK (com.bytedance.sdk.dp, not served here): init reports
 * success on the main thread; the factory makes a draw widget whose Fragment pages through a few
 * placeholder videos and reports their play, pause and page changes.
 */
public class DPSdk {
    private static final IDPWidgetFactory FACTORY = params -> new DPDrawWidget(params);

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        if (config.initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.initListener.onInitComplete(true));
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
