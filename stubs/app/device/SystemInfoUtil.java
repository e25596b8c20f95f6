package app.device;

import android.os.Build;
import android.provider.Settings;

import app.ads.core.AdSdk;

/** Stand-in for the Lumiad ad SDK core's system facts: the HTTP user agent and the Android id. */
public class SystemInfoUtil {
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(AdSdk.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
