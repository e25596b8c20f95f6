package com.pridador.video.db;

import androidx.room.SharedSQLiteStatement;

public class VideoDao_Impl$5 extends SharedSQLiteStatement {
    protected VideoDao_Impl$5() {
        super(null);
    }

    @Override
    public String createQuery() {
        // This changes only haveCosStatus. Bind it first and userID second.
        return "UPDATE UploadVideoInfo SET haveCosStatus=? WHERE userID = ?";
    }
}
