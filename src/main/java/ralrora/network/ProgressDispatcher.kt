/*
 * Builds an OkHttpClient whose network interceptor wraps each response body so reads report
 * progress to one shared listener. That listener fans the counts out to the weakly held listeners
 * registered through addListener. Once any response reports done, all registrations are dropped.
 */
package ralrora.network

import ralrora.engine.listener.ProgressListener
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * 下载进度分发：维护进度监听器列表，并提供带进度拦截器的 OkHttpClient。
 */
object ProgressDispatcher {

    /**
     * Weak references let collected listeners vanish, but their entries stay in the list until a
     * done clears it.
     */
    private val listeners = Collections.synchronizedList(mutableListOf<WeakReference<ProgressListener>>())

    /**
     * 添加进度监听器；只持有弱引用，调用方需自行保留它。
     */
    fun addListener(listener: ProgressListener) {
        listeners.add(WeakReference(listener))
    }

    private val progressListener = object : ProgressListener {
        override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
            if (listeners.size == 0) {
                return
            }
            val size = listeners.size
            for (i in 0 until size) {
                listeners[i].get()?.onProgress(bytesRead, contentLength, done)
            }
            if (done) {
                listeners.clear()
            }
        }
    }

    /**
     * 创建一个带进度回调的 OkHttpClient。
     */
    fun createClient(): OkHttpClient = OkHttpClient.Builder()
        .addNetworkInterceptor(ProgressInterceptor())
        .build()

    private class ProgressInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)
            // Only the body is replaced; status and headers pass through from the proceeded
            // response.
            return response.newBuilder()
                .body(ProgressResponseBody(response.body, progressListener))
                .build()
        }
    }
}
