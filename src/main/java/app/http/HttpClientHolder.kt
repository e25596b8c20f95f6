/*
 * Builds the app's single OkHttpClient with 60-second timeouts, cookies persisted in the app's
 * SharedPreferences, and four interceptors. Application interceptors run in the order they are
 * added, so routing happens before retries and SessionExpiryInterceptor sees every retry attempt.
 */
package app.http

import app.context.AppContextHolder
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class HttpClientHolder private constructor() {
    private var client: OkHttpClient

    fun getClient(): OkHttpClient {
        return client
    }

    init {
        client = OkHttpClient()
            .newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .cookieJar(
                PersistentCookieJar(
                    SetCookieCache(),
                    SharedPrefsCookiePersistor(AppContextHolder.getInstance().application)
                )
            )
            .addInterceptor(PostJsonBodyInterceptor())
            .addInterceptor(HostRouteInterceptor())
            .addInterceptor(RetryInterceptor())
            .addInterceptor(SessionExpiryInterceptor())
            .build()
    }

    /**
     * Created on the first getInstance() call; JVM class initialization makes this lazy and
     * thread-safe. AppContextHolder must already hold the application by then.
     */
    private object SingletonHolder {
        val instance = HttpClientHolder()
    }

    companion object {
        fun getInstance(): HttpClientHolder {
            return SingletonHolder.instance
        }
    }
}
