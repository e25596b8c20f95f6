package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import java.util.UUID;

/**
 * Stand-in for the MSA OAID SDK (not served here) on a device that supports it: with a certificate
 * set, InitSdk hands the listener, on the main thread, this device's ids (made once and kept in
 * their own preferences file). Without one it answers no ids and returns an error code.
 */
public class MdidSdkHelper {
    public static final int INIT_OK = 1008610;
    public static final int INIT_ERROR_CERT_ERROR = 1008616;
    private static boolean certSet;

    public static boolean InitCert(Context context, String certPem) {
        certSet = certPem != null && !certPem.isEmpty();
        return certSet;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (!certSet) {
            return INIT_ERROR_CERT_ERROR;
        }
        SharedPreferences prefs = context.getSharedPreferences("msa_ids", Context.MODE_PRIVATE);
        String oaid = id(prefs, "oaid");
        String vaid = id(prefs, "vaid");
        String aaid = id(prefs, "aaid");
        new Handler(Looper.getMainLooper()).post(() -> listener.onSupport(new IdSupplier() {
            public boolean isSupported() {
                return true;
            }

            public String getOAID() {
                return oaid;
            }

            public String getVAID() {
                return vaid;
            }

            public String getAAID() {
                return aaid;
            }
        }));
        return INIT_OK;
    }

    private static String id(SharedPreferences prefs, String key) {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
