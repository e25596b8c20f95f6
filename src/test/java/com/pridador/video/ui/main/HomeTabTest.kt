/*
 * Checks the top tabs of the home tab inside MainActivity: their titles from the server, the page
 * class each opens, state restoration after recreation, and the error and retry path. home finds
 * the single IndexFragment, and its child fragment manager holds the pages the ViewPager shows.
 * firstContent reads a grid's first card title or, for pages without the grid, the first text the
 * page shows. Tests open screens through Screens and poll with awaitUntil, because tabs and pages
 * load from the test backend asynchronously.
 */
package com.pridador.video.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.relaunchAfterConsent
import backend.texts
import com.cylara.video.R
import com.kennyc.view.MultiStateView
import com.pridador.video.dy.DYFragment
import com.pridador.video.ks.KSFragment
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.main.fragment.BDVideoFragment
import com.pridador.video.ui.main.fragment.IndexFragment
import com.pridador.video.ui.main.fragment.IndexTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J11 (main.md J14): the home tab's top tabs and their pages. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    private val screens = Screens()

    @Before
    fun launchAfterConsent() {
        TestBackend.server
        relaunchAfterConsent()
    }

    @After
    fun close() = screens.closeAll()

    /**
     * single() fails the test if there is no IndexFragment or more than one.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<IndexFragment>().single()

    /** A grid's first card title, or the first text a page shows. */
    private fun firstContent(page: View): String? {
        // The elvis returns early for pages that have no rv_index_tab grid, so only grid pages
        // read the card title below.
        val grid = page.findViewById<RecyclerView>(R.id.rv_index_tab) ?: return texts(page).firstOrNull()
        return grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_video_des)?.text?.toString()
    }

    @Test
    fun theServersTopTabsOpenTheKsDrawBaiduAndChannelPages() {
        val main = screens.open(MainActivity::class.java)
        val pager = main.findViewById<ViewPager>(R.id.vp_index)
        awaitUntil { pager.adapter != null }
        // The server sends six top tabs, and the pager's titles must match them in order.
        assertEquals(listOf("推荐", "发现", "热点", "美食", "旅行", "新鲜"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })

        // Only the first four tabs are visited; each maps to its page class and first content.
        val shown = (0..3).map { tab ->
            pager.currentItem = tab
            var page: Fragment? = null
            var content: String? = null
            awaitUntil {
                // The page counted is the single resumed child; while the pager is between pages,
                // no child or more than one may be resumed, singleOrNull gives null, and the wait
                // goes on.
                page = home(main).childFragmentManager.fragments.singleOrNull { it.isResumed }
                content = page?.view?.let { firstContent(it) }
                content != null
            }
            // The wait only ends once content is non-null, which requires page to be non-null, so
            // the !! cannot fail here.
            page!!.javaClass to content
        }
        assertEquals(
            listOf(
                KSFragment::class.java to "快手视频 1",
                DYFragment::class.java to "短视频 1",
                BDVideoFragment::class.java to "频道 1094 · 内容 1",
                IndexTabFragment::class.java to "频道4 第1个视频"
            ), shown
        )
    }

    @Test
    fun afterTheScreenIsRecreatedTheFirstPageShowsItsVideosAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // controller.get() is read on every call because recreate() replaces the activity
        // instance; a captured reference would keep pointing at the destroyed one.
        fun videoShown() = controller.get().let { main ->
            main.findViewById<ViewPager>(R.id.vp_index)?.adapter != null &&
                home(main).childFragmentManager.fragments.filterIsInstance<KSFragment>().any { page ->
                    page.isResumed && page.view?.let { texts(it).firstOrNull() } == "快手视频 1"
                }
        }
        awaitUntil { videoShown() }
        // recreate() tears down and rebuilds the activity, so the pager and its pages are restored
        // rather than newly added.
        controller.recreate()
        awaitUntil { videoShown() }
        val pager = controller.get().findViewById<ViewPager>(R.id.vp_index)
        // Moving to tab 1 and back to 0 checks that the restored first page resumes and shows its
        // video again after losing focus.
        pager.currentItem = 1
        awaitUntil { home(controller.get()).childFragmentManager.fragments.any { it is DYFragment && it.isResumed } }
        pager.currentItem = 0
        awaitUntil { videoShown() }
        // This activity was built directly rather than through Screens, so the test takes it down
        // itself.
        controller.pause().stop().destroy()
    }

    @Test
    fun whenTheTabsFailTheErrorStateShowsAndRetryLoadsThem() {
        // The backend refuses /bit/top/listnew only inside the block; the block ends once the
        // error state shows, so the retry below reaches a backend that answers again.
        val main = TestBackend.refusing("/bit/top/listnew") {
            screens.open(MainActivity::class.java).also { main ->
                awaitUntil { main.findViewById<MultiStateView>(R.id.msv_index).viewState == MultiStateView.ViewState.ERROR }
            }
        }
        val states = main.findViewById<MultiStateView>(R.id.msv_index)
        states.getView(MultiStateView.ViewState.ERROR)!!.findViewById<View>(R.id.retry).performClick()
        awaitUntil { states.viewState == MultiStateView.ViewState.CONTENT }
        // After the retry, the pager holds the same six tabs as a first successful load.
        assertEquals(6, main.findViewById<ViewPager>(R.id.vp_index).adapter!!.count)
    }
}
