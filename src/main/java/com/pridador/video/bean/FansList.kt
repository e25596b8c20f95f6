/*
 * Gson model for one fan entry, where each property is filled from the JSON key named in its
 * annotation.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class FansList(
    @SerializedName("collectAvatar")
    var collectAvatar: String,
    @SerializedName("collectId")
    var collectId: Long,
    @SerializedName("collectName")
    var collectName: String,
    @SerializedName("collectType")
    var collectType: Int
)
