/*
 * Drives the app's HTTP stack against the shared TestBackend server and checks what reaches it.
 * Callers put their parameters under "major"; the server receives a "basic" block as well, with
 * platform, version, channel and user token, and for the task API also a timestamp, a signature
 * and the device id. Failures reach ResultObserver as HException: a server status with its
 * message, an expired session that also clears the stored token, and a transport error mapped to
 * code -1. server.received() keeps growing across tests, so each test reads only its own last
 * entry or the entries after a recorded size.
 */
package app.http

import android.util.Base64
import app.api.TaskApi
import app.api.UserApi
import backend.TestBackend
import com.pridador.baselib.util.Preference
import com.pridador.video.bean.MyInfo
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestPipelineTest {

    /**
     * The first access starts the backend on loopback and sets the system properties that carry
     * its URL.
     */
    private val server = TestBackend.server
    /**
     * Same key and file as TestBackend.signIn uses, so the test can set the stored token and read
     * it back.
     */
    private var userToken: String by Preference("userToken", "", "userInfo")

    /**
     * Builds a body whose only top-level key is "major"; for example major("auid" to 1) sends
     * {"major":{"auid":1}}, and the "basic" block the server sees is not added here.
     */
    private fun major(vararg pairs: Pair<String, Any>) =
        PostJsonBodyBuilder().addParam("major", hashMapOf(*pairs)).toRequestBody()

    /**
     * Keeps whichever of onSuccess or onFailure ResultObserver calls; with blockingSubscribe the
     * fields are set by the time it returns.
     */
    private class Outcome<T> : ResultObserver<T>() {
        var data: T? = null
        var error: HException? = null
        override fun onSuccess(data: T?) { this.data = data }
        override fun onFailure(e: HException) { error = e }
    }

    @Test
    fun phoneLoginReturnsUserWithTokenAndRequestsCarryMajorAndBasic() {
        val api = RetrofitProvider.create(UserApi::class.java)
        val phone = "13800001111"
        val user = TestBackend.signIn(phone)
        assertEquals(phone, user.phoneNumber)
        assertTrue(user.token.isNotEmpty())

        val info = Outcome<MyInfo?>()
        api.getUserInfo(user.token, major("auid" to user.userId)).blockingSubscribe(info)
        assertEquals(phone, info.data!!.phoneNumber)
        // The call above blocks, so the last recorded request is this one.
        val sent = server.received().last()
        assertEquals(user.userId, sent.body["major"].asJsonObject["auid"].asLong)
        val basic = sent.body["basic"].asJsonObject
        assertEquals("ipad", basic["platform"].asString)
        assertEquals("1.0.0", basic["version"].asString)
        assertEquals("develop", basic["channelId"].asString)
        assertEquals(user.token, basic["uToken"].asString)
    }

    @Test
    fun taskSignRequestIsSignedAndRetriedWhileTheServerFails() {
        // Recorded first so that only this test's attempts are counted.
        val before = server.received().size
        val answer = RetrofitProvider.create(TaskApi::class.java)
            .addDailyWelfare("no-such-token", major("deviceId" to "device-1")).blockingFirst()
        assertEquals("fail", answer.status)
        val attempts = server.received().drop(before).filter { it.path == "/bit/uc/adddailywelfare" }
        // One call to a failing endpoint yields four requests, each signed again as checked below.
        assertEquals(4, attempts.size)
        for (attempt in attempts) {
            val basic = attempt.body["basic"].asJsonObject
            assertTrue(basic["ts"].asLong > 0)
            // The signature is Base64 without line wraps and decodes to 64 bytes.
            assertEquals(64, Base64.decode(basic["sign"].asString, Base64.NO_WRAP).size)
            assertEquals("device-1", basic["deviceId"].asString)
        }
    }

    @Test
    fun aRequestWithAnUnknownRouteNameKeepsItsAddress() {
        // An urlName value with no known route must leave the request's path as built.
        val request = Request.Builder().url(server.url() + "/bit/uc/info").header("urlName", "other").post(major("auid" to 1)).build()
        HttpClientHolder.getInstance().getClient().newCall(request).execute().close()
        assertEquals("/bit/uc/info", server.received().last().path)
    }

    @Test
    fun failedStatusBecomesHExceptionWithServerMessageAndExpiredSessionClearsUserInfo() {
        // A stale token is stored first so that clearing it can be seen below.
        userToken = "stale-token"
        val outcome = Outcome<MyInfo?>()
        RetrofitProvider.create(UserApi::class.java).getUserInfo("stale-token", major("auid" to 1)).blockingSubscribe(outcome)
        assertEquals(100005, outcome.error!!.code)
        assertEquals("登录已失效，请重新登录", outcome.error!!.message)
        assertEquals("", userToken)

        // The suspend variant returns the failed model rather than throwing; an HException built
        // from its errorDetail carries the same server message.
        val response: HttpBaseModel<Any> = runBlocking {
            RetrofitProvider.create(UserApi::class.java).updateUserInfo("stale-token", major("sex" to 1))
        }
        assertEquals("登录已失效，请重新登录", HException(response.errorDetail).message)
    }

    @Test
    fun networkErrorBecomesGenericHException() {
        val outcome = Outcome<Any?>()
        // No server is involved: an IOException maps to code -1, a generic message, and
        // networkState false.
        Observable.error<HttpBaseModel<Any>>(IOException("refused")).blockingSubscribe(outcome)
        assertEquals(-1, outcome.error!!.code)
        assertEquals("当前网络不稳定,请稍后重试", outcome.error!!.message)
        assertFalse(outcome.error!!.networkState)
    }
}
