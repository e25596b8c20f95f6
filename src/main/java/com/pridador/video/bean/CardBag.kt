/*
 * Holds one card bag entry parsed by Gson; its time fields stay as unparsed strings.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class CardBag (
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("expiryTime")
    val expiryTime: String,
    @SerializedName("rewardName")
    val rewardName: String,
    @SerializedName("updateTime")
    val updateTime: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("state")
    var state: Int,
    @SerializedName("rewardType")
    val rewardType: Int,
)
