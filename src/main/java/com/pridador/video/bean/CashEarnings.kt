/*
 * Holds one cash earnings record parsed by Gson; amount is a Double and createTime an unparsed
 * string.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class CashEarnings (
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("id")
    var id: Int,
)
