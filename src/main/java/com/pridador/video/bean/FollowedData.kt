/*
 * Gson model for a followed list, where the count is an Int, unlike in FansData.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class FollowedData(
    @SerializedName("number")
    var count: Int,
    @SerializedName("list")
    var list: List<FollowedList>
)
