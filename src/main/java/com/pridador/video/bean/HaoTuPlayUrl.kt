/*
 * Gson model for one playback source.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class HaoTuPlayUrl(
    @SerializedName("code")
    var code:String,
    @SerializedName("name")
    var name:String,
    @SerializedName("size")
    var size:String,
    @SerializedName("uri")
    var playUrl:String
)
