/*
 * Starts a local AppLogServer, points the app.applog.url property at it, initialises DrawAdSdk and
 * flushes two events, then checks that the first batch arrives plain and the second gzipped after
 * setEncryptAndCompress(true), each tagged with the aid. It then checks that
 * RequestClient.fetchToken returns the token the collector issued for that aid and device. It also
 * checks that a RequestTask with empty params reports the collector's 400 refusal through
 * onFailure.
 */
package app.network

import app.ads.DrawAdSdk
import app.config.UriConfig
import backend.AppLogServer
import backend.awaitUntil
import com.bytedance.applog.AppLog
import com.bytedance.bdtracker.i_2
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppLogUploadTest {

    @Test
    fun eventsReachTheCollectorThroughRequestTaskTokensAreParsedAndRefusalsReported() {
        val collector = AppLogServer().start()
        System.setProperty("app.applog.url", collector.url())
        DrawAdSdk.instance.init(RuntimeEnvironment.getApplication())
        AppLog.onEventV3("play", JSONObject().put("video", 7))
        AppLog.flush()
        // Uploads arrive on another thread; awaitUntil idles the looper and polls for up to 10
        // seconds.
        awaitUntil { collector.batches().size == 1 }
        AppLog.setEncryptAndCompress(true)
        AppLog.onEventV3("like", JSONObject())
        AppLog.flush()
        awaitUntil { collector.batches().size == 2 }
        // Each batch is rendered as "aid gzipped first-event-name" so that order, compression and
        // event are compared together.
        assertEquals(listOf("YOUR_APPLOG_ID false play", "YOUR_APPLOG_ID true like"), collector.batches().map {
            "${it.aid} ${it.gzipped} ${it.body.getAsJsonArray("events")[0].asJsonObject["event"].asString}"
        })

        val token = RequestClient(UriConfig.fromSetting()).fetchToken("", "YOUR_APPLOG_ID", "device-1")!!
        assertEquals(collector.tokenOf("YOUR_APPLOG_ID", "device-1"), token.data!!.token)

        var failure: Pair<Int, String>? = null
        // Empty params carry no aid and no events; run() is called directly, so the listener has
        // fired by the time it returns.
        RequestTask(UriConfig.fromSetting(), RequestParams(JSONObject(), JSONArray()), "", object : RequestListener<i_2> {
            override fun onSuccess(data: i_2) {}
            override fun onFailure(code: Int, message: String) { failure = code to message }
        }).run()
        assertEquals(400 to "missing aid or events", failure)
    }
}
