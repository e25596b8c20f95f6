package com.pridador.video.ks

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.resumedHomePage
import backend.relaunchAfterConsent
import backend.texts
import com.cylara.video.R
import com.kwad.sdk.api.KsContentPage
import com.pridador.video.ui.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** J48 (feeds.md J2): the home tab's short-video page (KSFragment) after consent, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoPageTest {

    private val server = TestBackend.server
    private val screens = Screens()

    @Before
    fun signedInAfterConsent() {
        TestBackend.signIn("13800000048")
        relaunchAfterConsent()
    }

    @After
    fun close() = screens.closeAll()

    /** The KS page of the home tab, opened the way the app opens it. */
    private fun ksPage(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): KSFragment {
        return resumedHomePage(screens.open(MainActivity::class.java, intent))
    }

    private fun videos(page: KSFragment) = page.requireView().findViewById<ViewGroup>(R.id.container)

    @Test
    fun itPlaysVideosInsertsInFeedAdsAndShowsAnInterstitialAfterTheInterval() {
        // The page asks for both orders with the same body, so one order serves both.
        val order = listOf("ks", "pangle").map { mapOf("advertiserCode" to it, "intervalTime" to 1) }
        TestBackend.answering("/bit/getadvertiserrelation", { order }) {
            val videos = videos(ksPage())
            awaitUntil { texts(videos).firstOrNull() == "快手视频 1" }
            val pager = videos.getChildAt(0) as ViewPager
            val dialogs = ShadowDialog.getShownDialogs().size
            // Watching: each video for a second and a half, then a swipe to the next.
            var swiped = System.currentTimeMillis()
            awaitUntil {
                if (System.currentTimeMillis() - swiped > 1500) {
                    pager.currentItem = pager.currentItem + 1
                    swiped = System.currentTimeMillis()
                }
                "沉浸式视频广告" in texts(pager) && ShadowDialog.getShownDialogs().size > dialogs
            }
            assertEquals(listOf("插屏广告"), texts(ShadowDialog.getLatestDialog().window!!.decorView))
        }
    }

    /** The content page the KS SDK was asked for, and the pushed address it starts at. */
    private fun pushedUrl(page: KSFragment): String? {
        val content = page.childFragmentManager.findFragmentById(R.id.container) as KsContentPage.PageFragment
        val contentPage = KsContentPage.PageFragment::class.java.getDeclaredField("page").apply { isAccessible = true }.get(content)
        return KsContentPage::class.java.getDeclaredField("pushedUrl").apply { isAccessible = true }.get(contentPage) as String?
    }

    private fun pushIntent() = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("ksurl", "kscu://recommend/?push={\"photoIdList\":[5230489310]}")
        .putExtra("videoId", "5230489310")

    @Test
    fun aPushedEpisodeLinkOpensItsEpisode() {
        val page = ksPage(pushIntent())
        awaitUntil { page.childFragmentManager.findFragmentById(R.id.container) != null }
        assertEquals("${server.url()}/ks/episode/5230489310", pushedUrl(page))
    }

    @Test
    fun whenTheEpisodeLookupFailsThePushedLinkItselfOpens() {
        val page = TestBackend.refusing("/bit/ks/relationvideo") {
            ksPage(pushIntent()).also { page -> awaitUntil { page.childFragmentManager.findFragmentById(R.id.container) != null } }
        }
        assertEquals("kscu://recommend/?push={\"photoIdList\":[5230489310]}", pushedUrl(page))
    }
}
