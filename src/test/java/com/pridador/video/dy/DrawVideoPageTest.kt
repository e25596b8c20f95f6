package com.pridador.video.dy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.ads.TtAdHelper
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.texts
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.video.config.Constant
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.main.fragment.IndexFragment
import com.qq.e.comm.managers.GDTAdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * J47 (feeds.md J1): the home tab's draw-video page for a signed-in user. Its own class (a fresh
 * JVM), so that only the SDKs this test starts have been started.
 */
@RunWith(RobolectricTestRunner::class)
class DrawVideoPageTest {

    private val screens = Screens()

    @After
    fun close() = screens.closeAll()

    @Test
    fun itPlaysVideosAndAfterTheIntervalShowsAnInterstitialFallingThroughAndRotatingTheOrder() {
        TestBackend.signIn("13800000047")
        var isAgreePrivacy by Preference("isAgreePrivacy", false)
        isAgreePrivacy = true
        // Pangle's and GDT's SDKs are started, Mimo's is not: its loads fail.
        val app = RuntimeEnvironment.getApplication()
        TtAdHelper.helper.init(app, object : TtAdHelper.FinishCallback {
            override fun onFinish() {}
        })
        GDTAdSdk.init(app, Constant.GDTSDKID.APPID.id)
        val order = listOf("mimo", "gdt", "pangle").map { mapOf("advertiserCode" to it, "intervalTime" to 1) }
        TestBackend.answering("/bit/getadvertiserrelation", { order }) {
            val main = screens.open(MainActivity::class.java)
            main.findViewById<ViewPager>(R.id.vp_index).let { tabs ->
                awaitUntil { tabs.adapter != null }
                tabs.currentItem = 1
            }
            val home = main.supportFragmentManager.fragments.filterIsInstance<IndexFragment>().single()
            lateinit var page: DYFragment
            awaitUntil { home.childFragmentManager.fragments.filterIsInstance<DYFragment>().firstOrNull { it.isResumed }?.also { page = it } != null }
            val videos = page.requireView().findViewById<ViewGroup>(R.id.container)
            awaitUntil { texts(videos).firstOrNull() == "短视频 1" }
            val pager = videos.getChildAt(0) as ViewPager
            val before = ShadowDialog.getShownDialogs().size
            val ads = { ShadowDialog.getShownDialogs().drop(before).map { texts(it.window!!.decorView).joinToString() } }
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
}
