/*
 * Wraps a single integer time value that Gson reads from the "time" key.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class TimeDownData(
        @SerializedName("time")
        var time: Int
)
