package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * 系统消息响应
 */
data class InformData(
    @SerializedName("number")
    var number:String,
    @SerializedName("list")
    var list: ArrayList<InformList>
)
