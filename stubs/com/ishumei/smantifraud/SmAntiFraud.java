package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

/**
 * Stand-in for the Shumei anti-fraud SDK (not served here): create() gives this install one device
 * id, kept in its own preferences file, so it is the same on every later start; before create it
 * is empty.
 */
public class SmAntiFraud {

    public enum EncryptVer { V2, V3 }

    public static class SmOption {
        public String organization;
        public String appId;
        public String publicKey;
        public EncryptVer encryptVer;
    }

    private static String deviceId = "";

    public static void create(Context context, SmOption option) {
        SharedPreferences prefs = context.getSharedPreferences("smantifraud", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = "BS" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
