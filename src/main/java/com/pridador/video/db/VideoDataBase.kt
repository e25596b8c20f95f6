/*
 * Declares a Room database, schema version 1, that stores UploadVideoInfo rows through videoDao().
 */
package com.pridador.video.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.upload.UploadVideoInfo

@Database(entities = [UploadVideoInfo::class], version = 1, exportSchema = false)
abstract class VideoDataBase : RoomDatabase(){
    abstract fun videoDao(): VideoDao

    companion object
}
