/*
 * Holds one reply as Gson reads it: author avatar, name, id and type, a comment id, text, creation
 * time, like count and like flag, plus a second identity under to-prefixed keys.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * Counts such as commentNumber and getLikeNumber arrive as strings, while ids and types are Int
 * and isLike is an Int flag.
 */
data class ReplyList(
    @SerializedName("collectAvatar") var collectAvatar: String,
    @SerializedName("collectName") var collectName: String,
    @SerializedName("collectId") var collectId: Int,
    @SerializedName("collectType") var collectType: Int,
    @SerializedName("commentId") var commentId: Int,
    @SerializedName("commentNumber") var commentNumber: String,
    @SerializedName("content") var content: String,
    @SerializedName("createTime") var createTime: String,
    @SerializedName("getLikeNumber") var getLikeNumber: String,
    @SerializedName("isLike") var isLike: Int,
    @SerializedName("toCollectId") var toCollectId: Int,
    @SerializedName("toCollectType") var toCollectType: Int,
    @SerializedName("toCollectName") var toCollectName: String
)
