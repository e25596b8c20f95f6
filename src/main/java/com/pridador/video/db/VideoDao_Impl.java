/*
 * Implements VideoDao on a RoomDatabase. The constructor builds one reusable statement per
 * operation. insert binds an UploadVideoInfo through an insertion adapter, and every other
 * operation goes through execute, which binds long arguments and runs the statement. Each call
 * opens its own transaction and commits only if the statement returns normally; an exception rolls
 * the transaction back and propagates to the caller.
 */
package com.pridador.video.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.upload.UploadVideoInfo;

public final class VideoDao_Impl implements VideoDao {
    /**
     * Every method opens and closes its transaction on this database.
     */
    private final RoomDatabase __db;
    /**
     * This builds and caches the insert statement. insert(entity) binds the fields through bind
     * below and executes the statement.
     */
    private final EntityInsertionAdapter<UploadVideoInfo> __insertionAdapterOfUploadVideoInfo;
    /**
     * Each SharedSQLiteStatement compiles its query once and hands the compiled statement out
     * through acquire. release must follow each acquire so that the statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;
    private final SharedSQLiteStatement __preparedStmtOfUpdateCosStatus;
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploaded;

    public VideoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        /*
         * Binds one UploadVideoInfo to the insert statement. Bind index n is the n-th column listed in
         * createQuery, so the two lists must change together.
         */
        this.__insertionAdapterOfUploadVideoInfo = new EntityInsertionAdapter<UploadVideoInfo>(__db) {
            @Override
            public String createQuery() {
                // userID is the primary key, so inserting an existing userID replaces the whole stored row
                // instead of failing.
                return "INSERT OR REPLACE INTO `UploadVideoInfo` (`userID`,`coverPosition`,`coverPath`,`videoPath`,`videoUri`,`videoDescription`,`uploadCosPath`,`progress`,`haveCosStatus`,`haveUploaded`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UploadVideoInfo uploadVideoInfo) {
                supportSQLiteStatement.bindLong(1, uploadVideoInfo.getUserId());
                // A null string binds as SQL NULL. The table declares every column NOT NULL, so a row
                // holding one is rejected.
                if (uploadVideoInfo.getCoverPosition() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, uploadVideoInfo.getCoverPosition());
                }
                if (uploadVideoInfo.getCoverPath() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, uploadVideoInfo.getCoverPath());
                }
                if (uploadVideoInfo.getVideoPath() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, uploadVideoInfo.getVideoPath());
                }
                if (uploadVideoInfo.getVideoUri() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, uploadVideoInfo.getVideoUri());
                }
                if (uploadVideoInfo.getVideoDescription() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, uploadVideoInfo.getVideoDescription());
                }
                if (uploadVideoInfo.getUploadCosPath() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, uploadVideoInfo.getUploadCosPath());
                }
                // The numeric fields use bindLong and have no null branch, so only the six string
                // columns can ever bind NULL.
                supportSQLiteStatement.bindLong(8, uploadVideoInfo.getProgress());
                supportSQLiteStatement.bindLong(9, uploadVideoInfo.getHaveCosStatus());
                supportSQLiteStatement.bindLong(10, uploadVideoInfo.getHaveUploaded());
                supportSQLiteStatement.bindLong(11, uploadVideoInfo.getDuration());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this removes every upload row.
                return "delete from UploadVideoInfo ";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // userID is the primary key, so at most one row goes.
                return "delete from UploadVideoInfo where UploadVideoInfo.userID=?";
            }
        };
        this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Bind order is progress, then haveCosStatus, then userID third.
                return "UPDATE UploadVideoInfo SET progress = ? , haveCosStatus=? WHERE userID = ?";
            }
        };
        this.__preparedStmtOfUpdateCosStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This changes only haveCosStatus. Bind it first and userID second.
                return "UPDATE UploadVideoInfo SET haveCosStatus=? WHERE userID = ?";
            }
        };
        this.__preparedStmtOfUpdateUploaded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This changes only haveUploaded. Bind it first and userID second.
                return "UPDATE UploadVideoInfo SET haveUploaded=? WHERE userID = ?";
            }
        };
    }

    @Override
    public void insert(UploadVideoInfo info) {
        // This rejects a call made from inside a suspending Room transaction before any statement
        // runs.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its cached statement, binds info through bind above, executes
            // it and releases it.
            __insertionAdapterOfUploadVideoInfo.insert(info);
            // Success is marked only after the insert returns. If the insert throws,
            // endTransaction in the finally block rolls back and the exception propagates.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // There are no arguments, so execute binds nothing.
        execute(__preparedStmtOfDeleteAll);
    }

    @Override
    public void delete(long userId) {
        // userId binds to the single placeholder.
        execute(__preparedStmtOfDelete, userId);
    }

    @Override
    public void updateProgress(int progress, int haveCosStatus, long userId) {
        // The int arguments widen to long in the varargs array so that execute can bind every
        // value with bindLong.
        execute(__preparedStmtOfUpdateProgress, progress, haveCosStatus, userId);
    }

    @Override
    public void updateCosStatus(int haveCosStatus, long userId) {
        execute(__preparedStmtOfUpdateCosStatus, haveCosStatus, userId);
    }

    @Override
    public void updateUploaded(int haveUploaded, long userId) {
        execute(__preparedStmtOfUpdateUploaded, haveUploaded, userId);
    }

    /** Binds args in order to the statement's parameters and runs it in a transaction. */
    private void execute(SharedSQLiteStatement statement, long... args) {
        __db.assertNotSuspendingTransaction();
        // acquire returns the compiled statement, or a fresh one if that statement is already in
        // use. release in the finally block hands it back after the transaction ends.
        final SupportSQLiteStatement _stmt = statement.acquire();
        for (int i = 0; i < args.length; i++) {
            // SQLite parameters are 1-based, so args[0] goes to index 1. For updateProgress(40, 1,
            // 7) this binds 40, 1 and 7 to the three placeholders in that order.
            _stmt.bindLong(i + 1, args[i]);
        }
        __db.beginTransaction();
        try {
            // The count of changed rows is discarded, so a userId that matches no row changes
            // nothing and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits if setTransactionSuccessful ran and rolls back otherwise. The
            // statement is released afterwards so the next call can reuse it.
            __db.endTransaction();
            statement.release(_stmt);
        }
    }
}
