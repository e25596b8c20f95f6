/*
 * Gson model for an author or collection summary. Counts such as fans, likes, videos and
 * collectNumber arrive as strings, while isCollected and collectType are integer codes and auid
 * and collectId are Long.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class AuthorTagInfo(
    @SerializedName("auid")
    var auid: Long,
    @SerializedName("collectAvatar")
    var collectAvatar: String,
    @SerializedName("collectId")
    var collectId: Long,
    @SerializedName("collectName")
    var collectName: String,
    @SerializedName("collectNumber")
    var collectNumber: String,
    @SerializedName("collectType")
    var collectType: Int,
    @SerializedName("fanNumber")
    var fanNumber: String,
    @SerializedName("getLikeNumber")
    var getLikeNumber: String,
    @SerializedName("isCollected")
    var isCollected: Int,
    @SerializedName("videoCount")
    var videoCount: String
)
