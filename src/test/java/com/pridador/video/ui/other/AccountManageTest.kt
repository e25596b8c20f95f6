/*
 * Tests WeChat binding on the account management screen, using a WeChat app installed in the test
 * environment. tapWeChatRow signs a user in, opens the screen, waits for the unbound label, taps
 * the WeChat row and returns the auth request that was started. Each test then opens
 * WXEntryActivity with that app's answer, as WeChat would reply, and checks the toast and row
 * label. The second test points the WeChat API address at a closed port to check the failure path.
 */
package com.pridador.video.ui.other

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.Screens
import backend.TestBackend
import backend.WeChatApp
import backend.awaitUntil
import com.cylara.video.R
import com.cylara.video.wxapi.WXEntryActivity
import com.pridador.video.ui.my.activity.AccountManageActivity
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountManageTest {

    private val screens = Screens()

    @After
    fun close() = screens.closeAll()

    private lateinit var manage: AccountManageActivity
    /**
     * Kept as a field so that tests can read the row label after tapWeChatRow returns.
     */
    private lateinit var weChatName: TextView

    /** Opens the account screen of a signed-in user with no WeChat bound and taps its WeChat row; returns the auth request. */
    private fun tapWeChatRow(phone: String): Intent {
        WeChatApp.install()
        TestBackend.signIn(phone)
        manage = screens.open(AccountManageActivity::class.java)
        weChatName = manage.findViewById(R.id.tv_wechat_name)
        // The row is tapped only after it shows its unbound label, so the tap starts binding
        // instead of unbinding.
        awaitUntil { weChatName.text.toString() == "点击绑定" }
        manage.findViewById<View>(R.id.layout_wei_chat).performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun showsTheMaskedPhoneAndBindsThenUnbindsWeChat() {
        val request = tapWeChatRow("13400000001")
        // The phone is masked to its first three and last four digits, for example 13400000001
        // becomes 134****0001.
        assertEquals("134****0001", manage.findViewById<TextView>(R.id.tv_phone_number).text.toString())
        // The WeChat app's answer to the request is delivered by opening WXEntryActivity with it.
        screens.open(WXEntryActivity::class.java, WeChatApp.answer(request, "阿美"))
        awaitUntil { ShadowToast.getTextOfLatestToast() == "绑定成功" }
        assertEquals("阿美", weChatName.text.toString())

        // Once bound, tapping the row asks for confirmation in a dialog before it unbinds.
        manage.findViewById<View>(R.id.layout_wei_chat).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "解除绑定成功" }
        assertEquals("点击绑定", weChatName.text.toString())
    }

    @Test
    fun aBindWhileWeChatCannotBeReachedSaysSoAndStaysUnbound() {
        val request = tapWeChatRow("13400000002")
        val host = System.getProperty("app.http.wxapiUrl")
        // Opens a server socket on a free port and closes it at once, so connecting to that port
        // fails and the bind cannot reach the WeChat API.
        System.setProperty("app.http.wxapiUrl", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        try {
            screens.open(WXEntryActivity::class.java, WeChatApp.answer(request))
            awaitUntil { ShadowToast.getTextOfLatestToast() == "当前网络不稳定,请稍后重试" }
        } finally {
            // Put back in finally, so the address is restored even if the wait above fails.
            System.setProperty("app.http.wxapiUrl", host)
        }
        // After the failure the row must still show its unbound label.
        assertEquals("点击绑定", weChatName.text.toString())
    }
}
