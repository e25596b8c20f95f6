/*
 * Gson model holding a list of videos and a count kept as text.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class FocusInfoData(
    @SerializedName("list")
    var list: ArrayList<VideoData>,
    @SerializedName("number")
    var number: String
)
