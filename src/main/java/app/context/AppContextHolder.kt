/*
 * Keeps one process-wide holder for the Context supplied by ApplicationContextProvider, created
 * lazily on first use. It also exposes that context's Application.
 */
package app.context

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.pridador.http.provider.ApplicationContextProvider

/**
 * 上下文管理器
 */
class AppContextHolder private constructor(val context: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: AppContextHolder? = null

        fun getInstance(): AppContextHolder {
            if (instance == null) {
                synchronized(AppContextHolder::class) {
                    // The second check stops two threads that both passed the first check from
                    // each building an instance. If the provider returns null, the exception
                    // leaves instance null, so a later call tries again.
                    if (instance == null) {
                         instance = AppContextHolder(
                             (ApplicationContextProvider.getContext() ?: throw IllegalStateException("context == null"))
                         )
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 返回applicationContext对应的Application
     */
    val application: Application
        get() = context.applicationContext as Application
}
