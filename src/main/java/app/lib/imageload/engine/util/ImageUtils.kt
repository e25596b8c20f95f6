/*
 * Small helpers for the image loader: error logging under the ImageLoader tag, a GIF check on any
 * value's string form, and a permission check. For example, "a.GIF?x=1" counts as a GIF, and null
 * never does.
 */
package app.lib.imageload.engine.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat

object ImageUtils {

    fun logError(message: String) {
        Log.e("ImageLoader", message)
    }

    /** 地址（去掉查询串后）以 .gif 结尾 */
    fun isGif(any: Any?): Boolean =
        any?.toString()?.substringBefore('?')?.endsWith(".gif", ignoreCase = true) == true

    /**
     * True only when the permission is granted to this app at the moment of the call.
     */
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
