package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu SDK's permission switches. */
public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allowed) {
    }
}
