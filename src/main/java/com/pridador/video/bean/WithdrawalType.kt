/*
 * Holds a withdrawal method's name, nickname and integer status, mapped from JSON by Gson.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class WithdrawalType(
    @SerializedName("name")
    var name: String,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("status")
    var status: Int
)
