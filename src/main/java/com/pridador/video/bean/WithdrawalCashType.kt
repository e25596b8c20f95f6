/*
 * Describes one cash withdrawal option as read-only values; Gson fills amount, dailyCount,
 * cornerScheme, description, name and id from the JSON keys of the same names.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class WithdrawalCashType(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("dailyCount")
    val dailyCount: Int,
    @SerializedName("cornerScheme")
    val cornerScheme: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: Int
)
