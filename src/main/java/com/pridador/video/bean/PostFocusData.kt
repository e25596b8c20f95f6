package com.pridador.video.bean

data class PostFocusData(
    var action: Int, //1关注 2取消关注
    var collectId: Long, //用户ID
    var collectName: String, //用户名称
    var collectType: Int //关注类别 1.用户 2.专辑
)
