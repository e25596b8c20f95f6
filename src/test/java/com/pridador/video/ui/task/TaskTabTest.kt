/*
 * Drives the welfare tab of the main screen for a signed-in user: balance and watch progress,
 * daily sign-in, the new-user gift, reward rows, the voice task and welfare links. `logIn` routes
 * RxJava's computation scheduler to a shared `TestScheduler` and signs in a user with a random
 * number. `openTab` builds `MainActivity`, waits for this user's sign-in request and taps the
 * welfare icon. `sent` counts only requests carrying this user's token, so traffic from other
 * users on the shared server is ignored. `tap` advances the test clock a second before each tap;
 * the checks read both the screen and the server's own coin count.
 */
package com.pridador.video.ui.task

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.TaskApi
import app.bus.EventBus
import app.http.RetrofitProvider
import app.http.PostJsonBodyBuilder
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import backend.relaunchAfterConsent
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.RoundBackGround
import com.pridador.video.bean.LogoutUser
import com.pridador.video.bean.UserInfo
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.other.DeepWebViewActivity
import com.pridador.video.ui.other.LoginActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J24–J29: the welfare tab of the main screen, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class TaskTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server
    private val time = TestScheduler()
    private lateinit var user: UserInfo
    /**
     * Built only in `openTab`, so `close` checks it was set before tearing it down.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun logIn() {
        RxJavaPlugins.setComputationSchedulerHandler { time }
        clearAppData()
        relaunchAfterConsent()
        user = TestBackend.signIn("126000${(10000..99999).random()}")
    }

    @After
    fun close() {
        // Skips teardown when no test opened the main screen, or when it is already destroyed.
        if (::main.isInitialized && !main.get().isDestroyed) main.pause().stop().destroy()
        RxJavaPlugins.reset()
    }

    /** Requests this user's app sent to path. */
    private fun sent(path: String) = server.received().count {
        // Matches only requests whose "basic" object carries this user's token; the safe calls
        // make bodies without it count as no match.
        it.path == path && it.body.getAsJsonObject("basic")?.get("uToken")?.asString == user.token
    }

    /** The main screen, once the sign-in ad chain its task page starts has played, then a tap on the welfare icon. */
    private fun openTab(): View {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The task page starts a sign-in chain when the main screen comes up; the icon is tapped
        // only after this user's request for it has reached the server.
        awaitUntil { sent("/bit/uc/autosigninspirecoin") > 0 }
        val icons = ArrayList<View>()
        main.get().window.decorView.findViewsWithText(icons, "福利", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        (icons.single().parent as View).performClick()
        // `single` fails unless exactly one `TaskFragment` is attached.
        return main.get().supportFragmentManager.fragments.single { it is TaskFragment }.requireView()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun cell(list: RecyclerView, index: Int): View {
        awaitUntil { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Taps a row's button, a second after any earlier tap. */
    private fun tap(list: RecyclerView, index: Int, button: Int) {
        // The scheduler's clock moves only here, so every tap happens a second after the previous
        // one on that clock.
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        cell(list, index).findViewById<View>(button).performClick()
    }

    /** The showing dialog that holds the view id. */
    private fun dialogWith(id: Int): Dialog {
        // Picks the most recently shown dialog that is still showing and holds the id; earlier
        // dialogs with the same id are passed over.
        val find = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null } }
        awaitUntil { find() != null }
        return find()!!
    }

    /** The text of a view in the showing dialog that holds marker. */
    private fun dialogText(marker: Int, id: Int) = dialogWith(marker).findViewById<TextView>(id).text.toString()

    private val api get() = RetrofitProvider.create(TaskApi::class.java)

    private fun coins() = runBlocking { api.getMyTaskEarnings(user.token) }.data!!.coinCount

    @Test
    fun theTabShowsTheBalanceAndTodaysWatchProgress() {
        TestBackend.earn(user, cash = 1.5)
        repeat(12) {
            // Each call is made blocking before the screen opens, so all twelve are stored on the
            // server first.
            api.addDailyWelfare(user.token, PostJsonBodyBuilder().addParam("major", hashMapOf("deviceId" to "d")).toRequestBody()).blockingFirst()
        }
        val tab = openTab()
        // The tab shows 230 coins, ten above the 220 the daily counter reports after the twelve
        // calls.
        awaitUntil { text(tab, R.id.tv_coin_earnings) == "金币收益:230" }
        assertEquals("1.5", text(tab, R.id.tv_money))
        awaitUntil { text(tab, R.id.tv_obtain_coin) == "今日累计已赚220金币" }
        val progress = tab.findViewById<ProgressBar>(R.id.pb_task_progress)
        // A 30-minute bar with 12 done leaves 30 − 12 = 18 minutes, as the next line shows.
        assertEquals(30 to 12, progress.max to progress.progress)
        assertEquals("当前任务还需观看18分钟", text(tab, R.id.tv_current_task_time))
        assertEquals("10分钟" to "30分钟", text(tab, R.id.tv_min_task_time) to text(tab, R.id.tv_max_task_time))

        val pages = main.get().findViewById<ViewPager>(R.id.vp_viewpager)
        // The welfare tab is not page 0, so moving to 0 proves the jump button switched pages.
        assertTrue(pages.currentItem != 0)
        tab.findViewById<View>(R.id.rbg_jump_task).performClick()
        awaitUntil { pages.currentItem == 0 }
    }

    @Test
    fun resumingSignsInWithTheRewardDialogAndTheSevenDayStrip() {
        val tab = openTab()
        // The reward dialog is the one holding `tv_click_tips`; the toast that follows repeats the
        // 10 coins.
        assertEquals("+10金币", dialogText(R.id.tv_click_tips, R.id.tv_coin_count))
        assertEquals("签到成功，获得10金币", ShadowToast.getTextOfLatestToast())
        awaitUntil { text(tab, R.id.tv_sign_in_count) == "已经连续签到1 天" }
        val strip = tab.findViewById<RecyclerView>(R.id.rv_day_task)
        assertEquals(7, strip.adapter!!.itemCount)
        // Day 1 shows the signed-in mark in place of its coin circle. Day 2 still shows its 20
        // coins and no mark.
        assertEquals(View.VISIBLE, cell(strip, 0).findViewById<View>(R.id.iv_sign_in).visibility)
        assertEquals(View.INVISIBLE, cell(strip, 0).findViewById<View>(R.id.circle_day).visibility)
        assertEquals("20" to "第2天", text(cell(strip, 1), R.id.circle_day) to text(cell(strip, 1), R.id.tv_day_num))
        assertEquals(View.INVISIBLE, cell(strip, 1).findViewById<View>(R.id.iv_sign_in).visibility)
    }

    @Test
    fun aSecondResumeTheSameDayDoesNotSignInAgain() {
        val tab = openTab()
        awaitUntil { text(tab, R.id.tv_coin_earnings) == "金币收益:10" }
        TestBackend.earn(user, coins = 5)
        // Pausing and resuming refreshes the balance to 15, while the server still holds a single
        // sign-in request from this user.
        main.pause().resume()
        awaitUntil { text(tab, R.id.tv_coin_earnings) == "金币收益:15" }
        assertEquals(1, sent("/bit/uc/signin"))
    }

    @Test
    fun theNewUserGiftIsClaimedOnce() {
        val tab = openTab()
        val claim = tab.findViewById<RoundBackGround>(R.id.rbg_get_new_register_task)
        // The gift row is read only after it has loaded its 500-coin maximum.
        awaitUntil { text(tab, R.id.tv_max_coin) == "最高+500金币" }
        assertEquals("新人礼包" to "领取", text(tab, R.id.tv_new_title) to claim.textView.text.toString())
        claim.performClick()
        assertEquals("领取成功，获得500金币", dialogText(R.id.tv_title, R.id.tv_title))
        assertEquals("已领取", claim.textView.text.toString())
        // 10 from sign-in plus 500 from the gift gives 510. The second tap only shows a toast, and
        // the server balance stays 510.
        awaitUntil { text(tab, R.id.tv_coin_earnings) == "金币收益:510" }
        claim.performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "新人礼包已领取" }
        assertEquals(510L, coins())
    }

    /**
     * Keeps the text after the subtitle's first line break, where the done/total count sits.
     */
    private fun progressOf(rows: RecyclerView, index: Int) = text(cell(rows, index), R.id.tv_ad_sub_title).substringAfter('\n')

    @Test
    fun aRewardVideoRowChecksItsCountdownPlaysTheAdAndPays() {
        val tab = openTab()
        val rows = tab.findViewById<RecyclerView>(R.id.rv_view_ad)
        assertEquals("已完成0/10次", progressOf(rows, 1))
        // Waiting for the sign-in's 10 first makes the server balance exactly 10 + 100 = 110 after
        // the ad.
        awaitUntil { text(tab, R.id.tv_coin_earnings) == "金币收益:10" }
        tap(rows, 1, R.id.rbg_look_video)
        assertEquals("+100金币", dialogText(R.id.tv_title, R.id.tv_coin_count))
        awaitUntil { progressOf(rows, 1) == "已完成1/10次" }
        assertEquals(110L, coins())

        tap(rows, 1, R.id.rbg_look_video)
        // The second tap, one second later, is refused with a 60-second countdown toast and pays
        // nothing.
        awaitUntil { ShadowToast.getTextOfLatestToast() == "60秒后可以观看" }
        assertEquals(110L, coins())
    }

    /** The system's permission prompt for the microphone, answered as the user does. */
    private fun answerMicrophone(granted: Boolean, askAgainLater: Boolean = false) {
        // Robolectric records a permission request as an activity started for result; the Intent
        // names the requested permissions.
        val prompt = shadowOf(main.get()).nextStartedActivityForResult.intent
        val asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.toList())
        if (granted) shadowOf(app).grantPermissions(*asked) else shadowOf(app).denyPermissions(*asked)
        // `askAgainLater` sets what `shouldShowRequestPermissionRationale` reports for the
        // microphone after this answer.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, askAgainLater)
        val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        // Hands the result back to the activity as the system's prompt would, with the names and a
        // matching grant or denial.
        shadowOf(main.get()).receiveResult(prompt, Activity.RESULT_OK, answer)
    }

    @Test
    fun theVoiceTaskPaysOnceTheMicrophoneIsGranted() {
        val rows = openTab().findViewById<RecyclerView>(R.id.rv_view_ad)
        tap(rows, 6, R.id.rbg_look_video)
        answerMicrophone(granted = true)
        assertEquals("+100金币", dialogText(R.id.tv_title, R.id.tv_coin_count))
        awaitUntil { progressOf(rows, 6) == "已完成1/10次" }
        assertEquals(1, sent("/bit/uc/addvoiceinspirecoin"))
    }

    @Test
    fun refusingTheMicrophoneLetsTheUserAskAgainAndRefusedForGoodPointsToTheSettings() {
        val rows = openTab().findViewById<RecyclerView>(R.id.rv_view_ad)
        tap(rows, 6, R.id.rbg_look_video)
        answerMicrophone(granted = false, askAgainLater = true)
        // A denial that can still be asked again shows no permission-tips dialog.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.tv_permission_tips) != null })
        tap(rows, 6, R.id.rbg_look_video)
        // A denial with no rationale to show leads to the tips dialog, whose confirm opens the
        // app's settings page.
        answerMicrophone(granted = false)
        dialogWith(R.id.tv_permission_tips).findViewById<View>(R.id.tv_sure).performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS" to "package:${app.packageName}", settings.action to settings.dataString)
        // No countdown request was sent for this user while the microphone stayed refused.
        assertEquals(0, sent("/bit/uc/countdown"))
    }

    @Test
    fun aWelfareTaskOpensItsPageAndAfterLogoutTheLoginScreen() {
        val list = openTab().findViewById<RecyclerView>(R.id.rv_welfare_task)
        tap(list, 0, R.id.rbg_task_video)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(DeepWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("邀请好友", page.getStringExtra("title"))
        // The page URL is built on the test server's address with this user's token and a device
        // model parameter.
        assertTrue(page.getStringExtra("url")!!.startsWith("${TestBackend.server.url()}/h5/invite?uToken=${user.token}&deviceModel="))

        Preference<String>("userInfo").delete()
        // Deleting the "userInfo" store and posting `LogoutUser` logs the user out, so the same
        // tap now opens the login screen.
        EventBus.getInstance().post(LogoutUser(""))
        tap(list, 0, R.id.rbg_task_video)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
