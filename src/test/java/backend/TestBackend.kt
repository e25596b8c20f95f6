package backend

import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import app.api.UserApi
import app.http.RetrofitProvider
import app.http2.PostJsonBodyBuilder
import org.robolectric.Shadows.shadowOf

/** The backend stand-in, started once per test JVM on loopback, with the app pointed at it. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer().start().also {
            System.setProperty("app.http.baseUrl", it.url())
            System.setProperty("app.http.wxapiUrl", it.url())
        }
    }

    /** Signs in by phone through the app's own API, as the login screen does; returns the token. */
    fun login(phone: String): String {
        server
        val api = RetrofitProvider.create(UserApi::class.java)
        fun uuid(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
        val body = PostJsonBodyBuilder().addParam("major", hashMapOf("type" to 0)).toRequestBody()
        api.sendSmsCode(uuid("test_${phone}_0_test"), body).blockingFirst()
        val code = server.smsCodeFor(phone)
        return api.loginByPhone(uuid("test_${phone}_${code}_0_test"), body).blockingFirst().data!!.token
    }
}

/** Waits, running the main looper, until the LiveData holds a value. */
fun <T> LiveData<T>.await(): T {
    val end = System.currentTimeMillis() + 10_000
    while (value == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return value ?: throw AssertionError("no value arrived")
}
