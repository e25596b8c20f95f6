package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * 互动消息响应
 */
data class InteractData(
    @SerializedName("number")
    var number:String,
    @SerializedName("list")
    var list: ArrayList<InteractMsg>

)
