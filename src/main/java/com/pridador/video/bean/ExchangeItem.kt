package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * 狗币兑换
 */
data class ExchangeItem(
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("coinCount")
    var coinCount: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String
)
