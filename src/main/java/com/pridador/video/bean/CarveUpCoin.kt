/*
 * Wraps a single coin count parsed by Gson from the JSON key coinCount.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class CarveUpCoin(
    @SerializedName("coinCount")
    val coinCount:Int
)
