/*
 * Carries a third-party account's type, avatar and name from JSON; every field is nullable, so
 * callers must handle missing values.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class ThirdInfo(
        @SerializedName("type")
        var type: Int?,
        @SerializedName("userAvatar")
        var userAvatar: String?,
        @SerializedName("userName")
        var userName: String?
)
