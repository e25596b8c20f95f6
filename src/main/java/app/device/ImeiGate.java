package app.device;

import android.os.Build;

/**
 * IMEI reading is refused on API 29 and above, or when the MIUI restriction property is "1". An
 * absent property counts as "0".
 */
public class ImeiGate {

    // MIUI 的 ro.miui.restrict_imei_p 为 1 时不允许读取 IMEI
    public static boolean isImeiAllowed(){
        final boolean miuiLimited = "1".equals(OemInfo.getSystemProperty("ro.miui.restrict_imei_p","0"));

        if(miuiLimited){
            return false;
        }

        // Android 10 及以上不读取 IMEI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        }
        return true;
    }
}
