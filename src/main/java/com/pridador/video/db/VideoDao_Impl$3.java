package com.pridador.video.db;

import androidx.room.SharedSQLiteStatement;

public class VideoDao_Impl$3 extends SharedSQLiteStatement {
    protected VideoDao_Impl$3() {
        super(null);
    }

    @Override
    public String createQuery() {
        // userID is the primary key, so at most one row goes.
        return "delete from UploadVideoInfo where UploadVideoInfo.userID=?";
    }
}
