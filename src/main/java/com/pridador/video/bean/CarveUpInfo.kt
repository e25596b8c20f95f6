/*
 * Holds one carve-up entry parsed by Gson, with its image and redirect URLs kept as plain strings.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class CarveUpInfo(
    @SerializedName("id")
    val id:Int,
    @SerializedName("showStatus")
    val showStatus:Int,
    @SerializedName("type")
    val type:Int,
    @SerializedName("imgUrl")
    val imgUrl:String,
    @SerializedName("name")
    val name:String,
    @SerializedName("redirectUrl")
    val redirectUrl:String,
)
