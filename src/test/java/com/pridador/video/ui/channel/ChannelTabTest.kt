package com.pridador.video.ui.channel

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import backend.consentWithPangleStarted
import backend.recreateView
import backend.texts
import com.cylara.video.R
import com.huawei.hms.ads.banner.BannerView
import com.pridador.video.ks.KSFeedFragment
import com.pridador.video.ui.customview.OnlyTextTab
import com.pridador.video.ui.channel.fragment.BDVideoChannelFragment
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.main.fragment.IndexTabFragment
import com.qq.e.ads.banner2.UnifiedBannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J42/J49 (main.md J14-J15, feeds.md J3): the channel tab's pages and a KS channel feed's banner. */
@RunWith(RobolectricTestRunner::class)
class ChannelTabTest {

    private val screens = Screens()

    /** The next test's app starts without the consent, so it starts no SDK of its own. */
    @After
    fun close() {
        screens.closeAll()
        clearAppData()
    }

    private fun bottomTab(view: View, title: String): OnlyTextTab? = when {
        view is OnlyTextTab && view.title == title -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bottomTab(view.getChildAt(it), title) }
        else -> null
    }

    private val tabs = listOf("资讯" to "BAIDU_1022", "影视" to "KS_5318000025", "美食" to "").mapIndexed { i, (name, pageNum) ->
        mapOf("id" to 4 + i, "name" to name, "pageNum" to pageNum, "type" to 1, "sort" to i, "defaultY" to 0, "icon" to "", "redirectUrl" to "")
    }

    @Before
    fun onlyPangleStarted() {
        TestBackend.server
        // Only Pangle's SDK is started, so GDT, first in the server's banner order, fails its load.
        consentWithPangleStarted()
    }

    /** The channel tab of the main screen, with the server's tabs: its pager and its pages. */
    private fun channelPages(): Pair<ViewPager, List<Fragment>> {
        val main = screens.open(MainActivity::class.java)
        bottomTab(main.window.decorView, "关注")!!.layoutRoot.performClick()
        val pager = main.findViewById<ViewPager>(R.id.vp_channel)
        awaitUntil { pager.adapter != null }
        val channel = main.supportFragmentManager.fragments.filterIsInstance<ChannelFragment>().single()
        return pager to (0..2).map { tab ->
            pager.currentItem = tab
            var page: Fragment? = null
            awaitUntil { channel.childFragmentManager.fragments.singleOrNull { it.isResumed }?.also { page = it } != null }
            page!!
        }
    }

    @Test
    fun theChannelTabsPagesAndTheFeedsBannerFromTheFirstNetworkThatLoads() {
        TestBackend.answering("/bit/top/v3/list", { tabs }) {
            val (pager, pages) = channelPages()
            assertEquals(listOf(BDVideoChannelFragment::class.java, KSFeedFragment::class.java, IndexTabFragment::class.java), pages.map { it.javaClass })

            pager.currentItem = 1
            val feed = pages[1].requireView()
            val videos = feed.findViewById<FrameLayout>(R.id.container)
            awaitUntil { texts(videos).firstOrNull() != null }
            assertEquals("快手视频 1", texts(videos).firstOrNull())
            val banner = feed.findViewById<FrameLayout>(R.id.ad_container)
            awaitUntil { banner.childCount > 0 && banner.getChildAt(0) is TextView }
            // Pangle's banner is its express view itself; GDT's would sit inside its banner view.
            assertEquals("横幅广告", (banner.getChildAt(0) as TextView).text)
        }
    }

    @Test
    fun theBannerWaterfallStopsAtTheFirstNetworkThatTakesTheSlotWhichKeepsItInARecreatedView() {
        val order = listOf("gdt", "hw", "pangle").map { mapOf("advertiserCode" to it, "intervalTime" to 0) }
        TestBackend.answering("/bit/getadvertiserrelation", { order }) {
            TestBackend.answering("/bit/top/v3/list", { tabs }) {
                val (channels, pages) = channelPages()
                channels.currentItem = 1
                val feed = pages[1]
                val banner = { feed.requireView().findViewById<FrameLayout>(R.id.ad_container) }
                // GDT fails; Huawei's banner view takes the slot (its SDK is not started, so it stays
                // empty and reports nothing), and Pangle after it is not asked.
                awaitUntil { banner().childCount > 0 && banner().getChildAt(0) !is UnifiedBannerView }
                assertTrue(banner().getChildAt(0) is BannerView)
                recreateView(feed)
                awaitUntil { banner().childCount > 0 }
                assertTrue(banner().getChildAt(0) is BannerView)
            }
        }
    }

    @Test
    fun aBannerThatRendersAfterTheViewIsDestroyedIsDropped() {
        TestBackend.answering("/bit/top/v3/list", { tabs }) {
            val (channels, pages) = channelPages()
            channels.currentItem = 1
            val feed = pages[1]
            val banner = { feed.requireView().findViewById<FrameLayout>(R.id.ad_container) }
            awaitUntil { banner().childCount > 0 && banner().getChildAt(0) is TextView }
            // A new view asks for Pangle's banner again, and is destroyed before it renders.
            val manager = feed.parentFragmentManager
            manager.beginTransaction().detach(feed).commitNow()
            manager.beginTransaction().attach(feed).commitNow()
            manager.beginTransaction().detach(feed).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            manager.beginTransaction().attach(feed).commitNow()
            awaitUntil { banner().childCount > 0 && banner().getChildAt(0) is TextView }
        }
    }

    @Test
    fun anInFeedAdThatFailsToLoadIsReportedToTheServer() {
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setActiveNetworkInfo(null)
        val pangleOnly = listOf(mapOf("advertiserCode" to "pangle", "intervalTime" to 0))
        TestBackend.answering("/bit/getadvertiserrelation", { pangleOnly }) {
            TestBackend.answering("/bit/top/v3/list", { tabs }) {
                val (channels, pages) = channelPages()
                channels.currentItem = 1
                val videos = pages[1].requireView().findViewById<FrameLayout>(R.id.container)
                awaitUntil {
                    // The ad order may come after the first videos loaded: at the last video the next batch asks again.
                    (videos.getChildAt(0) as? ViewPager)?.let { it.currentItem = it.adapter!!.count - 1 }
                    TestBackend.server.received().any {
                        it.path == "/bit/advert/report" && it.body.getAsJsonObject("major").get("position")?.asString == "pangle沉浸式"
                    }
                }
            }
        }
    }
}
