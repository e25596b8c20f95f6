/*
 * Checks the content pages that show third-party feeds: the Baidu video pages, the KS list with
 * its push link, and the story tab. Before each test, the shared backend is initialised and the
 * app relaunched past its consent step. host attaches a given fragment to a bare FragmentActivity
 * with commitNow. Each test then waits with awaitUntil for content that arrives asynchronously.
 */
package com.pridador.video.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.relaunchAfterConsent
import backend.texts
import com.baidu.mobads.sdk.api.CpuAdView
import com.cylara.video.R
import com.pridador.video.dy.DYStoryFragment
import com.pridador.video.ui.channel.fragment.BDVideoChannelFragment
import com.pridador.video.ui.main.fragment.BDVideoFragment
import com.pridador.video.ui.other.CheckKSActivity
import com.pridador.video.ui.other.KSActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentPagesTest {

    private val screens = Screens()

    @Before
    fun launchAfterConsent() {
        // The value is thrown away; the property is read only so that the shared backend is set up
        // before relaunchAfterConsent runs.
        TestBackend.server
        relaunchAfterConsent()
    }

    @After
    fun close() = screens.closeAll()

    private fun host(page: Fragment): FragmentActivity {
        val host = screens.open(FragmentActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return host
    }

    @Test
    fun baiduPagesShowTheContentOfTheirChannel() {
        // Each pair holds a page and the channel id its first item's text must name: 1094 for the
        // default video page, 1022 for the channel page built with that id.
        for ((page, channel) in listOf(BDVideoFragment() to 1094, BDVideoChannelFragment.newInstance(1022) to 1022)) {
            val container = host(page).findViewById<ViewGroup>(R.id.cpu_video_container)
            // Waits until the feed view has been added as the container's first child and is
            // showing text, since it fills its content asynchronously.
            awaitUntil { (container.getChildAt(0) as? CpuAdView)?.let { texts(it).firstOrNull() } != null }
            assertEquals("频道 $channel · 内容 1", texts(container).firstOrNull())
        }
    }

    @Test
    fun theKsListOpensAVideoOnItsPushLink() {
        val list = screens.open(CheckKSActivity::class.java).findViewById<RecyclerView>(R.id.layout_ks_list)
        awaitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // The list holds three entries.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("快手热门", texts(list.findViewHolderForAdapterPosition(0)!!.itemView).firstOrNull())
        // Tapping the first row must start KSActivity, which screens.next then takes up.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = screens.next(KSActivity::class.java)
        // The push link reaches the video screen as the "ks_id" string extra, unchanged.
        assertEquals("kscu://recommend/?push={\"photoIdList\":[5230489310]}", page.intent.getStringExtra("ks_id"))
        assertNotNull(page.supportFragmentManager.findFragmentById(R.id.container))
    }

    @Test
    fun theStoryTabShowsTheStoryPage() {
        val story = DYStoryFragment()
        host(story)
        // The story page loads its content as a child fragment in R.id.container; the test passes
        // once that child has created its view.
        awaitUntil { story.childFragmentManager.findFragmentById(R.id.container)?.view != null }
    }
}
