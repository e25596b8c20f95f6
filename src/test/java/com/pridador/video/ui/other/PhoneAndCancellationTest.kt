/*
 * Tests two account flows against the test server: changing the bound phone, and cancelling the
 * account. enterCode taps the code button, waits for the server to record a code for the phone and
 * types it in. The phone change goes from VerifyPhoneActivity to BindNewPhoneActivity and is
 * checked through the stored user JSON and the user id. Cancellation runs its countdown on a
 * TestScheduler, then confirms with a code and checks the LogoutUser event, the cleared token and
 * a new user id on the next sign-in.
 */
package com.pridador.video.ui.other

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.bus.EventBus
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import com.cylara.video.R
import com.google.gson.Gson
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.RoundBackGround
import com.pridador.video.bean.LogoutUser
import com.pridador.video.bean.UserInfo
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PhoneAndCancellationTest {

    private val server = TestBackend.server
    private val screens = Screens()
    private var userToken by Preference("userToken", "", "userInfo")
    /**
     * The signed-in user stored as JSON, which the test parses with Gson.
     */
    private var userInfo by Preference("userInfo", "", "userInfo")

    @After
    fun close() {
        screens.closeAll()
        RxJavaPlugins.reset()
    }

    private fun tap(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    /** Asks the screen for a code sent to phone and types it in. */
    private fun enterCode(screen: Activity, phone: String) {
        tap(screen, R.id.tv_time_sms)
        awaitUntil { server.smsCodeFor(phone) != null }
        screen.findViewById<EditText>(R.id.et_sms_code).setText(server.smsCodeFor(phone))
    }

    @Test
    fun changingThePhoneVerifiesTheOldOneAndLogsInUnderTheNewOne() {
        val user = TestBackend.signIn("13600000001")
        val verify = screens.open(VerifyPhoneActivity::class.java)
        // The current phone is shown masked, keeping its first three and last four digits.
        assertEquals("136****0001", verify.findViewById<EditText>(R.id.et_phone_num).text.toString())
        enterCode(verify, "13600000001")
        tap(verify, R.id.bt_sure)
        val bind = screens.next(BindNewPhoneActivity::class.java)
        // Opening the new-phone screen finishes the verify screen.
        assertTrue(verify.isFinishing)

        bind.findViewById<EditText>(R.id.et_phone_num).setText("13600000002")
        enterCode(bind, "13600000002")
        tap(bind, R.id.bt_sure)
        awaitUntil { ShadowToast.getTextOfLatestToast() == "绑定完成" }
        assertEquals("13600000002", Gson().fromJson(userInfo, UserInfo::class.java).phoneNumber)
        // Signing in with the new phone returns the same user id, so the account was moved to that
        // phone rather than created anew.
        assertEquals(user.userId, TestBackend.signIn("13600000002").userId)
    }

    @Test
    fun cancellationWaitsItsCountdownThenDeletesTheAccountWithItsCode() {
        val time = TestScheduler()
        // The cancellation countdown runs on the computation scheduler, so it moves only with this
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val user = TestBackend.signIn("13500000001")
        val explain = screens.open(LogoutExplainActivity::class.java)
        val button = explain.findViewById<RoundBackGround>(R.id.btn_sure)
        // After four seconds the button reads "注销(1)" and is still disabled, so one more second
        // must pass.
        time.advanceTimeBy(4, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("注销(1)", button.textView.text.toString())
        assertFalse(button.isEnabled)
        // At the fifth second the countdown ends and the button becomes enabled.
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(button.isEnabled)

        button.performClick()
        // Confirming the dialog opens LogoutSureActivity, where the phone and its code are
        // entered.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_sure).performClick()
        val sure = screens.next(LogoutSureActivity::class.java)
        sure.findViewById<EditText>(R.id.et_phone).setText("13500000001")
        enterCode(sure, "13500000001")
        val loggedOut = mutableListOf<LogoutUser>()
        // Subscribes just before the final tap, so only the LogoutUser event from the cancellation
        // is counted.
        val subscription = EventBus.getInstance().toObservable(LogoutUser::class.java).subscribe { loggedOut.add(it) }
        tap(sure, R.id.bt_login)
        // Both the confirm screen and the explanation screen must finish.
        awaitUntil { sure.isFinishing && explain.isFinishing }
        subscription.dispose()
        assertEquals("您的账号已注销", ShadowToast.getTextOfLatestToast())
        assertEquals(1, loggedOut.size)
        assertEquals("", userToken)
        // Signing in again with the same phone yields a different user id, so the old account was
        // deleted.
        assertNotEquals(user.userId, TestBackend.signIn("13500000001").userId)
    }
}
