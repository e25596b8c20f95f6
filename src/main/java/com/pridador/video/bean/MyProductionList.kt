/*
 * Holds one entry of a production list, read by Gson; each property is bound to a JSON key through
 * @SerializedName, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

/**
 * The property h5PlayLink reads the JSON key h5Link; counts such as playNumber and likeNumber are
 * Strings, while flags and sizes are Int.
 */
data class MyProductionList(
    @SerializedName("checkStatus")
    var checkStatus:Int,
    @SerializedName("picUrl")
    var picUrl:String,
    @SerializedName("picType")
    var picType:Int,
    @SerializedName("videoId")
    var videoId:Int,
    @SerializedName("videoTitle")
    var videoTitle:String,
    @SerializedName("playNumber")
    var playNumber:String,
    @SerializedName("authorId")
    var authorId: Long,
    @SerializedName("commentNumber")
    var commentNumber:String,
    @SerializedName("h5Link")
    var h5PlayLink:String,
    @SerializedName("isTop")
    var isTop:Int,
    @SerializedName("likeNumber")
    var likeNumber:String,
    @SerializedName("motionGraphUrl")
    var motionGraphUrl:String,
    @SerializedName("picH")
    var picH:Int,
    @SerializedName("picW")
    var picW:Int,
    @SerializedName("playLink")
    var playLink:String,
    @SerializedName("isLike")
    var isLike:Int
)
