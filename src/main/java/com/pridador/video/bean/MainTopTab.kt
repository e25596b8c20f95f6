/*
 * Holds one top tab read from JSON by Gson, with each property filled from the key in its
 * @SerializedName, so the key "icon" fills iconUrl.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * pageNum is a String, while defaultY, id, sort and type are Ints.
 */
data class MainTopTab(
    @SerializedName("defaultY")
    var defaultY: Int,
    @SerializedName("icon")
    var iconUrl: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("pageNum")
    var pageNum: String,
    @SerializedName("redirectUrl")
    var redirectUrl: String,
    @SerializedName("sort")
    var sort: Int,
    @SerializedName("type")
    var type: Int
)
