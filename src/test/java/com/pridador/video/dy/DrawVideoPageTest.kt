package com.pridador.video.dy

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.bus.EventBus
import backend.Screens
import backend.TestBackend
import backend.await
import backend.awaitUntil
import backend.resumedHomePage
import backend.clearAppData
import backend.consentWithPangleStarted
import backend.recreateView
import backend.texts
import com.cylara.video.R
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J47 (feeds.md J1): the home tab's draw-video page. Its own class (a fresh JVM), so that only the
 * SDKs these tests start have been started.
 */
@RunWith(RobolectricTestRunner::class)
class DrawVideoPageTest {

    private val screens = Screens()

    @Before
    fun pangleAndGdtStarted() {
        // Pangle's and GDT's SDKs are started, Mimo's is not: its loads fail.
        consentWithPangleStarted(gdt = true)
    }

    /** The next test's app starts without the consent, so it starts no SDK of its own. */
    @After
    fun close() {
        screens.closeAll()
        clearAppData()
    }

    private fun order(vararg codes: String, interval: Int = 1) = codes.map { mapOf("advertiserCode" to it, "intervalTime" to interval) }

    /** The draw page, on the home tab's second top tab. */
    private fun drawPage(main: MainActivity): DYFragment {
        main.findViewById<ViewPager>(R.id.vp_index).let { tabs ->
            awaitUntil { tabs.adapter != null }
            tabs.currentItem = 1
        }
        return resumedHomePage(main)
    }

    /** The page's videos, once the first shows and the ad order has come. */
    private fun videos(page: DYFragment): ViewPager {
        val videos = page.requireView().findViewById<ViewGroup>(R.id.container)
        awaitUntil { texts(videos).firstOrNull() == "短视频 1" }
        ViewModelProvider(page).get(OtherViewModel::class.java).interstitialAdList.await()
        return videos.getChildAt(0) as ViewPager
    }

    /** A tick of the watch timer (it runs for a signed-in user only), then a swipe to the next video. */
    private fun tickAndSwipe(videos: ViewPager) {
        EventBus.instance.post(DYFragment.PageChangeEvent(1))
        videos.currentItem = videos.currentItem + 1
    }

    private fun dialogs() = ShadowDialog.getShownDialogs().map { texts(it.window!!.decorView).joinToString() }

    @Test
    fun itPlaysVideosAndAfterTheIntervalShowsAnInterstitialFallingThroughAndRotatingTheOrder() {
        TestBackend.signIn("13800000047")
        TestBackend.answering("/bit/getadvertiserrelation", { order("mimo", "gdt", "pangle") }) {
            val page = drawPage(screens.open(MainActivity::class.java))
            val videos = page.requireView().findViewById<ViewGroup>(R.id.container)
            awaitUntil { texts(videos).firstOrNull() == "短视频 1" }
            val pager = videos.getChildAt(0) as ViewPager
            val before = ShadowDialog.getShownDialogs().size
            val ads = { dialogs().drop(before) }
            // Watching: each video for a second and a half, then a swipe to the next.
            var swiped = System.currentTimeMillis()
            awaitUntil {
                if (System.currentTimeMillis() - swiped > 1500) {
                    pager.currentItem = pager.currentItem + 1
                    swiped = System.currentTimeMillis()
                }
                ads().size >= 2
            }
            // Mimo fails, GDT shows and goes to the end; the next round starts with Pangle.
            assertEquals("插屏广告", ads()[0])
            assertTrue(ads()[1], ads()[1].startsWith("全屏视频广告"))
        }
    }

    @Test
    fun aShownKuaishouOrPangleAdGoesToTheEndOfTheOrderToo() {
        TestBackend.answering("/bit/getadvertiserrelation", { order("ks", "pangle", "gdt") }) {
            val videos = videos(drawPage(screens.open(MainActivity::class.java)))
            val before = dialogs().size
            repeat(3) {
                tickAndSwipe(videos)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Kuaishou shows and goes to the end, then Pangle does, then GDT's turn comes.
            assertEquals(listOf("插屏广告", "全屏视频广告", "插屏广告"), dialogs().drop(before).map { it.substringBefore(" ") })
        }
    }

    @Test
    fun afterItsViewIsRecreatedThePageCountsEachTickOnce() {
        TestBackend.answering("/bit/getadvertiserrelation", { order("pangle", interval = 3) }) {
            val page = drawPage(screens.open(MainActivity::class.java))
            videos(page)
            recreateView(page)
            val videos = videos(page)
            val before = dialogs().size
            EventBus.instance.post(DYFragment.PageChangeEvent(1))
            tickAndSwipe(videos)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(before, dialogs().size)
            // The third tick reaches the interval.
            tickAndSwipe(videos)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(before + 1, dialogs().size)
        }
    }

    @Test
    fun anAdThatLoadsAfterTheUserLeftThePageIsDropped() {
        TestBackend.answering("/bit/getadvertiserrelation", { order("pangle") }) {
            val main = screens.open(MainActivity::class.java)
            val videos = videos(drawPage(main))
            val before = dialogs().size
            tickAndSwipe(videos)
            // Three top tabs on, the page is gone before its ad has loaded.
            main.findViewById<ViewPager>(R.id.vp_index).setCurrentItem(4, false)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(before, dialogs().size)
        }
    }
}
