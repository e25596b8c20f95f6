/*
 * Holds the daily welfare figures from JSON: a coin count and four durations, all plain Ints with
 * no unit conversion applied here.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class DailyWelfare(
    @SerializedName("coinCount")
    var coinCount: Int,
    @SerializedName("firstStageDuration")
    var firstStageDuration: Int,
    @SerializedName("duration")
    var duration: Int,
    @SerializedName("totalDuration")
    var totalDuration: Int,
    @SerializedName("watchDuration")
    var watchDuration: Int
)
