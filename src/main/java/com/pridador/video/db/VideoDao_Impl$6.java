package com.pridador.video.db;

import androidx.room.SharedSQLiteStatement;

public class VideoDao_Impl$6 extends SharedSQLiteStatement {
    protected VideoDao_Impl$6() {
        super(null);
    }

    @Override
    public String createQuery() {
        // This changes only haveUploaded. Bind it first and userID second.
        return "UPDATE UploadVideoInfo SET haveUploaded=? WHERE userID = ?";
    }
}
