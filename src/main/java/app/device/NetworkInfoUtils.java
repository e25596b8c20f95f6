/*
 * Reads Wi-Fi state through the SDK's shared application context: the connected network's SSID,
 * BSSID and MAC address, and whether the active connection is Wi-Fi. Both methods catch exceptions
 * and return an empty result or false instead of propagating them.
 */
package app.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import app.ads.core.AdSdk;

public class NetworkInfoUtils {
    public NetworkInfoUtils() {
    }

    @SuppressLint("HardwareIds")
    public static NetworkInfoUtils.WifiDetails getWifiDetails(boolean canRead) {
        NetworkInfoUtils.WifiDetails details = new NetworkInfoUtils.WifiDetails();
        try {
            int hasWifiState = ContextCompat.checkSelfPermission(AdSdk.getInstance().getContext(), Manifest.permission.ACCESS_WIFI_STATE);
            int hasCoarseLocation = ContextCompat.checkSelfPermission(AdSdk.getInstance().getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            if (canRead && hasWifiState == PackageManager.PERMISSION_GRANTED && hasCoarseLocation == PackageManager.PERMISSION_GRANTED) {
                WifiManager wifiManager = (WifiManager) AdSdk.getInstance().getContext().getApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo info = wifiManager.getConnectionInfo();
                    if (info != null) {
                        details.ssid = info.getSSID();
                        details.macAddress = info.getMacAddress();
                        details.bssid = info.getBSSID();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return details;
    }

    @SuppressLint({"MissingPermission"})
    public static boolean isWifiConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AdSdk.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (connectivityManager != null) {
                info = connectivityManager.getActiveNetworkInfo();
            }
            return info != null && ConnectivityManager.TYPE_WIFI == info.getType();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Plain holder for the three Wi-Fi identifiers; each field stays null if it was not read.
     */
    public static class WifiDetails {
        public String ssid;
        public String macAddress;
        public String bssid;

        public WifiDetails() {
        }
    }
}
