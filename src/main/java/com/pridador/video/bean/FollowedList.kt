/*
 * Gson model for one followed entry that maps JSON keys onto properties.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class FollowedList(
    @SerializedName("auid")
    var auid: Long,
    @SerializedName("collectAvatar")
    var collectAvatar: String,
    @SerializedName("collectId")
    var collectId: Long,
    @SerializedName("collectName")
    var collectName: String,
    @SerializedName("collectType")
    var collectType: Int,
    @SerializedName("getLikeNumber")
    var fansCount: String,
    @SerializedName("videoCount")
    var productionCount: String
)
