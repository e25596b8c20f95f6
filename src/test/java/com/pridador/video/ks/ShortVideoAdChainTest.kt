package com.pridador.video.ks

import android.net.ConnectivityManager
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
import com.pridador.video.config.Constant
import com.pridador.video.dy.DYFragment
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J48's interstitial waterfall on the short-video page: a failing network falls through to the
 * next, and the network shown goes to the end of the order. Its own class (a fresh JVM), so that
 * only the SDKs these tests start have been started.
 */
@RunWith(RobolectricTestRunner::class)
class ShortVideoAdChainTest {

    private val screens = Screens()
    private val fullScreenAd = "全屏视频广告 ${Constant.PangleSDKID.INTERSTITIALADID.id}"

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

    /** The short-video page of the home tab. */
    private fun ksPage(main: MainActivity) = resumedHomePage<KSFragment>(main)

    /** The page's videos, once they show and the ad order has come. */
    private fun videos(page: KSFragment): ViewPager {
        val videos = page.requireView().findViewById<ViewGroup>(R.id.container)
        awaitUntil { videos.childCount > 0 }
        ViewModelProvider(page).get(OtherViewModel::class.java).interstitialAdList.await()
        return videos.getChildAt(0) as ViewPager
    }

    /**
     * A tick of the watch timer (it runs for a signed-in user only), then a swipe to the next page.
     * Offline, Pangle's in-feed ads fail, so with Pangle first among them each swipe shows a video.
     */
    private fun tickAndSwipe(videos: ViewPager) {
        EventBus.getInstance().post(DYFragment.PageChangeEvent(1))
        videos.currentItem = videos.currentItem + 1
    }

    private fun offline() {
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setActiveNetworkInfo(null)
    }

    private fun dialogs() = ShadowDialog.getShownDialogs().map { texts(it.window!!.decorView).joinToString() }

    @Test
    fun aFailingNetworkFallsThroughAndTheShownOneGoesToTheEnd() {
        TestBackend.signIn("13800000148")
        TestBackend.answering("/bit/getadvertiserrelation", { order("mimo", "gdt", "pangle") }) {
            val main = screens.open(MainActivity::class.java)
            val page = ksPage(main)
            val videos = page.requireView().findViewById<ViewGroup>(R.id.container)
            awaitUntil { videos.childCount > 0 }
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
            assertEquals(listOf("插屏广告", fullScreenAd), ads().take(2))
        }
    }

    @Test
    fun aShownKuaishouOrPangleAdGoesToTheEndOfTheOrderToo() {
        TestBackend.answering("/bit/getadvertiserrelation", { order("ks", "pangle", "gdt") }) {
            val videos = videos(ksPage(screens.open(MainActivity::class.java)))
            val before = dialogs().size
            // In-feed ads come between the videos; a round starts at a video.
            awaitUntil {
                tickAndSwipe(videos)
                dialogs().size >= before + 3
            }
            assertEquals(listOf("插屏广告", fullScreenAd, "插屏广告"), dialogs().drop(before).take(3))
        }
    }

    @Test
    fun afterItsViewIsRecreatedThePageCountsEachTickOnce() {
        offline()
        TestBackend.answering("/bit/getadvertiserrelation", { order("pangle", interval = 3) }) {
            val page = ksPage(screens.open(MainActivity::class.java))
            videos(page)
            recreateView(page)
            val videos = videos(page)
            val before = dialogs().size
            EventBus.getInstance().post(DYFragment.PageChangeEvent(1))
            tickAndSwipe(videos)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(before, dialogs().size)
            // The third tick reaches the interval.
            tickAndSwipe(videos)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(fullScreenAd), dialogs().drop(before))
        }
    }

    @Test
    fun anAdThatLoadsAfterTheUserLeftThePageIsDropped() {
        offline()
        TestBackend.answering("/bit/getadvertiserrelation", { order("pangle", "ks") }) {
            val main = screens.open(MainActivity::class.java)
            val tabs = main.findViewById<ViewPager>(R.id.vp_index)
            val before = dialogs().size
            // Three top tabs on, the page is gone before Pangle's ad has loaded.
            tickAndSwipe(videos(ksPage(main)))
            tabs.setCurrentItem(3, false)
            shadowOf(Looper.getMainLooper()).idle()
            // Back on a new page: Pangle's ad shows and goes to the end; Kuaishou's is left loading.
            tabs.setCurrentItem(0, false)
            val videos = videos(ksPage(main))
            tickAndSwipe(videos)
            shadowOf(Looper.getMainLooper()).idle()
            tickAndSwipe(videos)
            tabs.setCurrentItem(3, false)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(fullScreenAd), dialogs().drop(before))
        }
    }
}
