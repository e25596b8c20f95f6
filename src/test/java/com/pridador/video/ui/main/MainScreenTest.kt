/*
 * Drives MainActivity against the test backend: its bottom tabs from boot, the welfare ring fed by
 * the feed timer, the coin cover dialogs, the lottery marquee, the messages badge, the bus logout,
 * and the exit dialog. @Before wipes data, relaunches, installs a TestScheduler as Rx's
 * computation scheduler and notes the size of the server log. Time-based behaviour therefore moves
 * only when watch or launch advance that scheduler and idle the main looper. requests filters the
 * log after that mark, so each test sees only its own calls. Dialogs are found through
 * ShadowDialog by a view id they contain.
 */
package com.pridador.video.ui.main

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.TaskApi
import app.bus.EventBus
import app.http.RetrofitProvider
import app.http.PostJsonBodyBuilder
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import backend.relaunchAfterConsent
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.video.bean.LogoutUser
import com.pridador.video.ks.KSFragment
import com.pridador.video.ui.customview.CircleProgressView
import com.pridador.video.ui.customview.OnlyTextTab
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.message.MessageDetailActivity
import com.pridador.video.ui.other.DeepWebViewActivity
import com.pridador.video.ui.other.SplashActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The main screen: its bottom tabs (J03), the welfare ring (J04), the carve-up cover (J05), the lottery
 * marquee (J06), the messages badge (J07), the exit (J10). J08 is in MainScreenDeviceIdsTest.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server
    private val screens = Screens()

    /** The clock of the app's Rx timers (the home feed's seconds, the splash's wait): it moves when a test moves it. */
    private val rxTime = TestScheduler()
    /**
     * Size of the server log when the test began; requests drops everything before it.
     */
    private var start = 0

    @Before
    fun launchAfterConsent() {
        // Order matters: the wipe and relaunch come first, the scheduler is installed after them,
        // and start is taken last, so the relaunch's own requests are not counted.
        clearAppData()
        relaunchAfterConsent()
        RxJavaPlugins.setComputationSchedulerHandler { rxTime }
        start = server.received().size
    }

    @After
    fun close() {
        screens.closeAll()
        // Removes the scheduler hook so the TestScheduler does not carry over into later tests.
        RxJavaPlugins.reset()
    }

    /** The launcher's way in: the splash screen, its ad, then the main screen. */
    private fun launch(): MainActivity {
        screens.open(SplashActivity::class.java)
        // Each poll moves both the Rx clock and the main looper on by one second, until the splash
        // screen has started its next activity.
        awaitUntil {
            rxTime.advanceTimeBy(1, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shadowOf(app).peekNextStartedActivity() != null
        }
        return screens.next(MainActivity::class.java)
    }

    /**
     * ++phones gives every sign-in in the run a different number; the first is "13900000001",
     * since %04d pads 1 to four digits.
     */
    private fun signIn() = TestBackend.signIn("1390000%04d".format(++phones))

    private fun tabs(main: MainActivity): List<BaseTabItem> = main.findViewById<PageNavigationView>(R.id.tab).let { strip ->
        (0 until strip.childCount).map { strip.getChildAt(it) as BaseTabItem }
    }

    /**
     * OnlyTextTab exposes its title directly; other tab items are read through the content
     * description of their first child.
     */
    private fun label(tab: BaseTabItem) = if (tab is OnlyTextTab) tab.title else tab.getChildAt(0).contentDescription.toString()

    private fun tap(tab: BaseTabItem) = if (tab is OnlyTextTab) tab.layoutRoot.performClick() else tab.performClick()

    /** The page the pager shows: of its pages, the one it resumed. */
    private fun page(main: MainActivity) = main.supportFragmentManager.fragments.single { it.tag.orEmpty().startsWith("android:switcher:") && it.isResumed }

    /** The requests of this test to path. */
    private fun requests(path: String) = server.received().drop(start).filter { it.path == path }

    /** Plays the home feed for this many seconds of its timer, which reports each second through the TaskTimer. */
    private fun watch(seconds: Long) {
        rxTime.advanceTimeBy(seconds, TimeUnit.SECONDS)
        // idle() runs the main-thread work the timer has posted, so the ring and its requests
        // update before the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the welfare ring, then plays the feed until its first second is on the ring; returns the ring. */
    private fun watchFirstSecond(main: MainActivity): CircleProgressView {
        awaitUntil { main.findViewById<View>(R.id.layout_task_layer).visibility == View.VISIBLE }
        val ring = main.findViewById<CircleProgressView>(R.id.cpb_task_progress)
        // Moves on one second at a time until the ring shows progress, so the ring has taken
        // exactly one second when this returns.
        awaitUntil {
            watch(1)
            ring.progress > 0f
        }
        return ring
    }

    private fun shownDialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** J03: the tabs the splash screen stored from /bit/boot. */
    @Test
    fun theBootTabsShowAndEachOpensItsPageTheWelfareIconTheTaskTab() {
        val main = launch()
        assertEquals(listOf("首页", "频道", "福利", "消息", "我的"), tabs(main).map(::label))
        val pages = tabs(main).map { tab ->
            tap(tab)
            shadowOf(Looper.getMainLooper()).idle()
            main.findViewById<ViewPager>(R.id.vp_viewpager).currentItem to page(main).javaClass.simpleName
        }
        assertEquals(listOf(0 to "IndexFragment", 1 to "ChannelFragment", 2 to "TaskFragment", 3 to "MessageFragment", 4 to "MyFragment"), pages)
    }

    /** J03: /bit/boot failed, so nothing was stored. */
    @Test
    fun withoutTheBootTabsTheDefaultFiveShow() {
        val main = TestBackend.refusing("/bit/boot") { launch() }
        assertEquals(listOf("首页", "关注", "福利", "消息", "我的"), tabs(main).map(::label))
    }

    /** J04: the feed reports each second it plays through the TaskTimer; 30 of them make a step. */
    @Test
    fun feedTicksFillTheRingAndEachThirtySecondStepPaysItsCoins() {
        signIn()
        val main = screens.open(MainActivity::class.java)
        val ring = watchFirstSecond(main)
        // One second from watchFirstSecond plus 14 makes 15 of the 30-second step: 15 / 30 = 0.5.
        watch(14)
        assertEquals(0.5f, ring.progress, 0.001f)
        assertEquals(0, requests("/bit/uc/adddailywelfare").size)
        // 15 more seconds reach 30: the step pays +10 with one welfare request, and the ring goes
        // back to 0.
        watch(15)
        awaitUntil { main.findViewById<TextView>(R.id.tv_task_coin).text == "+10" }
        assertEquals(1, requests("/bit/uc/adddailywelfare").size)
        assertEquals(0f, ring.progress, 0.001f)
    }

    /** J04: the step that reaches the day's total ends the task. */
    @Test
    fun theDaysLastStepHidesTheRingAndLaterSecondsReportNothing() {
        val user = signIn()
        val api = RetrofitProvider.create(TaskApi::class.java)
        // 29 steps are claimed straight through the API, so the next step the feed completes is
        // the day's last.
        repeat(29) { api.addDailyWelfare(user.token, PostJsonBodyBuilder().addParam("major", hashMapOf<String, Any>()).toRequestBody()).blockingFirst() }
        val main = screens.open(MainActivity::class.java)
        val ring = watchFirstSecond(main)
        // 1 second plus 29 completes that last step; the layer hides and the coin text reads +310.
        watch(29)
        val layer = main.findViewById<View>(R.id.layout_task_layer)
        awaitUntil { layer.visibility == View.GONE }
        assertEquals("+310", main.findViewById<TextView>(R.id.tv_task_coin).text.toString())
        watch(30)
        // 29 direct calls plus the feed's one make 30; the 30 seconds after the task ends add
        // none.
        assertEquals(30, requests("/bit/uc/adddailywelfare").size)
        assertEquals(0f, ring.progress, 0.001f)
    }

    /** J05: the server's covers in turn: 1 pays coins when tapped, 2 is closed. */
    @Test
    fun theCarveUpCoverPaysItsCoinsAndTheNextOneCloses() {
        signIn()
        screens.open(MainActivity::class.java)
        // The first cover the server serves pays coins; its shadeId must be 1.
        awaitUntil { shownDialog(R.id.iv_action_img) != null }
        shownDialog(R.id.iv_action_img)!!.findViewById<View>(R.id.iv_action_img).performClick()
        awaitUntil { shownDialog(R.id.tv_coin_count) != null }
        assertEquals("+88金币", shownDialog(R.id.tv_coin_count)!!.findViewById<TextView>(R.id.tv_coin_count).text.toString())
        assertEquals("1", requests("/bit/uc/addshadecoin").single().body.getAsJsonObject("major").get("shadeId").asString)

        screens.closeAll()
        screens.open(MainActivity::class.java)
        awaitUntil { shownDialog(R.id.iv_close_dialog) != null }
        // The close count is taken before the tap, so the wait looks for exactly one new close
        // request.
        val closes = requests("/bit/uc/closeshade").size
        val cover = shownDialog(R.id.iv_close_dialog)!!
        cover.findViewById<View>(R.id.iv_close_dialog).performClick()
        awaitUntil { requests("/bit/uc/closeshade").size == closes + 1 }
        assertTrue(!cover.isShowing)
    }

    /** J06 */
    @Test
    fun theLotteryMarqueeShowsTheAwardsAndOpensTheLottery() {
        val user = signIn()
        // Earning 100 coins gives the marquee a line naming this user.
        TestBackend.earn(user, coins = 100)
        val main = screens.open(MainActivity::class.java)
        awaitUntil { main.findViewById<View>(R.id.layout_withdraw_tips).visibility == View.VISIBLE }
        val marquee = main.findViewById<ViewFlipper>(R.id.atv_withdraw_tips)
        val lines = (0 until marquee.childCount).map { (marquee.getChildAt(it) as TextView).text.toString() }
        assertTrue(lines.toString(), "${user.userName} 看视频奖励 100金币" in lines)
        marquee.performClick()
        val lottery = shadowOf(app).nextStartedActivity
        assertEquals(DeepWebViewActivity::class.java.name, lottery.component!!.className)
        assertEquals("抽奖", lottery.getStringExtra("title"))
        val deviceId by Preference("deviceId", "")
        // The lottery URL is built from the user's token and the stored deviceId, in that order.
        assertEquals("http://h5.example/lottery_video?uToken=${user.token}&deviceModel=$deviceId", lottery.getStringExtra("url"))
    }

    /** J07: reading a message on the messages tab, as a user does. */
    @Test
    fun theMessagesBadgeCountsTheUnreadAndDropsAfterOneIsRead() {
        signIn()
        val main = screens.open(MainActivity::class.java)
        // Tab index 3 is the messages tab; child 1 of mMessages holds the number.
        val messages = tabs(main)[3] as OnlyTextTab
        val number = messages.mMessages.getChildAt(1) as TextView
        // Returns an empty string unless both the badge container and its number are visible, so a
        // hidden badge never matches a count.
        fun badge() = if (messages.mMessages.visibility == View.VISIBLE && number.visibility == View.VISIBLE) number.text.toString() else ""
        // The backend starts the user with 63 unread messages; reading one should bring the badge
        // to 62.
        awaitUntil { badge() == "63" }
        tap(messages)
        val list = main.findViewById<RecyclerView>(R.id.rv_interact)
        awaitUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        screens.next(MessageDetailActivity::class.java)
        awaitUntil { badge() == "62" }
    }

    /** A closed main screen stops answering the bus: the open one alone handles a logout. */
    @Test
    fun aClosedMainScreenNoLongerHandlesALogout() {
        signIn()
        screens.open(MainActivity::class.java)
        screens.closeAll()
        screens.open(MainActivity::class.java)
        // Subscribed only after the second screen is open, so any event counted comes from a
        // screen's reaction to the logout.
        val pausedFeeds = mutableListOf<KSFragment.KSFragmentVisibleEvent>()
        val subscription = EventBus.getInstance().toObservable(KSFragment.KSFragmentVisibleEvent::class.java).subscribe { pausedFeeds.add(it) }
        EventBus.getInstance().post(LogoutUser(""))
        subscription.dispose()
        // One event means only the open screen handled the logout; the closed one no longer
        // answers the bus.
        assertEquals(1, pausedFeeds.size)
    }

    /** J10 */
    @Test
    fun backAsksToExitWithAnAdAndExitClosesTheMainScreen() {
        val main = screens.open(MainActivity::class.java)
        main.onBackPressed()
        // The !! fails the test if back did not show the exit dialog.
        val exit = shownDialog(R.id.tv_exit)!!
        assertEquals("确定要退出美视APP吗？", exit.findViewById<TextView>(R.id.tv_exit_tips).text.toString())
        // Waits until the ad has been added to the dialog's express container before tapping exit.
        awaitUntil { exit.findViewById<ViewGroup>(R.id.express_container).childCount > 0 }
        exit.findViewById<View>(R.id.tv_exit).performClick()
        assertTrue(main.isFinishing && !exit.isShowing)
    }

    companion object {
        /**
         * Kept in the companion because JUnit creates a new instance for each test; an instance
         * field would start at 0 every time and repeat phone numbers.
         */
        private var phones = 0
    }
}
