/*
 * Pairs an amount with a coin count; coinCount is a Long here, unlike the Int in CarveUpCoin.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class CoinChangeResult (
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("coinCount")
    var coinCount: Long,
)
