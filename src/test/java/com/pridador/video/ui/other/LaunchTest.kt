/*
 * Tests the first launch, starting from cleared app data. SplashActivity is opened and the consent
 * screen it starts is taken with screens.next. The tests then follow the consent text's two links,
 * the disagree button that closes both screens, and the agree button that stores consent,
 * initialises the ad SDK and starts MainActivity in a cleared task. The last test checks that a
 * splash closed before its wait ends starts nothing. After each test the screens are closed and
 * RxJava's schedulers are reset.
 */
package com.pridador.video.ui.other

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.video.ui.main.activity.MainActivity
import com.qq.e.comm.managers.GDTAdSdk
import org.junit.After
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J01/J02: the first launch asks for consent before anything else runs. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private val app = RuntimeEnvironment.getApplication()
    private val screens = Screens()
    /**
     * The stored consent flag, read by the assertions after disagree and agree.
     */
    private var isAgreePrivacy by Preference("isAgreePrivacy", false)

    @Before
    fun freshInstall() {
        TestBackend.server
        clearAppData()
    }

    @After
    fun close() {
        screens.closeAll()
        // Resets the scheduler hook that the last test installs, so later tests use real time.
        RxJavaPlugins.reset()
    }

    /** The splash screen asks for consent 3 s after it opens. */
    private fun consentScreen(): Pair<SplashActivity, PrivacyInterceptActivity> {
        val splash = screens.open(SplashActivity::class.java)
        return splash to screens.next(PrivacyInterceptActivity::class.java)
    }

    @Test
    fun theConsentTextsLinksOpenTheTwoDocumentsAndDisagreeClosesTheApp() {
        val (splash, privacy) = consentScreen()
        // The consent text is a Spanned, and its links are the ClickableSpans within it.
        val content = privacy.findViewById<TextView>(R.id.tv_content).text as Spanned
        val titles = content.getSpans(0, content.length, ClickableSpan::class.java).map { link ->
            link.onClick(privacy.findViewById(R.id.tv_content))
            // Each link click is expected to start exactly one activity, whose title extra is
            // collected. Titles are compared in the order getSpans returns the spans.
            shadowOf(app).nextStartedActivity.getStringExtra("title")
        }
        assertEquals(listOf("用户服务协议", "隐私保护政策"), titles)

        privacy.findViewById<TextView>(R.id.tv_disagree_privacy).performClick()
        // Runs the main looper's pending work, so any finish calls that are posted rather than
        // made directly have happened before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(privacy.isFinishing && splash.isFinishing)
        // Disagreeing must leave the flag false, so the next launch asks again.
        assertEquals(false, isAgreePrivacy)
    }

    @Test
    fun agreeingStartsTheSdksAndOpensTheMainScreenInANewTask() {
        val (_, privacy) = consentScreen()
        privacy.findViewById<TextView>(R.id.tv_agree_privacy).performClick()
        // Advances the main looper by four seconds, which covers the splash's wait, and then waits
        // for a start to be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The flags are compared exactly, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, main.flags)
        assertTrue(isAgreePrivacy && GDTAdSdk.initialized())
    }

    @Test
    fun aSplashScreenClosedBeforeItsWaitEndsOpensNothing() {
        val time = TestScheduler()
        // The splash's wait runs on the computation scheduler and is routed to this test clock, so
        // it elapses only through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        screens.open(SplashActivity::class.java)
        // Closes the splash before its three seconds are up. Advancing the clock afterwards must
        // then start no activity.
        screens.closeAll()
        time.advanceTimeBy(3, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
