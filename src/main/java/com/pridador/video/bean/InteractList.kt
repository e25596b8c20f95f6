/*
 * Holds one interaction record read by Gson from JSON, carrying push, post, comment, collect and
 * video ids as Long, plus content, status and two time strings.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * Unlike InteractMsg, this type is not Parcelable, so it cannot be put into a Bundle as is.
 */
data class InteractList(
    @SerializedName("pushId")
    var pushId:Long,
    @SerializedName("postId")
    var postId:Long,
    @SerializedName("commentId")
    var commentId:Long,
    @SerializedName("type")
    var type:Int,
    @SerializedName("collectId")
    var collectId:Long,
    @SerializedName("collectType")
    var collectType:Int,
    @SerializedName("collectName")
    var collectName:String,
    @SerializedName("collectAvatar")
    var collectAvatar:String,
    @SerializedName("content")
    var content:String,
    @SerializedName("createTime")
    var createTime:String,
    @SerializedName("commentTime")
    var commentTime:String,
    @SerializedName("videoId")
    var videoId:Long,
    @SerializedName("status")
    var status:Int
)
