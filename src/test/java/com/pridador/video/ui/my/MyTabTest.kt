/*
 * Tests the "my" tab fragment in a bare FragmentActivity after consent has already been given.
 * Each test clears app data, sends RxJava computation work to a TestScheduler and re-runs the
 * application's onCreate. Sign-in and sign-out reach the tab as EventBus posts. Service cells are
 * tapped through tapService, and the intent each tap started is taken from the application shadow.
 * The tests cover the signed-out and signed-in views, a nickname under review, and the cover
 * dialog's two kinds of action.
 */
package com.pridador.video.ui.my

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.UserApi
import app.bus.EventBus
import app.http.RetrofitProvider
import app.http.PostJsonBodyBuilder
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.video.bean.LogoutUser
import com.pridador.video.ui.my.fragment.MyFragment
import com.pridador.video.ui.other.DeepWebViewActivity
import com.pridador.video.ui.other.LoginActivity
import com.pridador.video.ui.task.activity.CardBagActivity
import com.pridador.video.ui.task.activity.CoinExchangeActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyTabTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Preference-backed property, so setting it writes the stored flag that the app reads at
     * startup.
     */
    private var isAgreePrivacy by Preference("isAgreePrivacy", false)
    private lateinit var host: ActivityController<FragmentActivity>
    /**
     * RxJava computation work is routed to this scheduler, whose clock moves only when
     * advanceTimeBy is called.
     */
    private val time = TestScheduler()

    /** A user who agreed to the privacy policy on an earlier launch. */
    @Before
    fun launchAfterConsent() {
        TestBackend.server
        clearAppData()
        // Installed before onCreate, so anything timed that the app schedules at startup also runs
        // on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        isAgreePrivacy = true
        // Runs onCreate again after the flag is stored, so startup behaves as a launch that
        // follows earlier consent.
        app.onCreate()
    }

    @After
    fun resetTime() = RxJavaPlugins.reset()

    /** The tab in a host activity of the test's own, as the main screen holds it. */
    private fun openTab(): View {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow adds the fragment synchronously, so its views exist when the content container
        // is returned.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MyFragment.newInstance()).commitNow()
        return host.get().findViewById(android.R.id.content)
    }

    private fun text(tab: View, id: Int) = tab.findViewById<TextView>(id).text.toString()

    /** Taps a service of the grid once it has arrived. */
    private fun tapService(tab: View, index: Int): Intent {
        val grid = tab.findViewById<RecyclerView>(R.id.rv_person_service)
        awaitUntil { grid.childCount > index }
        // Steps the test clock one second before every tap, since nothing else moves it.
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        grid.getChildAt(index).performClick()
        // The tab starts activities that are recorded on the application shadow. Taking the next
        // one consumes it, so every tap must be matched by one read.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun showsTheLoginPromptThenTheUsersProfileWalletAndServicesThenLogsOut() {
        val tab = openTab()
        // Signed out: the login prompt is visible, the coin count is "0", and the first service
        // leads to LoginActivity.
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.layout_login).visibility)
        assertEquals("0", text(tab, R.id.tv_coin_count))
        assertEquals(LoginActivity::class.java.name, tapService(tab, 0).component!!.className)

        // Pauses the host, signs in and posts the user on the bus, then resumes, so the tab
        // updates through both the event and the resume.
        host.pause()
        val user = TestBackend.signIn("13200000001")
        EventBus.getInstance().post(user)
        host.resume()
        awaitUntil { text(tab, R.id.tv_user_ID) == "ID:${user.id}" }
        assertEquals(user.userName, text(tab, R.id.tv_title_name))
        assertEquals(View.INVISIBLE, tab.findViewById<View>(R.id.layout_login).visibility)
        awaitUntil { text(tab, R.id.tv_remaining_amount) == "0.0" }

        val page = tapService(tab, 0)
        assertEquals(DeepWebViewActivity::class.java.name, page.component!!.className)
        val deviceId by Preference("deviceId", "")
        // The FAQ page URL is built from the server URL, the user's token and the stored deviceId
        // preference, in that order of query parameters.
        assertEquals("${TestBackend.server.url()}/h5/faq?from=app&uToken=${user.token}&deviceModel=$deviceId", page.getStringExtra("url"))
        // The second service opens a mailto URI instead of an app screen.
        assertEquals("mailto", tapService(tab, 1).data!!.scheme)
        for ((index, screen) in listOf(2 to CardBagActivity::class.java, 3 to CoinExchangeActivity::class.java)) {
            // These intents are resolved through the package manager, and the resolved activity
            // name is compared instead of the intent's component.
            assertEquals(screen.name, app.packageManager.resolveActivity(tapService(tab, index), 0)!!.activityInfo.name)
        }

        // Posting LogoutUser is checked without waiting, so the tab must return to its signed-out
        // state synchronously.
        EventBus.getInstance().post(LogoutUser(""))
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.layout_login).visibility)
        assertEquals("0", text(tab, R.id.tv_coin_count))
    }

    @Test
    fun aNameUnderReviewShowsItsReviewText() {
        val user = TestBackend.signIn("13200000003")
        // Submits a nickname change through UserApi before the tab opens, so the tab's first load
        // already sees a name under review.
        val change = PostJsonBodyBuilder().addParam("major", hashMapOf("userName" to "小美")).toRequestBody()
        runBlocking { RetrofitProvider.create(UserApi::class.java).updateUserInfo(user.token, change) }
        val tab = openTab()
        awaitUntil { text(tab, R.id.tv_title_name) == "小美(昵称审核中)" }
    }

    @Test
    fun theCarveUpCoverPaysItsCoinsThenTheWebCoverOpensItsPage() {
        val user = TestBackend.signIn("13200000002")
        var tab = openTab()
        // The cover dialog appears on its own after the tab opens.
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_action_img).performClick()
        // Pausing and resuming the host makes the tab reload, and the coins paid out by the cover
        // should then show as "88".
        host.pause().resume()
        awaitUntil { text(tab, R.id.tv_coin_count) == "88" }

        // Clears the recorded dialogs, so the next getLatestDialog can only find the dialog of the
        // newly opened tab.
        ShadowDialog.reset()
        tab = openTab()
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_action_img).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(DeepWebViewActivity::class.java.name, page.component!!.className)
        // The second cover opens a web page whose URL ends with the carve-up path and the user's
        // token.
        assertTrue(page.getStringExtra("url")!!.endsWith("/h5/carveup?uToken=${user.token}"))
    }
}
