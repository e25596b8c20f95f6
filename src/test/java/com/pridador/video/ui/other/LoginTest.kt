/*
 * Tests phone and WeChat login from cleared app data against the test server. enterPhoneAndCode
 * types a phone number, asks for a code and types either the code the server recorded for that
 * phone or the given one. UserInfo posts on the EventBus are collected for the whole test and
 * checked together with the stored token and phone. The WeChat test logs in twice: first through
 * phone binding, then directly once that phone is bound.
 */
package com.pridador.video.ui.other

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.bus.EventBus
import backend.Screens
import backend.TestBackend
import backend.WeChatApp
import backend.awaitUntil
import backend.clearAppData
import com.cylara.video.R
import com.cylara.video.wxapi.WXEntryActivity
import com.pridador.baselib.util.Preference
import com.pridador.video.bean.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server
    private var userToken by Preference("userToken", "", "userInfo")
    private var userPhone by Preference("userPhoneNumber", "", "userInfo")
    private val screens = Screens()
    private val posted = mutableListOf<UserInfo>()
    /**
     * Created with each test instance, which JUnit makes once per test, and disposed in close.
     */
    private val subscription = EventBus.getInstance().toObservable(UserInfo::class.java).subscribe { posted.add(it) }

    @Before
    fun freshInstall() = clearAppData()

    @After
    fun close() {
        subscription.dispose()
        screens.closeAll()
    }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun tap(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** Asks for a code on the screen and types the one the server sent to the phone, or the given one. */
    private fun enterPhoneAndCode(screen: Activity, phone: String, code: String? = null) {
        type(screen, R.id.et_phone, phone)
        tap(screen, R.id.tv_time_sms)
        // Waits until the server has recorded a code for the phone, since the request is sent
        // asynchronously.
        awaitUntil { server.smsCodeFor(phone) != null }
        // A null code means the server's real code is typed; otherwise the given code is used as
        // it stands.
        type(screen, R.id.et_sms_code, code ?: server.smsCodeFor(phone)!!)
    }

    @Test
    fun phoneLoginWithTheServersCodeStoresTheSessionAndPostsTheUser() {
        val login = screens.open(LoginActivity::class.java)
        enterPhoneAndCode(login, "13700000001")
        tap(login, R.id.bt_login)
        awaitUntil { login.isFinishing }
        // single() fails if no user, or more than one, was posted.
        assertEquals("13700000001", posted.single().phoneNumber)
        assertEquals(posted.single().token, userToken)
        assertEquals("13700000001", userPhone)
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndStays() {
        val login = screens.open(LoginActivity::class.java)
        // "0000x" is passed as the code, so the server rejects it and its message is shown as a
        // toast.
        enterPhoneAndCode(login, "13700000002", "0000x")
        tap(login, R.id.bt_login)
        awaitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(login.isFinishing)
        // A rejected code must leave the stored token empty.
        assertEquals("", userToken)
    }

    /** Taps WeChat login; the WeChat app answers the request it gets, as its user agrees. */
    private fun weChatLogin(): LoginActivity {
        val login = screens.open(LoginActivity::class.java)
        tap(login, R.id.tv_wechat_login)
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val request = shadowOf(app).nextStartedActivity
        // The auth request must target the WeChat app's package.
        assertEquals(WeChatApp.PACKAGE, request.component!!.packageName)
        screens.open(WXEntryActivity::class.java, WeChatApp.answer(request, "小美"))
        return login
    }

    @Test
    fun weChatLoginBindsAPhoneFirstThenLogsInDirectly() {
        WeChatApp.install()
        val login = weChatLogin()
        // The first WeChat login for this account must go through BindPhoneActivity before both
        // screens finish.
        val bind = screens.next(BindPhoneActivity::class.java)
        enterPhoneAndCode(bind, "13700000003")
        tap(bind, R.id.bt_login)
        awaitUntil { bind.isFinishing && login.isFinishing }
        assertEquals("小美", posted.single().userName)
        assertEquals(posted.single().token, userToken)

        // Clearing the stored token signs the user out locally while the WeChat binding stays on
        // the server.
        userToken = ""
        val again = weChatLogin()
        awaitUntil { again.isFinishing }
        assertEquals("13700000003", posted.last().phoneNumber)
        // The second login posts the bound phone and stores the same token as the first one.
        assertEquals(posted.first().token, userToken)
        // A direct login starts no further screen, such as another phone binding.
        assertTrue(shadowOf(app).peekNextStartedActivity() == null)
    }
}
