/*
 * Holds one award notice parsed by Gson, with each property bound to its JSON key.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class AwardTipsData(
    @SerializedName("rewardName")
    val rewardName:String,
    @SerializedName("nickName")
    val nickName:String,
    @SerializedName("description")
    val description:String
)
