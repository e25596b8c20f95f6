/*
 * Writes informational messages to the Android log under one fixed tag.
 */
package app.device;

import android.util.Log;

public class AdmobLogger {
    public AdmobLogger() {
    }

    public static void log(String info) {
        Log.i("AdmobLog", info);
    }

}
