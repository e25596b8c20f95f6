/*
 * Single shared holder for device attributes used by the SDK. It reads the user agent, MAC
 * address, device id, network type and DeviceIds lazily and keeps them for the rest of the
 * process. Identifier getters return "" unless the matching switch in the AdSdk config is on, and
 * that switch is checked again on every call.
 */
package app.device;

import android.os.Build;

import app.ads.core.AdSdk;
import app.dex.switches.SwitchConfig;

public class DeviceInfo {

    public static DeviceInfo instance;
    public String networkType;

    public String userAgent;
    public String macAddress;
    public String deviceId;
    public DeviceIds deviceIds;

    /**
     * The instance is created on the first call and the same object is returned afterwards.
     */
    public static DeviceInfo getInstance(){

        if(instance == null){
            synchronized (DeviceInfo.class){
                if(instance == null){
                    instance = new DeviceInfo();
                }
            }
        }

        return instance;
    }

    public String getOsVersion(){

        return Build.VERSION.RELEASE;
    }

    public String getUserAgent(){
        if(userAgent == null){
            userAgent = SystemInfoUtil.getUserAgent();
        }
        return userAgent;
    }

    public String getMeid() {
        // The IMEI, IMSI and MEID getters all depend on the banner switch, and return "" while no
        // config is loaded.
        if(!isAdEnabled()){
            return "";
        }
        return getDeviceIds().getMeid();
    }

    public String getProtocolVersion() {
        return "1";
    }

    public String getImei() {
        if(!isAdEnabled()){
            return "";
        }
        return getDeviceIds().getImei();
    }

    public long getFlags() {
        return 0;
    }

    public String getMacAddress() {
        // Gated by the flow switch, not the banner switch. The cached value is returned only while
        // that switch stays on.
        if(!isDataEnabled()){
            return "";
        }
        if(macAddress == null){
            macAddress = NetworkInfoUtil.getMacAddress();
        }
        return macAddress;
    }

    public String getDeviceId(){
        if(deviceId == null){
            deviceId = SystemInfoUtil.getDeviceId();
        }
        return deviceId;
    }

    public String getImsi() {
        if(!isAdEnabled()){
            return "";
        }
        return getDeviceIds().getImsi();
    }

    public String getNetworkType() {
        // The first result is kept for good, so later network changes are not seen.
        // detectNetworkType("") returns "" for an unknown network, and that "" is cached too.
        if(networkType == null){
            networkType = NetworkInfoUtil.getNetworkType();

        }
        return networkType;
    }

    public int getScreenWidth() {
        return ScreenMetrics.getScreenWidth();
    }

    public int getScreenHeight() {
        return ScreenMetrics.getScreenHeight();
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public float getScreenDensity() {
        return ScreenMetrics.getScreenDensity();
    }

    public String getLatitude() {
        return LocationStore.getInstance().getLatitude();
    }

    public String getLongitude() {
        return LocationStore.getInstance().getLongitude();
    }

    public final DeviceIds getDeviceIds(){

        // Read at most once while the result is non-null; a null result is retried on the next
        // call.
        if(deviceIds == null){

            deviceIds = DeviceIdsReader.read();
        }
        return deviceIds;
    }


    public final boolean isAdEnabled(){
        SwitchConfig switchConfig = AdSdk.getInstance().getConfig();
        // Without a loaded config both switches read as false, which blanks every gated
        // identifier.
        if(switchConfig != null){
            return switchConfig.isBannerEnabled();
        }
        return false;
    }

    public final boolean isDataEnabled(){
        SwitchConfig switchConfig = AdSdk.getInstance().getConfig();
        if(switchConfig != null){
            return switchConfig.isFlowEnabled();
        }
        return false;
    }
}
