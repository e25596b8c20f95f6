package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * isCollected uses 1 for followed and 2 for not followed. collectId is a Long, while
 * PlayInfo.collectId is an Int.
 */
data class RecFocusData(
    @SerializedName("isCollected")
    var isCollected: Int, //是否关注 1 已关注 2未关注
    @SerializedName("collectName")
    var collectName: String,//用户名称
    @SerializedName("collectAvatar")
    var collectAvatar : String,//头像路径
    @SerializedName("collectId")
    var collectId: Long,//用户id
    @SerializedName("collectType")
    var collectType: Int,//关注类别 1.用户 2.专辑
    @SerializedName("worksNums")
    var worksNums : Int//个人作品总数
)
