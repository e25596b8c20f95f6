/*
 * Gson model holding the single integer coinCount read from the JSON key of the same name.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class AwardCoinData(
    @SerializedName("coinCount")
    val coinCount: Int
)
