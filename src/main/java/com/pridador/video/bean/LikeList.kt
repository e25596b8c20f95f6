package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * 收藏列表
 */
data class LikeList(// 图片地址
        @SerializedName("picUrl") var picUrl: String,
        // 图片类型
        @SerializedName("picType") var picType: Int,
        // 视频id
        @SerializedName("videoId") var videoId: Int, // 视频名称
        @SerializedName("videoTitle") var videoTitle: String, // 收藏id（视频id或者素材包id）
        @SerializedName("collectId") var collectId: Int, // 收藏名称
        @SerializedName("collectName") var collectName: String, // 收藏封面
        @SerializedName("collectAvatar") var collectAvatar: String, // 收藏类型
        @SerializedName("collectType") var collectType: Int, // 图片宽度
        @SerializedName("picW") var picW: Int, // 图片高度
        @SerializedName("picH") var picH: Int,
        @SerializedName("checkStatus") var checkStatus: Int, // 点赞数
        @SerializedName("likeNumber") var likeNumber: String
)
