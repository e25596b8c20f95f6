package com.pridador.video.ui.other

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import backend.consentWithPangleStarted
import com.cylara.video.R
import com.pridador.video.ui.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * J02 after consent: the splash ads in the server's order. Its own class (a fresh JVM), so that only
 * the SDKs this test starts have been started.
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdChainTest {

    private val server = TestBackend.server
    private val screens = Screens()

    @After
    fun close() = screens.closeAll()

    @Test
    fun aFailingNetworkFallsThroughToTheNextThenTheMainScreenOpens() {
        clearAppData()
        // After consent the app starts the SDKs; here only Pangle's, so GDT's load fails.
        consentWithPangleStarted()
        val order = listOf("gdt", "pangle").map { mapOf("advertiserCode" to it, "intervalTime" to 0) }
        TestBackend.answering("/bit/getadvertiserrelation", { order }) {
            val splash = screens.open(SplashActivity::class.java)
            val container = splash.findViewById<FrameLayout>(R.id.splash_container)
            awaitUntil { container.childCount > 0 }
            assertEquals("开屏广告", (container.getChildAt(0) as TextView).text)
            val report = server.received().last { it.path == "/bit/advert/report" }.body.getAsJsonObject("major")
            assertEquals("gdt", report.get("name").asString)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            screens.next(MainActivity::class.java)
        }
    }
}
