/*
 * Gson model for one task with its total and finished counts.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class IncentiveTaskData(
    @SerializedName("taskCount")
    val taskCount: Int,
    @SerializedName("finishTaskCount")
    var finishTaskCount: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("advertiserCode")
    val advertiserCode: String
)
