package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * 说明：定时任务信息
 */
data class TaskSchedule(
        @SerializedName("duration")
        var duration: Int,
        @SerializedName("totalDuration")
        var totalDuration: Int,
        @SerializedName("coinCount")
        var coinCount: Int,
)
