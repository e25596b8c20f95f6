/*
 * Gson model that pairs a fan total, kept as text, with its entries.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class FansData(
    @SerializedName("number")
    var count: String,
    @SerializedName("list")
    var list: List<FansList>
)
