/*
 * Queues runnables on the main thread's Looper through one shared Handler, so post returns at once
 * and the work runs later.
 */
package ralrora.engine.utils

import android.os.Handler
import android.os.Looper

/**
 * 在主线程执行
 */
object MainThreadExecutor {
    private val handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
