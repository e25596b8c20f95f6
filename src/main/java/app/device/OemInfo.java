/*
 * Collects vendor-specific system details: OS skin versions read from hidden system properties
 * through reflection, HarmonyOS detection, and the version codes of Huawei/Honor, Xiaomi/Redmi,
 * OPPO and vivo store and account apps. The vendor lookups first match a substring of the
 * uppercased Build.BRAND and return an empty string on other brands. getOsVersion and
 * getMarketVersion dispatch on brand to those helpers. Failures are printed or ignored rather than
 * thrown.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class OemInfo {

    /**
     * Returns the vivo store package's versionCode as a string, not its versionName, or an empty
     * string on other brands or when the package lookup throws, e.g. because the store is not
     * installed.
     */
    public static String getVivoStoreVersion(Context context) {
        String versionName = "";
        // Brand matching is a substring test on the uppercased brand, so values such as "vivo" or
        // "Vivo" both match.
        String brand = Build.BRAND.toUpperCase();
        if (!brand.contains("VIVO")) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = pm.getPackageInfo("com.bbk.appstore", PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                versionName = String.valueOf(packageInfo.versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Calls the hidden SystemProperties.get(String) reflectively; passing the Class object as the
     * receiver works because get is static. A null or empty result, or any Throwable, yields
     * defaultValue.
     */
    public static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            @SuppressLint("PrivateApi") Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            value = (String) getMethod.invoke(systemPropertiesClass, propName);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Detects HarmonyOS by reflectively calling the static getOsBrand on a Huawei build class and
     * comparing its text to "harmony" ignoring case; a missing class or method, or a null brand,
     * is caught as a Throwable and gives false.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * The platform version property is read only after isHarmonyOs returns true, so other systems
     * get an empty string.
     */
    public static String getHarmonyVersion() {
        if (!isHarmonyOs()) {
            return "";
        }
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * Same pattern as the vivo lookup, applied to the OPPO market package on OPPO brands.
     */
    public static String getOppoStoreVersion(Context context) {
        String versionName = "";
        String brand = Build.BRAND.toUpperCase();
        if (!brand.contains("OPPO")) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = pm.getPackageInfo("com.oppo.market", PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                versionName = String.valueOf(packageInfo.versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Unlike getSystemProperty, this reflective read has no empty-value fallback and catches only
     * Exception, so it returns whatever the property call yields, or an empty string if it throws.
     */
    public static String getMiuiVersion() {
        String version = "";
        String brand = Build.BRAND.toUpperCase();
        if (!brand.contains("REDMI") && !brand.contains("XIAOMI")) {
            return "";
        }
        try {
            @SuppressLint("PrivateApi") Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getDeclaredMethod("get", String.class);
            version = (String) method.invoke(systemPropertiesClass, "ro.miui.ui.version.name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Reports the Xiaomi market package's versionCode on Redmi or Xiaomi brands; other brands or a
     * failed lookup give an empty string.
     */
    public static String getXiaomiStoreVersion(Context context) {
        String versionName = "";
        String brand = Build.BRAND.toUpperCase();
        if (!brand.contains("REDMI") && !brand.contains("XIAOMI")) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = pm.getPackageInfo("com.xiaomi.market", PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                versionName = String.valueOf(packageInfo.versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The empty Honor branch lets Honor devices fall through to the property read along with
     * Huawei; every other brand returns an empty string.
     */
    public static String getEmuiVersion() {
        String version = "";
        String brand = Build.BRAND.toUpperCase();
        if (!brand.contains("HUAWEI")) {
            if (brand.contains("HONOR")) {
            } else {
                return "";
            }
        }
        try {
            @SuppressLint("PrivateApi") Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getDeclaredMethod("get", String.class);
            version = (String) method.invoke(systemPropertiesClass, "ro.build.version.emui");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Huawei and Honor devices both query the Huawei app market package, reporting its versionCode
     * as text.
     */
    public static String getHuaweiStoreVersion(Context context) {
        String versionName = "";
        String brand = Build.BRAND.toUpperCase();
        if (!brand.contains("HUAWEI")) {
            if (brand.contains("HONOR")) {
            } else {
                return "";
            }
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = pm.getPackageInfo("com.huawei.appmarket", PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                versionName = String.valueOf(packageInfo.versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Only Huawei, Honor, Redmi and Xiaomi produce a value; OPPO, vivo and all other brands get an
     * empty string because this method has no branch for them.
     */
    public static String getOsVersion() {
        try {
            String brand = Build.BRAND.toUpperCase();
            if (brand.contains("HUAWEI")) {
                return getEmuiVersion();
            } else if (brand.contains("HONOR")) {
                return getEmuiVersion();
            } else if (brand.contains("REDMI")) {
                return getMiuiVersion();
            } else if (brand.contains("XIAOMI")) {
                return getMiuiVersion();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Brands are tested in order, so a brand string containing several names, e.g. both "HUAWEI"
     * and "OPPO", resolves to the first match, here Huawei.
     */
    public static String getMarketVersion(Context context) {
        String brand = Build.BRAND.toUpperCase();
        if (brand.contains("HUAWEI")) {
            return getHuaweiStoreVersion(context);
        } else if (brand.contains("HONOR")) {
            return getHuaweiStoreVersion(context);
        } else if (brand.contains("OPPO")) {
            return getOppoStoreVersion(context);
        } else if (brand.contains("VIVO")) {
            return getVivoStoreVersion(context);
        } else if (brand.contains("REDMI")) {
            return getXiaomiStoreVersion(context);
        } else if (brand.contains("XIAOMI")) {
            return getXiaomiStoreVersion(context);
        } else {
            return "";
        }
    }

    /**
     * Version code of the Huawei account package on Huawei or Honor devices; empty elsewhere or
     * when the package cannot be read.
     */
    public static String getHuaweiIdVersion(Context context) {
        String versionName = "";
        String brand = Build.BRAND.toUpperCase();
        if (!brand.contains("HUAWEI")) {
            if (brand.contains("HONOR")) {
            } else {
                return "";
            }
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = pm.getPackageInfo("com.huawei.hwid", PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                versionName = String.valueOf(packageInfo.versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
