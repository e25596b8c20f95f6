/*
 * Opens the system notification settings screen for this app's package.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.provider.Settings

object NotificationUtil {

    /**
     * 打开本应用的通知设置页
     */
    fun openNotificationSettings(activity: Activity) {
        // This settings action reads EXTRA_APP_PACKAGE to know which app's page to open; the
        // action exists from API 26 on.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }
}
