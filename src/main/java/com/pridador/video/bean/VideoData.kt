/*
 * Gson-mapped record for one video item, with its picture size and type and its collect fields.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * Each property name equals its JSON key. isCollected is an Int rather than a Boolean, so it keeps
 * whatever number the JSON holds.
 */
data class VideoData(
    @SerializedName("picUrl") var picUrl: String,
    @SerializedName("picType") var picType: Int,
    @SerializedName("picH") var picH: Int,
    @SerializedName("picW") var picW: Int,
    @SerializedName("videoId") var videoId: Int,
    @SerializedName("videoTitle") var videoTitle: String,
    @SerializedName("collectId") var collectId: Int,
    @SerializedName("collectName") var collectName: String,
    @SerializedName("collectAvatar") var collectAvatar: String,
    @SerializedName("collectType") var collectType: Int,
    @SerializedName("isCollected") var isCollected: Int
)
