package core.common.ui.widget.bar.status

import android.app.Activity
import android.view.View

/**
 * 状态栏图标颜色
 */
object StatusBarHelper {
    /** Dark status-bar icons when light is true (a light page below), light icons otherwise. */
    fun setStatusBarLightMode(activity: Activity, light: Boolean) {
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
