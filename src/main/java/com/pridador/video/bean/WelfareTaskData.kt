/*
 * Holds a welfare task's name, description and redirect URL, read from JSON by Gson.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class WelfareTaskData(
    @SerializedName("redirectUrl")
    var redirectUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String
)
