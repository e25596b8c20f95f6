/*
 * Profile of another user, read by Gson; each property reads the JSON key of the same name.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * Counts such as fanNumber arrive as String and ids as Long, while isCollected is an Int.
 */
data class OtherUserInfo(
    @SerializedName("auid")
    var auid:Long,
    @SerializedName("collectNumber")
    var collectNumber:String,
    @SerializedName("fanNumber")
    var fanNumber:String,
    @SerializedName("getLikeNumber")
    var getLikeNumber:String,
    @SerializedName("isCollected")
    var isCollected:Int,
    @SerializedName("phoneNumber")
    var phoneNumber:String,
    @SerializedName("userAvatar")
    var userAvatar:String,
    @SerializedName("userId")
    var userId:Long,
    @SerializedName("userName")
    var userName:String
)
