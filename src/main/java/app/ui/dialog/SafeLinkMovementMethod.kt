/*
 * Link movement method whose touch handling, including any span click it triggers, runs inside
 * try. An Exception thrown there is swallowed and the touch is reported as not handled.
 */
package app.ui.dialog

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * 让文字中的链接可点击；点击处理抛出的异常不会让应用退出。
 */
class SafeLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(widget, buffer, event)
        } catch (e: Exception) {
            // Returning false tells the TextView the event was not consumed.
            false
        }
    }
}
