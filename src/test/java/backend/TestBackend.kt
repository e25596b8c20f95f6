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

    /** Runs block while the server refuses path, as a server in trouble would. */
    fun <T> refusing(path: String, block: () -> T): T {
        val endpoint = server.endpoint(path) { throw BackendServer.Failure("100500", "服务繁忙") }
        try {
            return block()
        } finally {
            server.endpoint(path, endpoint)
        }
    }
}

/** Runs the main looper until the condition holds. */
fun awaitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Waits, running the main looper, until the LiveData holds a value. */
fun <T> LiveData<T>.await(): T {
    awaitUntil { value != null }
    return value!!
}
