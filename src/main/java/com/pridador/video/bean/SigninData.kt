/*
 * Gson maps currentDayStatus and number onto status and signCount, so JSON keys differ from
 * property names.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SigninData(
    @SerializedName("currentDayStatus") val status: Int,
    @SerializedName("list") val list: ArrayList<SigninDay>,
    @SerializedName("number") val signCount: Int
)
