/*
 * Holds one bottom guidance entry parsed by Gson; all of its fields are mutable.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class BottomGuidance(
    @SerializedName("action")
    var action: Int,
    @SerializedName("icon")
    var iconUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("selectedIcon")
    var selectedIcon: String,
)
