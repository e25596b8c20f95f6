/*
 * Holds one comment entry from JSON: the collect-prefixed fields, content, creation time, counts
 * and the isLike value.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * commentNumber and getLikeNumber are kept as Strings, while isLike and collectType are Ints left
 * uninterpreted here.
 */
data class CommentsList(
    @SerializedName("collectAvatar")
    var collectAvatar: String,
    @SerializedName("collectName")
    var collectName: String,
    @SerializedName("collectId")
    var collectId: Int,
    @SerializedName("collectType")
    var collectType: Int,
    @SerializedName("commentNumber")
    var commentNumber: String,
    @SerializedName("content")
    var content: String,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("getLikeNumber")
    var getLikeNumber: String,
    @SerializedName("isLike")
    var isLike: Int,
    @SerializedName("postId")
    var postId: Int
)
