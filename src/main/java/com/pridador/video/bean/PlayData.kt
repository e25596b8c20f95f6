/*
 * Gson wrapper for the PlayInfo array under the JSON key list.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PlayData(
    @SerializedName("list")
    var list:ArrayList<PlayInfo>
)
