/*
 * Reports connection details for the SDK context. detectNetworkType maps the active connection to
 * WIFI, 2G, 3G or 4G. getMacAddress picks a lookup by Android version: the wlan0 network interface
 * from API 23 on, WifiManager below that. Both lookups return a fixed fallback address string when
 * nothing can be read.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.ads.core.AdSdk;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkInfoUtil {
    public static String getNetworkType(){
        // Passes "" as the default, so an unknown or failed lookup yields "".
        return detectNetworkType("");
    }

    public static String getWifiMac(Context context) {
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        // The fallback string is returned for a null context, a missing ACCESS_WIFI_STATE
        // permission, a null manager or connection info, an empty reported address, or any
        // exception.
        String macStr = "02:00:00:00:00:00";
        try {
            // 需要 android.permission.ACCESS_WIFI_STATE
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    return "02:00:00:00:00:00";
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return "02:00:00:00:00:00";
                }
                String tmpMac = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(tmpMac)) {
                    macStr = tmpMac;
                }
            }
        } catch (Exception ignored) {
        }
        return macStr;
    }

    /**
     * The argument is only the default result: it is overwritten for WIFI and for the listed
     * mobile subtypes, and returned unchanged otherwise.
     */
    public static String detectNetworkType(String networkType){

        // WIFI : wifi网络
        //2G ：2g网络
        //3G : 3g网络
        //4G : 4g网络
        // 其他情况返回传入的默认值

        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) AdSdk.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // No active network means the default is returned. Connection types other than wifi
            // and mobile also keep the default.
            if (mNetworkInfo != null) {

                if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = "WIFI";
                } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int networkTypeInt = mNetworkInfo.getSubtype();
                    // Only the listed subtypes map to a generation. Any other subtype, such as
                    // HSPA or NR, falls to default and keeps the passed value.
                    switch (networkTypeInt) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            networkType = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = "4G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            networkType = "2G";
                            break;
                        default:
                            break;
                    }
                }

            }
        } catch (Exception ignored) {

        }

        return networkType;
    }

    public static String getMacAddress() {
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            return getWlanMacAddress();
        }else {
            return getWifiMac(AdSdk.getInstance().getContext());
        }

    }

    public static String getWlanMacAddress() {
        String macAddress = "";
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaces) {
                // Only the interface named wlan0, in any letter case, is used; the first match
                // ends the loop.
                if(!"wlan0".equalsIgnoreCase(networkInterface.getName())) continue;
                byte mac[] = networkInterface.getHardwareAddress();

                // A wlan0 with no hardware address returns "", not the fallback string that is
                // used when no wlan0 exists.
                if(mac == null){
                    return macAddress;
                }

                StringBuilder sb = new StringBuilder();
                // Each byte becomes two uppercase hex digits followed by a colon, so bytes 0x0A
                // and 0xAB become "0A:AB:" before the last colon is removed.
                for (byte b:mac) {
                    sb.append(String.format("%02X:",b));
                }

                // An empty address array leaves the builder empty, so nothing is deleted and "" is
                // returned.
                if (sb.length()>0){
                    sb.deleteCharAt(sb.length()-1);
                }

                macAddress = sb.toString();
                return macAddress;
            }

        }catch (Exception e){

        }

        // Reached when no interface is named wlan0 or when enumerating the interfaces throws.
        return "02:00:00:00:00:00";

    }
}
