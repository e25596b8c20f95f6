/*
 * Holds one sign-in day as Gson reads it from JSON, including the day's reward count and its
 * integer sign-in status.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class SigninDay(
        @SerializedName("description")
        var description: String,
        @SerializedName("id")
        var id: Int,
        @SerializedName("name")
        var name: String,
        @SerializedName("rewardCount")
        var rewardCount: Int,
        @SerializedName("signinStatus")
        var signinStatus: Int
)
