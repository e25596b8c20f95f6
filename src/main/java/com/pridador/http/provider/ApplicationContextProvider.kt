/*
 * Keeps the application Context in a static field so that code without a Context of its own can
 * read it through getContext. Every data operation is a stub that returns null or zero, so the
 * provider serves no content.
 */
package com.pridador.http.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * 进程启动时由系统创建，保存 applicationContext，供 AppContextHolder 使用（见 AndroidManifest.xml）。
 */
class ApplicationContextProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        appContext = context?.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private var appContext: Context? = null

        /**
         * This stays null until onCreate runs. That happens when the system attaches the provider,
         * or when attachInfo is called on it directly.
         */
        fun getContext(): Context? = appContext
    }
}
