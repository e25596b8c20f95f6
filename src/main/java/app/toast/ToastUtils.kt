/*
 * Shows text toasts through a single cached SafeToast. The public entry points ignore a null
 * context, choose a duration, and go through showWithGravity. That method builds the toast on
 * first use from the application context and reuses it afterward. Each show cancels the cached
 * toast, then sets the new text and shows it, and any error is printed and swallowed.
 */
package app.toast

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

object ToastUtils {

    /**
     * Returns this same object, so instance and ToastUtils are interchangeable.
     */
    val instance: ToastUtils get() = this

    private var currentToast: SafeToast? = null

    fun showLong(context: Context?, content: String) {
        if (context == null) {
            return
        }
        show(context, content, Toast.LENGTH_LONG)
    }

    fun showResource(context: Context?, resId: Int) {
        if (context == null) {
            return
        }
        val content = context.getString(resId)
        show(context, content, Toast.LENGTH_SHORT)
    }

    fun showShort(context: Context?, content: String) {
        if (context == null) {
            return
        }
        // Only this entry point skips empty text; showLong and showResource pass any string on.
        if (!TextUtils.isEmpty(content)) {
            show(context, content, Toast.LENGTH_SHORT)
        }
    }

    private fun show(context: Context?, content: String, duration: Int) {
        // Gravity 0 is passed, which applies only if this call is the one that creates the cached
        // toast.
        showWithGravity(context, content, duration, 0)
    }

    fun showWithGravity(
        context: Context?,
        content: String,
        duration: Int,
        gravity: Int
    ) {
        if (context == null) {
            return
        }
        // Duration and gravity are applied only on creation: after showLong runs first, a later
        // showShort reuses the long duration, because only the text changes.
        if (currentToast == null) {
            currentToast = makeToast(context, content, duration);
            currentToast?.setGravity(gravity, 0, 0)
        }

        try {
            currentToast?.cancel()
            currentToast?.showText(content)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun makeToast(
        context: Context,
        content: String,
        duration: Int
    ): SafeToast? {
        // The cached toast keeps the application context rather than the caller's context.
        val applicationContext = context.applicationContext
        return SafeToast.makeText(applicationContext, content, duration)
    }
}
