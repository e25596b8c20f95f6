package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * 点赞消息响应
 */
data class LikeData(
    @SerializedName("number")
    var number:String,
    @SerializedName("list")
    var list: ArrayList<LikeList>

)
