/*
 * Declares the Room operations on the UploadVideoInfo table. insert replaces a row on conflict,
 * deleteAll clears the table, and the remaining calls match rows by userID. VideoDao_Impl carries
 * out each operation.
 */
package com.pridador.video.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.upload.UploadVideoInfo

@Dao
interface VideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: UploadVideoInfo)

    @Query("delete from UploadVideoInfo ")
    fun deleteAll()

    @Query("delete from UploadVideoInfo where UploadVideoInfo.userID=:userId")
    fun delete(userId: Long)

    /**
     * progress and haveCosStatus are written together in one statement.
     */
    @Query("UPDATE UploadVideoInfo SET progress = :progress , haveCosStatus=:haveCosStatus WHERE userID = :userId")
    fun updateProgress(progress: Int, haveCosStatus: Int, userId: Long)

    @Query("UPDATE UploadVideoInfo SET haveCosStatus=:haveCosStatus WHERE userID = :userId")
    fun updateCosStatus(haveCosStatus: Int, userId: Long)

    @Query("UPDATE UploadVideoInfo SET haveUploaded=:haveUploaded WHERE userID = :userId")
    fun updateUploaded(haveUploaded: Int, userId: Long)
}
