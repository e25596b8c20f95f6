/*
 * Gson model for an advertiser status record, holding numeric id, status and type codes next to
 * the advertiser code, id and name.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class ADStatusData(
    @SerializedName("advertiserCode")
    var advertiserCode: String,
    @SerializedName("advertiserId")
    var advertiserId: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("type")
    var type: Int
)
