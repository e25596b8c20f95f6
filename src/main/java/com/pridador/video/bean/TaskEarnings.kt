package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * 说明：金币收益数据
 */
data class TaskEarnings(
        @SerializedName("amount")
        var amount: Double,
        @SerializedName("coinCount")
        var coinCount: Long,
        @SerializedName("duration")
        var duration: Int,
        @SerializedName("lockAmount")
        var lockAmount: Double
)
