/*
 * Holds recommended follow entries from the JSON key list, with count beside them.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RecUserData(
    @SerializedName("list")
    var list :ArrayList<RecFocusData>,
    @SerializedName("count")
    var count : Int //总数
)
