/*
 * Watches global layouts of the activity's decor view and compares the root height with the bottom
 * of the visible window frame, treating the gap as the keyboard height. The callback fires only
 * when the shown or hidden state flips. register attaches this listener, and unregister detaches
 * it and drops the callback.
 */
package app.ui.dialog

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 软键盘显示 / 隐藏监听：窗口可见区域比内容区矮出屏幕的 1/4 以上时视为键盘弹出
 */
class KeyboardChangeListener private constructor(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    interface KeyboardChangeCallback {
        fun onKeyboardVisibilityChanged(isShow: Boolean, keyboardHeight: Int)
    }

    companion object {
        fun create(activity: Activity) = KeyboardChangeListener(activity)
    }

    private val contentView: View = activity.window.decorView
    private var callback: KeyboardChangeCallback? = null
    /**
     * Last reported state, so repeated layouts that give the same result do not call back again;
     * it starts as hidden.
     */
    private var showing = false

    fun register(callback: KeyboardChangeCallback) {
        this.callback = callback
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun unregister() {
        callback = null
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        contentView.getWindowVisibleDisplayFrame(visible)
        // Example: root 2400 px tall and visible bottom at 1500 gives a gap of 900, which is above
        // the 600 px quarter, so the keyboard counts as shown with height 900; a 120 px bar gap
        // stays below that threshold.
        val keyboardHeight = contentView.rootView.height - visible.bottom
        val show = keyboardHeight > contentView.rootView.height / 4
        if (show != showing) {
            showing = show
            // A hidden keyboard is reported with height 0.
            callback?.onKeyboardVisibilityChanged(show, if (show) keyboardHeight else 0)
        }
    }
}
