/*
 * Density conversions read the system Resources' display metrics on every call, so they use the
 * device's screen density, not a particular context's configuration. dp2px and sp round by adding
 * 0.5 before truncating, and the other dp names and DpConverter forward to dp2px. Screen sizes
 * come from the resources of the context or activity passed in.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources

/**
 * dp/sp 与 px 的换算（按设备屏幕密度，四舍五入），以及屏幕宽高。
 */
object DensityUtil {

    private val metrics get() = Resources.getSystem().displayMetrics

    /**
     * Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px; for negative input the truncation
     * goes toward zero, so -10 dp gives -27.
     */
    fun dp2px(dpValue: Float): Int = (dpValue * metrics.density + 0.5f).toInt()

    fun dpToPx(dpValue: Float): Int = dp2px(dpValue)

    fun dp(dpValue: Float): Int = dp2px(dpValue)

    fun toPx(dpValue: Float): Int = dp2px(dpValue)

    /**
     * scaledDensity includes the user's font-size setting, so sp values grow when that setting is
     * raised.
     */
    fun sp(spValue: Float): Int = (spValue * metrics.scaledDensity + 0.5f).toInt()

    val dpConverter get() = DpConverter

    object DpConverter {
        fun dp2px(dpValue: Float): Int = DensityUtil.dp2px(dpValue)

        fun dpToPx(dpValue: Float): Int = DensityUtil.dp2px(dpValue)

        /** 不取整，供需要 Float 的调用方 */
        fun toPx(dpValue: Float): Float = dpValue * metrics.density
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    fun getScreenWidthDp(context: Context): Float =
        context.resources.displayMetrics.let { it.widthPixels / it.density }

    fun getScreenHeightDp(activity: Activity): Float =
        activity.resources.displayMetrics.let { it.heightPixels / it.density }
}
