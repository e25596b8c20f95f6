/*
 * Drives the withdrawal screen under Robolectric against TestBackend. Each test signs in a new
 * user holding 1.5 in cash, opens TaskWithdrawalActivity with that cash as an extra, and waits
 * until the amount list holds three cells. A test picks a cell with pickAmount and taps the button
 * through withdraw. If the tap starts a WeChatApp request, withdraw answers it, then it reads the
 * shown dialog's title. cash() then checks the balance that TestBackend now reports.
 */
package com.pridador.video.ui.task

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TaskApi
import app.http.RetrofitProvider
import backend.Screens
import backend.TestBackend
import backend.WeChatApp
import backend.awaitUntil
import backend.clearAppData
import backend.relaunchAfterConsent
import com.cylara.video.R
import com.cylara.video.wxapi.WXEntryActivity
import com.pridador.video.bean.UserInfo
import com.pridador.video.ui.task.activity.TaskWithdrawalActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawalTest {

    private val app = RuntimeEnvironment.getApplication()
    private val screens = Screens()
    private lateinit var user: UserInfo
    private lateinit var screen: TaskWithdrawalActivity

    @Before
    fun openWithCash() {
        // The value is discarded; this line is here only for what reading server does on first
        // access.
        TestBackend.server
        clearAppData()
        relaunchAfterConsent()
        // A random suffix from 10000 to 99999 gives each test its own phone number, so it signs in
        // as a new user.
        user = TestBackend.signIn("128000${(10000..99999).random()}")
        TestBackend.earn(user, cash = 1.5)
        screen = screens.open(TaskWithdrawalActivity::class.java, Intent(app, TaskWithdrawalActivity::class.java).putExtra("cash", "1.5"))
        // Tests tap cells 0 to 2, so setup waits until the adapter holds all three before any test
        // runs.
        awaitUntil { (screen.findViewById<RecyclerView>(R.id.rv_withdrawal_type).adapter?.itemCount ?: 0) == 3 }
    }

    @After
    fun close() = screens.closeAll()

    private fun pickAmount(index: Int) {
        val cells = screen.findViewById<RecyclerView>(R.id.rv_withdrawal_type)
        // A holder exists only once that position is laid out, so the wait must come before the
        // forced unwrap.
        awaitUntil { cells.findViewHolderForAdapterPosition(index) != null }
        cells.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** Taps withdraw and returns the message the dialog shows. */
    private fun withdraw(): String {
        // Resetting the shown dialogs means the lookup below finds only the dialog this tap
        // produces, not one from an earlier withdrawal.
        ShadowDialog.reset()
        screen.findViewById<View>(R.id.btn_withdrawal).performClick()
        // If the tap started an activity in WeChatApp's package, WXEntryActivity is opened with
        // WeChatApp's answer, as on the return from that app.
        val request = shadowOf(app).nextStartedActivity
        if (request?.component?.packageName == WeChatApp.PACKAGE) {
            screens.open(WXEntryActivity::class.java, WeChatApp.answer(request))
        }
        val message = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<TextView>(R.id.tv_title) }
        awaitUntil { message() != null }
        return message()!!.text.toString()
    }

    private fun cash() = runBlocking { RetrofitProvider.create(TaskApi::class.java).getMyTaskEarnings(user.token) }.data!!.amount

    @Test
    fun aWithdrawalNeedsAnAmountAndGoesOutThroughAlipay() {
        screen.findViewById<View>(R.id.btn_withdrawal).performClick()
        assertEquals("请选择提现额度", ShadowToast.getTextOfLatestToast())
        pickAmount(0)
        assertEquals("提现申请已提交", withdraw())
        // Cell 0 withdraws 0.3 here: 1.5 less the withdrawal leaves 1.2.
        assertEquals(1.2, cash(), 1e-9)
    }

    @Test
    fun weChatWithdrawsAfterItsAuthAndAnAmountAboveTheBalanceIsRefused() {
        WeChatApp.install()
        screen.findViewById<View>(R.id.cb_wechat_pay).performClick()
        pickAmount(1)
        assertEquals("提现申请已提交", withdraw())
        // Cell 1 takes 1.0, from 1.5 down to 0.5. Cell 2 asks for more than the remaining 0.5, so
        // it is refused and the balance stays at 0.5.
        assertEquals(0.5, cash(), 1e-9)
        pickAmount(2)
        assertEquals("余额不足", withdraw())
        assertEquals(0.5, cash(), 1e-9)
    }
}
