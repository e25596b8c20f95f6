/*
 * Holds device and SIM identifiers as plain public fields; every string starts as "" rather than
 * null. getImeis and getImei choose among the three IMEI fields, each in its own way.
 */
package app.device;

import android.text.TextUtils;

public class DeviceIds {
    public String androidId = "";
    public String imsi = "";
    public String imei2 = "";
    public String iccid = "";
    public String imei1 = "";
    public String imei = "";
    public String extra = "";
    public String meid = "";
    public int networkType;
    public int slotIndex;
    public String getMeid() {
        return meid;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void setMeid(String meid) {
       this.meid = meid;
    }

    public String getImsi() {
        return imsi;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getImei1(){
        return imei1;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImeis(){

        // When either slot holds one of the two marker texts for a refused permission or a missing
        // SIM, the result falls back to the single imei field.
        if("用户拒绝权限".equals(imei1) || "未获取到,可能没插sim卡".equals(imei1)){
            return imei;
        }

        if("用户拒绝权限".equals(imei2) || "未获取到,可能没插sim卡".equals(imei2)){
            return imei;
        }
        // Both slots filled gives a comma-joined pair, so "111" and "222" become "111,222". A
        // filled imei1 alone is returned as is, and an empty imei1 falls back to imei even when
        // imei2 is filled.
        if(!TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imei2)) {
            return imei1 + ","+imei2;
        }else if (!TextUtils.isEmpty(imei1)){
            return imei1;
        }else {
            return imei;
        }
    }
    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public String getImei(){
        String result = imei;
        // imei is kept when it has at least 15 characters. Otherwise imei1 and then imei2 replace
        // it if long enough, so imei2 wins when both qualify. If neither qualifies, the short or
        // empty imei is returned.
        if(TextUtils.isEmpty(imei) || imei.length()<15){
            if(!TextUtils.isEmpty(imei1) && imei1.length()>=15){
                result = imei1;
            }
            if(!TextUtils.isEmpty(imei2) && imei2.length()>=15){
                result = imei2;
            }
        }
        return result;
    }
    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

}
