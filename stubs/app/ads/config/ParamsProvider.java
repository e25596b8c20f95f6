package app.ads.config;

import android.content.Context;

import app.ads.core.AdSdk;
import app.device.DeviceInfo;
import app.device.LocationHelper;
import app.device.OemInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Lumiad ad SDK core's request parameters (also named app.params.ParamsProvider):
 * the device facts every ad request carries, read fresh from DeviceInfo and its helpers, and the
 * app's ad account from AdSdk.
 */
public class ParamsProvider {
    private static final ParamsProvider instance = new ParamsProvider();

    public static ParamsProvider getInstance() { return instance; }

    public Map<String, String> getParamMap() {
        DeviceInfo device = DeviceInfo.getInstance();
        Context context = AdSdk.getInstance().getContext();
        LocationHelper.getLocation();
        Map<String, String> map = new HashMap<>();
        map.put("os", "android");
        map.put("osv", device.getOsVersion());
        map.put("make", device.getManufacturer());
        map.put("model", device.getModel());
        map.put("ua", device.getUserAgent());
        map.put("deviceid", device.getDeviceId());
        map.put("imei", device.getImei());
        map.put("meid", device.getMeid());
        map.put("imsi", device.getImsi());
        map.put("mac", device.getMacAddress());
        map.put("net", device.getNetworkType());
        map.put("sw", device.getScreenWidth() + "");
        map.put("sh", device.getScreenHeight() + "");
        map.put("density", device.getScreenDensity() + "");
        map.put("lat", device.getLatitude());
        map.put("lon", device.getLongitude());
        map.put("romversion", OemInfo.getOsVersion());
        map.put("harmonyversion", OemInfo.getHarmonyVersion());
        map.put("marketversion", OemInfo.getMarketVersion(context));
        map.put("pkg", context.getPackageName());
        map.put("pv", device.getProtocolVersion());
        return map;
    }

    public String getAppId() { return AdSdk.getInstance().appId; }

    public String getSecret() { return AdSdk.getInstance().secret; }

    public String getMachineId() { return DeviceInfo.getInstance().getDeviceId(); }

    public String getUserAgent() { return DeviceInfo.getInstance().getUserAgent(); }
}
