/*
 * Gson model for advertiser details, where each property maps to the JSON key of the same name and
 * intervalTime is read as an integer.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class ADInfo(
    @SerializedName("advertiserCode")
    var advertiserCode: String,
    @SerializedName("advertiserId")
    var advertiserId: String,
    @SerializedName("advertiserName")
    var advertiserName: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("intervalTime")
    var intervalTime: Int
)
