package com.pridador.video.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 互动消息实体
 */
@Parcelize
data class InteractMsg(
    @SerializedName("content")
    var content:String,
    @SerializedName("createTime")
    var createTime:String,
    @SerializedName("id")
    var id:Int,
    @SerializedName("readStatus")
    var readStatus:Int,
    @SerializedName("title")
    var title:String
): Parcelable
