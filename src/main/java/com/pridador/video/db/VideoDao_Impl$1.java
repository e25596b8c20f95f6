package com.pridador.video.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.upload.UploadVideoInfo;

/**
 * Binds one UploadVideoInfo to the insert statement. Bind index n is the n-th column listed in
 * createQuery, so the two lists must change together.
 */
public class VideoDao_Impl$1 extends EntityInsertionAdapter<UploadVideoInfo> {
    protected VideoDao_Impl$1() {
        super(null);
    }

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
        supportSQLiteStatement.bindLong(8, uploadVideoInfo.getProgress());
        supportSQLiteStatement.bindLong(9, uploadVideoInfo.getHaveCosStatus());
        supportSQLiteStatement.bindLong(10, uploadVideoInfo.getHaveUploaded());
        supportSQLiteStatement.bindLong(11, uploadVideoInfo.getDuration());
    }
}
