/*
 * Checks Room's upload DAO against the database file itself. It builds the database named
 * UploadVideoInfo with main-thread queries allowed, writes four rows, updates and deletes by user,
 * and reads the table back through plain read-only SQLite.
 */
package com.pridador.video.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.upload.UploadVideoInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoDataBaseTest {

    @Test
    fun uploadRowsAreStoredUpdatedAndDeletedInTheDatabaseFile() {
        val app = RuntimeEnvironment.getApplication()
        val dao = Room.databaseBuilder(app, VideoDataBase::class.java, "UploadVideoInfo").allowMainThreadQueries().build().videoDao()
        fun upload(user: Long, path: String) = UploadVideoInfo().apply { userId = user; videoPath = path; duration = 15_000 }
        // Opened lazily, only at the first rows() call, after Room has created the file.
        val file by lazy { SQLiteDatabase.openDatabase(app.getDatabasePath("UploadVideoInfo").path, null, SQLiteDatabase.OPEN_READONLY) }
        // Each row becomes its selected columns joined by spaces, ordered by userID.
        fun rows() = file.rawQuery("select userID, videoPath, progress, haveCosStatus, haveUploaded, duration from UploadVideoInfo order by userID", null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString(" ") { c.getString(it) } else null }.toList()
        }

        listOf(upload(1, "/a.mp4"), upload(2, "/b.mp4"), upload(3, "/c.mp4"), upload(2, "/b2.mp4")).forEach(dao::insert)
        // Per the expected rows, this sets progress 40 and cos status 1 on user 1. The calls below
        // set cos status 2 and uploaded 1 on user 2, and remove user 3.
        dao.updateProgress(40, 1, 1)
        dao.updateCosStatus(2, 2)
        dao.updateUploaded(1, 2)
        dao.delete(3)
        // User 2 keeps only /b2.mp4, so the second insert for the same userID replaced the first.
        assertEquals(listOf("1 /a.mp4 40 1 0 15000", "2 /b2.mp4 0 2 1 15000"), rows())

        dao.deleteAll()
        assertEquals(emptyList<String>(), rows())
    }
}
