/*
 * Gson maps a JSON object's list and number keys onto one reply page.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ReplyData(
    @SerializedName("list") var list: ArrayList<ReplyList>,
    @SerializedName("number") var numberCount: String
)
