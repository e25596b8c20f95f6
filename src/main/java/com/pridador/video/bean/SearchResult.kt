/*
 * Carries one search hit's avatar, name, id and type from JSON.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * collectId is Long here, unlike the Int in ReplyList.
 */
data class SearchResult(
    @SerializedName("collectAvatar") var collectAvatar: String,
    @SerializedName("collectName") var collectName: String,
    @SerializedName("collectId") var collectId: Long,
    @SerializedName("collectType") var collectType: Int
)
