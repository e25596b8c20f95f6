/*
 * Holds Gson-mapped bottom navigation data: an app path and BottomGuidance entries.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Both fields are nullable, so missing JSON keys leave them null.
 */
data class MainBottomTab(
        @SerializedName("appPath") var appPath: String?, // 底部导航
        @SerializedName("guidance") var guidance: ArrayList<BottomGuidance>?
)
