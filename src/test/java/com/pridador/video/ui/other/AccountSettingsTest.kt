/*
 * Tests the settings screen and the terms list. Logout is followed through its confirmation dialog
 * to the LogoutUser event, the cleared stored token and the server's refusal of the old token.
 * Each settings row and each terms row is clicked, and screens.next is expected to yield the
 * screen that row opens. Row maps are walked in their declared order, since mapOf keeps insertion
 * order.
 */
package com.pridador.video.ui.other

import android.view.View
import app.api.UserApi
import app.bus.EventBus
import app.http.RetrofitProvider
import app.http.PostJsonBodyBuilder
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.video.bean.LogoutUser
import com.pridador.video.ui.my.activity.AboutAppActivity
import com.pridador.video.ui.my.activity.AccountManageActivity
import com.pridador.video.ui.my.activity.ServiceItemActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {

    private val screens = Screens()
    /**
     * The session token stored in the "userInfo" preference file.
     */
    private var userToken by Preference("userToken", "", "userInfo")

    @After
    fun close() = screens.closeAll()

    @Test
    fun logoutAfterItsConfirmEndsTheSessionEverywhere() {
        val token = TestBackend.signIn("13300000001").token
        val loggedOut = mutableListOf<LogoutUser>()
        // Subscribes before logout is tapped, so the event is captured. It is disposed once the
        // screen is finishing.
        val subscription = EventBus.getInstance().toObservable(LogoutUser::class.java).subscribe { loggedOut.add(it) }
        val settings = screens.open(SettingActiviy::class.java)
        settings.findViewById<View>(R.id.tv_logout_user).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        awaitUntil { settings.isFinishing }
        subscription.dispose()
        // Exactly one LogoutUser event is expected, so a duplicate post fails the test.
        assertEquals(1, loggedOut.size)
        assertEquals("", userToken)
        // Uses the old token after logout, and the server must reply with error code 100005
        // instead of a profile.
        val info = RetrofitProvider.create(UserApi::class.java)
            .getUserInfo(token, PostJsonBodyBuilder().toRequestBody()).blockingFirst()
        assertEquals("100005", info.errorDetail!!.code)
    }

    @Test
    fun settingsRowsOpenTheirScreens() {
        TestBackend.signIn("13300000002")
        val settings = screens.open(SettingActiviy::class.java)
        val rows = mapOf(
            R.id.layout_account_manage to AccountManageActivity::class.java,
            R.id.layout_service_item to ServiceItemActivity::class.java,
            R.id.layout_about_app to AboutAppActivity::class.java,
            R.id.layout_logout_account to LogoutExplainActivity::class.java
        )
        // Each click is followed at once by screens.next for the matching screen, so a row that
        // opens nothing, or opens another screen, breaks the sequence.
        for ((row, screen) in rows) {
            settings.findViewById<View>(row).performClick()
            screens.next(screen)
        }
    }

    @Test
    fun theTermsListOpensEachDocument() {
        val terms = screens.open(ServiceItemActivity::class.java)
        val rows = mapOf(
            R.id.layout_protocol to "用户服务协议",
            R.id.layout_item to "隐私保护政策",
            R.id.layout_community to "美视社区管理规定"
        )
        for ((row, title) in rows) {
            terms.findViewById<View>(row).performClick()
            // Each document is identified by the title extra of the WebViewActivity intent it
            // opens.
            assertEquals(title, screens.next(WebViewActivity::class.java).intent.getStringExtra("title"))
        }
    }
}
