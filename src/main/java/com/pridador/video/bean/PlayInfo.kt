/*
 * Holds one video's details as read from JSON with Gson: the video and its links, the user or
 * album it belongs to, the follow and like flags, the counters and the cover image size. Each
 * field is bound to its JSON key by @SerializedName, so the key does not have to match the Kotlin
 * name, as playUrl reads the key playLink.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * The like, comment and play counts are kept as strings, so they must be parsed before any
 * arithmetic.
 */
data class PlayInfo(
    @SerializedName("videoId")
    var videoId: Long ,//视频ID
    @SerializedName("videoTitle")
    var videoTitle: String ,//视频标题
    @SerializedName("playLink")
    var playUrl: String ,//视频播放地址
    @SerializedName("collectName")
    var collectName: String ,//用户名称
    @SerializedName("collectAvatar")
    var collectAvatar: String ,//用户头像地址
    /**
     * 1 用户 2专辑
     */
    @SerializedName("collectType")
    var collectType: Int ,
    @SerializedName("collectId")
    var collectId: Int ,//用户ID专辑ID
    /**
     * 1 已关注 2 未关注
     */
    @SerializedName("isCollected")
    var isCollected: Int ,
    /**
     * 1 已点赞 2 未点赞
     */
    @SerializedName("isLike")
    var isLike: Int ,
    @SerializedName("likeNumber")
    var likeNumber: String ,//视频点赞数量
    @SerializedName("commentNumber")
    var commentNumber: String ,//视频评论数量
    @SerializedName("playNumber")
    var playNumber: String ,//视频播放量
    @SerializedName("checkStatus")
    var checkStatus : Int,//审核状态 1 已审核 2 未审核
    @SerializedName("h5Link")
    var h5Link: String ,//视频H5链接地址
    @SerializedName("motionGraphUrl")
    var motionGraphUrl : String,//动效图片
    @SerializedName("picH")
    var picH: Int ,//图片高度
    @SerializedName("picW")
    var picW: Int ,//图片宽度
    @SerializedName("picUrl")
    var picUrl: String,//图片地址
    @SerializedName("vid")
    var vid: String ,//vid地址
    @SerializedName("isMyself")
    var isMyself : Int,//是否是本人 1 是 2 否
)
