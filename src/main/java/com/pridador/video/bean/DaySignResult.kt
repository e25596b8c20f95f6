/*
 * Carries the day-sign response: String code and msg plus coinCount, all read-only vals.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class DaySignResult(
    @SerializedName("code")
    val code: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("coinCount")
    val coinCount: Int
)
