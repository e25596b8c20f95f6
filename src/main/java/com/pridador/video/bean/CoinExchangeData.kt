/*
 * Maps one coin exchange entry from JSON; unlike its sibling beans it is not a data class, so
 * equality is by identity.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

class CoinExchangeData(
    @SerializedName("id")
    var id: Int,
    @SerializedName("coinCount")
    var coinCount: Int,
    @SerializedName("description")
    var description: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("picPath")
    var picPath: String
)
