package app.toast

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Region
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

/**
 * Context given to the toast view; its application context hands out a WindowManager that catches
 * addView failures.
 */
class ToastContext(base: Context?, val toast: Toast) : ContextWrapper(base) {

    var callback: ToastCallback? = null

    override fun getApplicationContext(): Context {
        // Builds a new wrapper around the real application context on every call.
        return WindowServiceContext(baseContext.applicationContext)
    }

    /**
     * 包装 Application 的 WindowService，处理系统 WindowManager 异常
     */
    inner class WindowServiceContext(base: Context?) : ContextWrapper(base) {
        override fun getSystemService(name: String): Any? {
            if (Context.WINDOW_SERVICE == name) {
                //Application Context 包装 WindowManager
                return WindowManagerProxy(baseContext.getSystemService(name) as WindowManager)
            }

            return super.getSystemService(name)
        }
    }


    /**
     * Only addView is guarded; remove and update calls still throw.
     */
    inner class WindowManagerProxy(
        val windowManager: WindowManager
    ) : WindowManager {


        /**
         * BadTokenException goes to callback if set; any other addView failure is silently
         * dropped.
         */
        override fun addView(arg0: View, arg1: ViewGroup.LayoutParams) {
            try {
                windowManager.addView(arg0, arg1)
            } catch (e: WindowManager.BadTokenException) {
                //在此处理 Toast 显示异常
                if (callback != null) {
                    callback?.onBadToken(toast)
                }
            } catch (e: Throwable) {
                // 其他异常直接忽略
            }
        }


        override fun getDefaultDisplay(): Display {
            return windowManager.defaultDisplay
        }

        override fun removeView(arg0: View) {
            windowManager.removeView(arg0)
        }

        override fun removeViewImmediate(arg0: View) {
            windowManager.removeViewImmediate(arg0)
        }

        override fun updateViewLayout(arg0: View, arg1: ViewGroup.LayoutParams) {
            windowManager.updateViewLayout(arg0, arg1)
        }

        override fun requestAppKeyboardShortcuts(arg0: WindowManager.KeyboardShortcutsReceiver, arg1: Int) {
            windowManager.requestAppKeyboardShortcuts(arg0, arg1)
        }

        // Hidden in the SDK, abstract in the full framework jar this is compiled against.
        override fun getCurrentImeTouchRegion(): Region = windowManager.currentImeTouchRegion

    }
}
