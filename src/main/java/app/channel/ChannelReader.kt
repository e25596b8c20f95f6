/*
 * Reads the CHANNEL string from the application's manifest meta-data through PackageManager, and
 * returns null when there is no meta-data bundle or no string under that key.
 */
package app.channel

import android.content.Context
import android.content.pm.PackageManager

/**
 * 读取安装包的渠道号：application 的 meta-data "CHANNEL"，打渠道包时写入；没有时返回 null。
 */
object ChannelReader {
    fun readChannel(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL")
}
