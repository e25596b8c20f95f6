/*
 * Gson-mapped user record in which two properties take names that differ from their JSON keys:
 * userPhoto reads "userAvatar" and token reads "uToken".
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * Only auid is nullable. Age and id are Strings while userId is a Long, so Gson parses each under
 * those types. Renaming a property keeps parsing intact as long as its annotation stays.
 */
data class UserInfo(
    @SerializedName("userAvatar") var userPhoto: String,
    @SerializedName("userName") var userName: String,
    @SerializedName("sex") var sex: Int,
    @SerializedName("isFirst") var isFirst: Int,
    @SerializedName("age") var age: String,
    @SerializedName("userId") var userId: Long,
    @SerializedName("auid") var auid: Long?,
    @SerializedName("uToken") var token: String,
    @SerializedName("phoneNumber") var phoneNumber: String,
    @SerializedName("id") var id: String,
    @SerializedName("description") var description: String,
    @SerializedName("descriptionStatus") var descriptionStatus: Int,
    @SerializedName("verifyDescription") var verifyDescription: String,
    @SerializedName("verifyImg") var verifyImg: String,
    @SerializedName("verifyName") var verifyName: String
)
