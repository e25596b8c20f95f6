package com.pridador.video.db;

import androidx.room.SharedSQLiteStatement;

public class VideoDao_Impl$2 extends SharedSQLiteStatement {
    protected VideoDao_Impl$2() {
        super(null);
    }

    @Override
    public String createQuery() {
        // There is no WHERE clause, so this removes every upload row.
        return "delete from UploadVideoInfo ";
    }
}
