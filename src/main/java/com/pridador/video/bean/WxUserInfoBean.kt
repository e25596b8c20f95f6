package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * nickname  用户昵称
openid  用户的唯一标识
sex  用户的性别
headimgurl  用户头像
*/
data class WxUserInfoBean(
        @SerializedName("headimgurl") var headimgurl: String,
        @SerializedName("nickname") var nickname: String,
        @SerializedName("openid") var openid: String,
        @SerializedName("sex") var sex: Int
)
