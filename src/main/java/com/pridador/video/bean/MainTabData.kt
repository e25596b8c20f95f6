/*
 * Holds one feed item's fields as Gson fills them from the JSON keys named in each SerializedName,
 * and lets the item travel through an Android Parcel. writeToParcel flattens every property in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so both lists must change together.
 */
package com.pridador.video.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MainTabData(
    // 审核结果
    @SerializedName("checkStatus") var checkStatus: Int,
    // 头像
    @SerializedName("collectAvatar") var collectAvatar: String,
    // 投稿id
    @SerializedName("collectId") var collectId: Int,
    // 投稿名
    @SerializedName("collectName") var collectName: String,
    @SerializedName("collectType") var collectType: Int,
    // 被评论数
    @SerializedName("commentNumber") var commentNumber: String,
    @SerializedName("fromType") var fromType: Int,
    @SerializedName("gifState") var gifState: Int,
    // h5地址
    @SerializedName("h5Link") var h5Link: String,
    // 被点赞数
    @SerializedName("likeNumber") var likeNumber: String,
    // 动图地址
    @SerializedName("motionGraphUrl") var motionGraphUrl: String,
    // 图片高度
    @SerializedName("picH") var picH: Int,
    // 图片类型
    @SerializedName("picType") var picType: Int,
    // 图片地址
    @SerializedName("picUrl") var picUrl: String,
    // 图片宽度
    @SerializedName("picW") var picW: Int,
    // 播放地址
    @SerializedName("playLink") var playLink: String,
    // 被播放数
    @SerializedName("playNumber") var playNumber: String,
    @SerializedName("vid") var vid: String,
    // 视频id
    @SerializedName("videoId") var videoId: Int,
    // 视频名
    @SerializedName("videoTitle") var videoTitle: String,
    // 显示顺序
    @SerializedName("sort") var sort: Int
) : Parcelable {
    /**
     * Reads the 21 values in exactly the sequence writeToParcel wrote them, and a null string
     * becomes an empty one so the non-null String properties hold. Reordering a field, or adding
     * one on a single side only, shifts every later read onto the wrong value.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readInt(),
        source.readString() ?: "",
        source.readInt(),
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readString() ?: "",
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readString() ?: "",
        source.readInt()
    )

    /**
     * Writes ints and strings in declaration order, mirroring the Parcel constructor; flags is not
     * used, and with returns the Unit of the last write.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(checkStatus)
        writeString(collectAvatar)
        writeInt(collectId)
        writeString(collectName)
        writeInt(collectType)
        writeString(commentNumber)
        writeInt(fromType)
        writeInt(gifState)
        writeString(h5Link)
        writeString(likeNumber)
        writeString(motionGraphUrl)
        writeInt(picH)
        writeInt(picType)
        writeString(picUrl)
        writeInt(picW)
        writeString(playLink)
        writeString(playNumber)
        writeString(vid)
        writeInt(videoId)
        writeString(videoTitle)
        writeInt(sort)
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, the form the Parcelable machinery looks up
         * by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MainTabData> = object : Parcelable.Creator<MainTabData> {
            override fun createFromParcel(source: Parcel): MainTabData = MainTabData(source)
            // The elements start as null for the caller to fill.
            override fun newArray(size: Int): Array<MainTabData?> = arrayOfNulls(size)
        }
    }
}
