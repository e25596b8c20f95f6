package app.ads.util;

import android.util.Log;

/** Stand-in for the Lumiad ad SDK core's logger. */
public class SdkLogger {
    public static void log(String message) { Log.d("AdmobLog", message); }
}
