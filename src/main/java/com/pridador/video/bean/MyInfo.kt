/*
 * Holds a user's profile read from JSON by Gson, with each property taking the value of the JSON
 * key named in its @SerializedName.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * The counts collectNumber, fanNumber and getLikeNumber, along with age and id, are Strings, but
 * userId is a Long; the status fields are Ints beside the verify text and image fields.
 */
data class MyInfo(
    @SerializedName("collectNumber") var collectNumber: String,
    @SerializedName("fanNumber") var fanNumber: String,
    @SerializedName("getLikeNumber") var getLikeNumber: String,
    @SerializedName("imgStatus") var imgStatus: Int,
    @SerializedName("nameStatus") var nameStatus: Int,
    @SerializedName("phoneNumber") var phoneNumber: String,
    @SerializedName("userId") var userId: Long,
    @SerializedName("userName") var userName: String,
    @SerializedName("userAvatar") var userAvatar: String,
    @SerializedName("sex") var sex: Int,
    @SerializedName("age") var age: String,
    @SerializedName("id") var id: String,
    @SerializedName("description") var description: String,
    @SerializedName("descriptionStatus") var descriptionStatus: Int,
    @SerializedName("verifyDescription") var verifyDescription: String,
    @SerializedName("verifyImg") var verifyImg: String,
    @SerializedName("verifyName") var verifyName: String
)
