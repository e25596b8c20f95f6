package app.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.ads.core.AdSdk;

/**
 * Stand-in for the Lumiad ad SDK core's reader of the phone's identifiers. The IMEIs are read only
 * where ImeiGate allows it; without the phone-state permission, or with a slot that gives none,
 * the slot holds the message DeviceIds.getImeis looks for.
 */
public class DeviceIdsReader {
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static DeviceIds read() {
        DeviceIds ids = new DeviceIds();
        Context context = AdSdk.getInstance().getContext();
        ids.setAndroidId(SystemInfoUtil.getDeviceId());
        if (!ImeiGate.isImeiAllowed()) {
            return ids;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ids.setImei1("用户拒绝权限");
            ids.setImei2("用户拒绝权限");
            return ids;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ids.setImei(orEmpty(tm.getDeviceId()));
            ids.setImsi(orEmpty(tm.getSubscriberId()));
            ids.setIccid(orEmpty(tm.getSimSerialNumber()));
            ids.setNetworkType(tm.getNetworkType());
            if (Build.VERSION.SDK_INT >= 26) {
                ids.setImei1(slot(tm.getImei(0)));
                ids.setImei2(slot(tm.getImei(1)));
                ids.setMeid(orEmpty(tm.getMeid()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    private static String orEmpty(String s) { return s == null ? "" : s; }

    private static String slot(String imei) { return TextUtils.isEmpty(imei) ? "未获取到,可能没插sim卡" : imei; }
}
