package com.pridador.video.db;

import androidx.room.SharedSQLiteStatement;

public class VideoDao_Impl$4 extends SharedSQLiteStatement {
    protected VideoDao_Impl$4() {
        super(null);
    }

    @Override
    public String createQuery() {
        // Bind order is progress, then haveCosStatus, then userID third.
        return "UPDATE UploadVideoInfo SET progress = ? , haveCosStatus=? WHERE userID = ?";
    }
}
