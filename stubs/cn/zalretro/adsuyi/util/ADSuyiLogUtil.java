package cn.zalretro.adsuyi.util;

import android.util.Log;

/** Stand-in for the ADSuyi aggregator's log helper. */
public class ADSuyiLogUtil {
    public static void d(String message) {
        Log.d("ADSuyi", message);
    }
}
