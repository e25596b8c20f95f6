package core.common.ui.widget.bar.navigation

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

/**
 * 导航栏样式
 */
object NavBarHelper {
    /** A white navigation bar with dark buttons, as the app's light pages have it. */
    fun setNavBarMode(activity: Activity) {
        activity.window.navigationBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }
}
