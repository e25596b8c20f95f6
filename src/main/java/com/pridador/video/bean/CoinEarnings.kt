/*
 * Holds one coin earnings record, each property bound to its JSON key through Gson's
 * SerializedName; createTime stays an unparsed String.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class CoinEarnings(
    @SerializedName("coinCount")
    var coinCount: Int,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("id")
    var id: Int
)
