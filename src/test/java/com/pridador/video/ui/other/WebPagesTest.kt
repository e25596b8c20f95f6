/*
 * Opens the app's web pages from a plain caller activity and checks what they load and how they
 * behave. `open` runs a page's static start helper on a throwaway activity, then builds the page
 * from the Intent Robolectric recorded. The document test checks each title against its fixed URL.
 * The H5 tests first store a login and privacy consent and rerun the application's `onCreate`.
 * They then drive the JavaScript bridge, URL overriding and the back key through the WebView
 * shadow.
 */
package com.pridador.video.ui.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ads.JsBridge
import backend.TestBackend
import backend.await
import backend.awaitUntil
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Delegated to the app's stored preferences, so assigning here changes what the app reads on
     * its next start; `userToken` lives in the "userInfo" store.
     */
    private var isAgreePrivacy by Preference("isAgreePrivacy", false)
    private var userToken by Preference("userToken", "", "userInfo")

    /** Starts a page from another screen and opens what that started. */
    private fun <T : Activity> open(type: Class<T>, start: (Context) -> Unit): T {
        // Robolectric only records a started Intent and never launches it, so the target is built
        // by hand from the Intent the caller's shadow saved.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(caller)
        return Robolectric.buildActivity(type, shadowOf(caller).nextStartedActivity).setup().get()
    }

    private fun webView(activity: Activity) = activity.findViewById<WebView>(R.id.wv_webview)

    private fun pressBack(activity: Activity) {
        // Sends DOWN then UP, the pair a real key press produces, so handlers that react on either
        // event see the press.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            activity.dispatchKeyEvent(KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0))
        }
    }

    @Test
    fun documentsOpenByTitleOrByTheirUrl() {
        val documents = mapOf(
            "用户服务协议" to "http://www.video-app.example/user_protocol.html",
            "隐私保护政策" to "https://app-v2.video-docs.example/doc/app/privacy_protection.html",
            "美视社区管理规定" to "http://www.video-app.example/community.html"
        )
        // `start` picks the URL from the title alone, so each of the three titles must land on its
        // own fixed address.
        for ((title, url) in documents) {
            val page = open(WebViewActivity::class.java) { WebViewActivity.start(it, title) }
            assertEquals(title, page.findViewById<TextView>(R.id.tv_title_name).text.toString())
            assertEquals(url, shadowOf(webView(page)).lastLoadedUrl)
        }
        val page = open(WebViewActivity::class.java) {
            WebViewActivity.launchWithUrl(it, "排行榜", "http://portal.example/ranklist/")
        }
        assertEquals("http://portal.example/ranklist/", shadowOf(webView(page)).lastLoadedUrl)
    }

    /** A user who agreed to the privacy policy on an earlier launch and is logged in. */
    private fun openH5Page(): DeepWebViewActivity {
        userToken = TestBackend.login("13900000015")
        isAgreePrivacy = true
        // Reruns application start-up so it reads the token and consent written just above, as on
        // a later launch.
        app.onCreate()
        val page = open(DeepWebViewActivity::class.java) { DeepWebViewActivity.start(it, "福利", "http://h5.example/welfare") }
        // `ViewModelProvider` scoped to the page returns the same `OtherViewModel` the activity
        // uses, so this waits for the page's own ad list before the bridge is called.
        ViewModelProvider(page).get(OtherViewModel::class.java).h5AdList.await()
        return page
    }

    @Test
    fun thePagesVideoCallPlaysAnAdAndShowsTheServersCoins() {
        val page = openH5Page()
        val settings = webView(page).settings
        assertFalse(settings.allowFileAccess)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.mixedContentMode)
        (shadowOf(webView(page)).getJavascriptInterface("callDyAd") as JsBridge).playDyVideo()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "恭喜获得50金币" }
    }

    @Test
    fun backWalksTheWebHistoryAndWeChatLinksLeaveThePage() {
        val page = openH5Page()
        val web = shadowOf(webView(page))
        web.webViewClient.shouldOverrideUrlLoading(webView(page), "weixin://dl/business/?t=abc")
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).nextStartedActivity.action)
        // The WeChat link started an ACTION_VIEW Intent and was not loaded, so the last loaded URL
        // is still the welfare page.
        assertEquals("http://h5.example/welfare", web.lastLoadedUrl)
        // From here, starting an Intent no activity resolves throws. A true result shows the page
        // absorbs a missing WeChat app and still consumes the link.
        shadowOf(app).checkActivities(true)
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(webView(page), "weixin://dl/business/?t=abc"))

        web.pushEntryToHistory("http://h5.example/welfare")
        web.webViewClient.shouldOverrideUrlLoading(webView(page), "http://h5.example/welfare/detail")
        web.pushEntryToHistory("http://h5.example/welfare/detail")
        // With two history entries the first back press calls `goBack` and keeps the page open.
        // The shadow then has no earlier entry, so the second press finishes the activity.
        pressBack(page)
        assertEquals(1, web.goBackInvocations)
        assertFalse(page.isFinishing)
        pressBack(page)
        assertTrue(page.isFinishing)
    }
}
