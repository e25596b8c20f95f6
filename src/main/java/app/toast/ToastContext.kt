/*
 * Builds a chain of context wrappers that ends in a WindowManager whose addView catches failures.
 * getApplicationContext returns a WindowServiceContext around the real application context. That
 * wrapper answers WINDOW_SERVICE requests with a WindowManagerProxy around the real manager and
 * passes every other service name through. The proxy forwards its other calls unchanged. In
 * addView, a BadTokenException is reported to callback together with the stored toast, and any
 * other Throwable is dropped. While callback is null, bad-token failures are also dropped
 * silently.
 */
package app.toast

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Region
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

class ToastContext(base: Context?, val toast: Toast) : ContextWrapper(base) {

    var callback: ToastCallback? = null

    override fun getApplicationContext(): Context {
        // A new wrapper is created on each call, so no proxy is shared between callers.
        return WindowServiceContext(baseContext.applicationContext)
    }

    /**
     * 包装 Application 的 WindowService，处理系统 WindowManager 异常
     */
    inner class WindowServiceContext(base: Context?) : ContextWrapper(base) {
        /**
         * For example, asking for WINDOW_SERVICE yields a proxy, while asking for a layout
         * inflater returns the base context's own service.
         */
        override fun getSystemService(name: String): Any? {
            if (Context.WINDOW_SERVICE == name) {
                //Application Context 包装 WindowManager
                return WindowManagerProxy(baseContext.getSystemService(name) as WindowManager)
            }

            return super.getSystemService(name)
        }
    }


    /**
     * Declared inner so that addView reads the outer callback and toast at the moment of failure,
     * not when the proxy is created.
     */
    inner class WindowManagerProxy(
        val windowManager: WindowManager
    ) : WindowManager {


        override fun addView(view: View, params: ViewGroup.LayoutParams) {
            try {
                windowManager.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                //在此处理 Toast 显示异常
                if (callback != null) {
                    // When addView fails this way, the view is not added and no exception reaches
                    // the caller.
                    callback?.onBadToken(toast)
                }
            } catch (e: Throwable) {
                // 其他异常直接忽略
            }
        }


        override fun getDefaultDisplay(): Display {
            return windowManager.defaultDisplay
        }

        /**
         * Unlike addView, removal and layout updates have no try block, so their exceptions reach
         * the caller.
         */
        override fun removeView(view: View) {
            windowManager.removeView(view)
        }

        override fun removeViewImmediate(view: View) {
            windowManager.removeViewImmediate(view)
        }

        override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
            windowManager.updateViewLayout(view, params)
        }

        override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver, deviceId: Int) {
            windowManager.requestAppKeyboardShortcuts(receiver, deviceId)
        }

        // Hidden in the SDK, abstract in the full framework jar this is compiled against.
        override fun getCurrentImeTouchRegion(): Region = windowManager.currentImeTouchRegion

    }
}
