/*
 * Room entity for the UploadVideoInfo table that records a video upload: video path and URI, cover
 * path and position, description, duration, progress, status flags and the path after upload.
 */
package app.upload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "UploadVideoInfo")
class UploadVideoInfo {
    /**
     * userID is the primary key, so the table holds at most one upload row per user.
     */
    @PrimaryKey
    @ColumnInfo(name = "userID")
    var userId: Long = 0

    @ColumnInfo(name = "progress")
    var progress: Int = 0 //视频上传进度

    @ColumnInfo(name = "haveCosStatus")
    var haveCosStatus: Int = 0

    @ColumnInfo(name = "haveUploaded")
    var haveUploaded: Int = 0

    @ColumnInfo(name = "duration")
    var duration = 0L   //视频时长

    @ColumnInfo(name = "coverPosition")
    var coverPosition: String = ""   //视频封面的图片位置

    @ColumnInfo(name = "coverPath")
    var coverPath: String = ""   //视频封面的图片

    @ColumnInfo(name = "videoPath")
    var videoPath: String = ""  //视频文件

    @ColumnInfo(name = "videoUri")
    var videoUri: String = ""   //视频Uri

    @ColumnInfo(name = "videoDescription")
    var videoDescription: String = ""  //视频描述

    @ColumnInfo(name = "uploadCosPath")
    var uploadCosPath: String = ""   //上传之后的路径


}
