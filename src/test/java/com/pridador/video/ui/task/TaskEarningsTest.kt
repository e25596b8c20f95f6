/*
 * Opens the earnings screen from the welfare tab's earnings row and from the wallet link of the
 * "my" tab. The setup gives each user 2500 coins and 1.5 cash on the test backend. `tapTab` and
 * `firstRecord` find views by text and tap them; `exchange` drives the coin-to-cash sheet through
 * its dialogs. The first test expects the +10 sign-in, reaching 2510 coins. The second checks that
 * the wallet link's Intent resolves to the earnings activity, then exchanges coins until they run
 * short and succeed.
 */
package com.pridador.video.ui.task

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import backend.relaunchAfterConsent
import com.cylara.video.R
import com.pridador.baselib.view.RoundBackGround
import com.pridador.video.bean.UserInfo
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.task.activity.TaskEarningsActivity
import com.pridador.video.ui.task.activity.TaskWithdrawalActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J30: the earnings screen, from the task tab and from the wallet link of the "my" tab. */
@RunWith(RobolectricTestRunner::class)
class TaskEarningsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server
    private val screens = Screens()
    private lateinit var user: UserInfo

    @Before
    fun logInWithCoinsAndCash() {
        // Each request for the computation scheduler gets a new `TestScheduler` that nothing
        // advances, so work handed to it waits for a trigger this test never gives.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        clearAppData()
        relaunchAfterConsent()
        // A random number gives every run a new user, so records left on the shared backend by
        // earlier runs don't count.
        user = TestBackend.signIn("125000${(10000..99999).random()}")
        TestBackend.earn(user, coins = 2500, cash = 1.5)
    }

    @After
    fun close() {
        screens.closeAll()
        RxJavaPlugins.reset()
    }

    private fun text(view: Activity, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Taps the main screen's bottom tab shown with this name or icon description. */
    private fun tapTab(main: Activity, name: String) {
        val found = ArrayList<View>()
        main.findViewById<View>(R.id.tab).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Walks up from the single matching view to the first ancestor with a click listener.
        // `single()` fails if the name matches no view or several.
        generateSequence(found.single()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** The first row's amount on the history page at index, shown through its tab. */
    private fun firstRecord(screen: Activity, index: Int, list: Int): String {
        val titles = ArrayList<View>()
        screen.findViewById<View>(R.id.stl_earning_tab).findViewsWithText(titles, listOf("金币收益", "现金收益")[index], View.FIND_VIEWS_WITH_TEXT)
        titles.single().performClick()
        val page = screen.findViewById<ViewPager>(R.id.vp_earnings)
        // Confirms the tab tap moved the pager to the matching page before its list is read.
        assertEquals(index, page.currentItem)
        // Re-queried on each poll because the page's list may not exist yet; the safe calls keep
        // it null until it does.
        val rows = { page.findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(0)?.itemView }
        awaitUntil { rows() != null }
        return rows()!!.findViewById<TextView>(R.id.tv_earning_num).text.toString()
    }

    @Test
    fun theTaskTabsEarningsRowShowsBalancesBothHistoriesAndLeadsToWithdrawal() {
        val main = screens.open(MainActivity::class.java)
        // The sign-in ad chain the task page starts plays first; the tab then signs in (+10).
        awaitUntil { server.received().any { it.path == "/bit/uc/autosigninspirecoin" && it.body.toString().contains(user.token) } }
        tapTab(main, "福利")
        // 2500 from setup plus the 10 the tab's sign-in pays gives 2510.
        awaitUntil { text(main, R.id.tv_coin_earnings) == "金币收益:2510" }
        main.findViewById<View>(R.id.layout_earning).performClick()
        val screen = screens.next(TaskEarningsActivity::class.java)
        awaitUntil { text(screen, R.id.tv_coin_num) == "2510" }
        assertEquals("1.5", text(screen, R.id.tv_cash_num))
        // The sign-in record is the newest coin row, and the 1.5 from setup the newest cash row.
        assertEquals("+10", firstRecord(screen, 0, R.id.rv_coin_earning))
        assertEquals("+1.5", firstRecord(screen, 1, R.id.rv_cash_earning))

        screen.findViewById<View>(R.id.tv_withdraw_tips).performClick()
        val withdrawal = shadowOf(app).nextStartedActivity
        // Compares class name and "cash" extra as one pair, so a mismatch shows both values.
        assertEquals(TaskWithdrawalActivity::class.java.name to "1.5", withdrawal.component!!.className to withdrawal.getStringExtra("cash"))
    }

    /** Opens the exchange sheet, picks the item and confirms; returns the message shown. */
    private fun exchange(screen: Activity, index: Int): String {
        // Clears earlier dialogs so the lookups below can only find this sheet and its reply.
        ShadowDialog.reset()
        screen.findViewById<View>(R.id.tv_change_tips).performClick()
        val sheet = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.rv_exchange) != null } }
        awaitUntil { sheet()?.findViewById<RecyclerView>(R.id.rv_exchange)?.findViewHolderForAdapterPosition(index) != null }
        assertEquals(text(screen, R.id.tv_coin_num), sheet()!!.findViewById<TextView>(R.id.tv_coin_total).text.toString())
        // The item is picked only after the sheet's ad container holds a view.
        awaitUntil { sheet()!!.findViewById<FrameLayout>(R.id.ad_container).childCount > 0 }
        sheet()!!.findViewById<RecyclerView>(R.id.rv_exchange).findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        val sure = sheet()!!.findViewById<RoundBackGround>(R.id.rbg_sure)
        // The confirm button names the price of the chosen item: index 0 is the 0.1 item, index 1
        // the 1 item.
        assertEquals("确定" + listOf("0.1元", "1元")[index], sure.textView.text.toString())
        sure.performClick()
        val message = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_title) != null }?.findViewById<TextView>(R.id.tv_title) }
        awaitUntil { message() != null }
        return message()!!.text.toString()
    }

    @Test
    fun theWalletLinkOpensItAndTheSheetExchangesCoinsForCashWhenThereAreEnough() {
        val main = screens.open(MainActivity::class.java)
        tapTab(main, "我的")
        main.findViewById<View>(R.id.layout_my_coin).performClick()
        val link = shadowOf(app).nextStartedActivity
        assertEquals("demoearnings://com.cylara.video_earnings_activity", link.dataString)
        // The link carries only a data URI; resolving it through the package manager shows which
        // activity declares it.
        assertEquals(TaskEarningsActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val screen = screens.open(TaskEarningsActivity::class.java, link)
        awaitUntil { text(screen, R.id.tv_coin_num) == "2500" }

        assertEquals("金币不足", exchange(screen, 1))
        // The 1 item is refused on 2500 coins. The 0.1 item costs 1000 coins, so 2500 → 1500 and
        // cash 1.5 → 1.6.
        assertEquals("兑换成功", exchange(screen, 0))
        assertEquals("1500" to "1.6", text(screen, R.id.tv_coin_num) to text(screen, R.id.tv_cash_num))
    }
}
