/*
 * Opens and checks a Room-managed SQLite database that holds one table, UploadVideoInfo, keyed by
 * userID. createOpenHelper hands a RoomOpenHelper delegate to the configured factory, and that
 * delegate creates, drops and validates the table and passes lifecycle events on to any registered
 * callbacks. The invalidation tracker watches that same table. clearAllTables empties it off the
 * main thread. videoDao builds one DAO per database instance, and all threads share it.
 */
package com.pridador.video.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class VideoDataBase_Impl extends VideoDataBase {
    /**
     * Declared volatile so that the unlocked first read in videoDao sees an instance that another
     * thread has fully built.
     */
    private volatile VideoDao _videoDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 is the schema version. The two strings passed after the delegate are the identity
        // and legacy hashes, which the helper compares with room_master_table to detect a changed
        // schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // userID is the only primary key, so the table holds one row per user, and every
                // column rejects null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UploadVideoInfo` (`userID` INTEGER NOT NULL, `coverPosition` TEXT NOT NULL, `coverPath` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `videoUri` TEXT NOT NULL, `videoDescription` TEXT NOT NULL, `uploadCosPath` TEXT NOT NULL, `progress` INTEGER NOT NULL, `haveCosStatus` INTEGER NOT NULL, `haveUploaded` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`userID`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in row 42. INSERT OR REPLACE keeps that one row current
                // on every create, so later opens have a single value to compare.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '510d7a446cb8eeef7ff43a49a1faaa4f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `UploadVideoInfo`");
                // mCallbacks is null when no callbacks were registered. Otherwise each callback
                // gets onDestructiveMigration after the table is dropped.
                if (VideoDataBase_Impl.this.mCallbacks != null) {
                    int size = VideoDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        VideoDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (VideoDataBase_Impl.this.mCallbacks != null) {
                    int size = VideoDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        VideoDataBase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is set before the tracker is initialised and before the callbacks run,
                // so anything they call through this instance already finds the open database.
                VideoDataBase_Impl.this.mDatabase = supportSQLiteDatabase;
                VideoDataBase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (VideoDataBase_Impl.this.mCallbacks != null) {
                    int size = VideoDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        VideoDataBase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers before any migration step touches the schema.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected shape of the table: 11 columns, all marked not-null. userID
                // has primary-key position 1 and every other column has 0, matching the
                // single-column key in the CREATE statement.
                HashMap hashMap = new HashMap(11);
                hashMap.put("userID", new TableInfo.Column("userID", "INTEGER", true, 1, null, 1));
                hashMap.put("coverPosition", new TableInfo.Column("coverPosition", "TEXT", true, 0, null, 1));
                hashMap.put("coverPath", new TableInfo.Column("coverPath", "TEXT", true, 0, null, 1));
                hashMap.put("videoPath", new TableInfo.Column("videoPath", "TEXT", true, 0, null, 1));
                hashMap.put("videoUri", new TableInfo.Column("videoUri", "TEXT", true, 0, null, 1));
                hashMap.put("videoDescription", new TableInfo.Column("videoDescription", "TEXT", true, 0, null, 1));
                hashMap.put("uploadCosPath", new TableInfo.Column("uploadCosPath", "TEXT", true, 0, null, 1));
                hashMap.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                hashMap.put("haveCosStatus", new TableInfo.Column("haveCosStatus", "INTEGER", true, 0, null, 1));
                hashMap.put("haveUploaded", new TableInfo.Column("haveUploaded", "INTEGER", true, 0, null, 1));
                hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo tableInfo = new TableInfo("UploadVideoInfo", hashMap, foreignKeys, indices);
                // Reads the live table's columns, foreign keys and indices from the open database
                // so they can be compared field by field with the expected TableInfo.
                TableInfo existing = TableInfo.read(supportSQLiteDatabase, "UploadVideoInfo");
                if (tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On any mismatch, returns false with both the expected and the found
                // descriptions, so the error shows exactly which column differs.
                return new RoomOpenHelper.ValidationResult(false, "UploadVideoInfo(com.pridador.video.db.UploadVideoInfo).\n Expected:\n" + tableInfo + "\n" + " Found:\n" + existing);
            }
        }, "510d7a446cb8eeef7ff43a49a1faaa4f", "b785dc2fb0c04b0c5f2458b7bff2bfbb");
        // The database file takes the configured name, and openHelper is set as the callback, so
        // create, upgrade and open events all go through the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(openHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no view-to-table mappings, so only
        // UploadVideoInfo is observed for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "UploadVideoInfo");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and VACUUM below
        // block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `UploadVideoInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction so that deleted pages are flushed from the
            // WAL. VACUUM runs only when no outer transaction is still open, because SQLite
            // refuses to VACUUM inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public VideoDao videoDao() {
        // This is double-checked locking: the fast path skips the lock once the DAO exists, and
        // the second null check inside the lock stops two racing threads from each building one.
        if (_videoDao != null) {
            return _videoDao;
        }
        synchronized (this) {
            if (_videoDao == null) {
                _videoDao = new VideoDao_Impl(this);
            }
            return _videoDao;
        }
    }
}
