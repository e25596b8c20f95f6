/*
 * Holds one system message entry that Gson reads from JSON, as found in the list of InformData.
 */
package com.pridador.video.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InformList(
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
):Parcelable
