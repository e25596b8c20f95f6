package com.component.dly.xzzq_ywsdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the game-box SDK (not served here; its games come from its own servers): it keeps
 * the app's ids and the user it is told of, and its page shows a placeholder.
 */
public class YwSDK {
    static String appId;
    static String mediaUserId = "";
    static String oaid = "";

    public static void init(Application application, String appSecret, String appId, String mediaUserId, String oaid) {
        YwSDK.appId = appId;
        YwSDK.mediaUserId = mediaUserId;
        YwSDK.oaid = oaid;
        Log.i("YwSDK", "init appId=" + appId);
    }

    public static void refreshMediaUserId(String userId) {
        mediaUserId = userId;
    }

    public static void refreshOaid(String oaid) {
        YwSDK.oaid = oaid;
    }
}
