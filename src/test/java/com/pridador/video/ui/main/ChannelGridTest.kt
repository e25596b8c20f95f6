/*
 * Hosts IndexTabFragment for one channel in a plain FragmentActivity and checks its card grid
 * against the shared test backend. Each test opens a page with open, then polls with awaitUntil on
 * the adapter's item count, because pages arrive asynchronously. pullUp scrolls to the last card
 * and then drives the SpringView with synthetic touches so the page asks for its next batch.
 * requests counts the stream calls the server has logged, so a test can show that no further page
 * was asked for. Screens opened through Screens are closed after every test.
 */
package com.pridador.video.ui.main

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.cylara.video.R
import com.liaoinstan.springview.widget.SpringView
import com.pridador.video.ui.main.fragment.IndexTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelGridTest {

    /**
     * The shared backend's received() log is never cleared here, so request counts are compared
     * with a count taken earlier rather than read as absolute totals.
     */
    private val server = TestBackend.server
    private val screens = Screens()

    @After
    fun close() = screens.closeAll()

    /** A channel's page in a host activity of the test's own, as the tab pagers hold it. */
    private fun open(channel: Int): FragmentActivity {
        val host = screens.open(FragmentActivity::class.java)
        // commitNow runs the transaction at once, so the grid's views exist by the time open
        // returns; the second argument 1 is passed through as it stands.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, IndexTabFragment.newInstance(channel, 1)).commitNow()
        return host
    }

    private fun grid(host: FragmentActivity) = host.findViewById<RecyclerView>(R.id.rv_index_tab)

    /**
     * Returns 0 while the adapter is still unset, so a wait can poll this before the first page
     * has been bound.
     */
    private fun rows(host: FragmentActivity) = grid(host).adapter?.itemCount ?: 0

    private fun requests() = server.received().count { it.path == "/bit/channel/stream" }

    /** Scrolls to the end of the grid and pulls up past the footer, as a finger does. */
    private fun pullUp(host: FragmentActivity) {
        // The pull-up is only meant to load more once the grid is at its end, so the wait below
        // holds the gesture until the grid cannot scroll any further down.
        grid(host).scrollToPosition(rows(host) - 1)
        awaitUntil { !grid(host).canScrollVertically(1) }
        val t = SystemClock.uptimeMillis()
        // The four events make one upward drag at x 50: down at y 400, moves to 350 and then 0,
        // and up at 0, for 400 pixels of travel, all stamped with the same time t.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 350f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)) {
            host.findViewById<SpringView>(R.id.sv_index_tab).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        }
    }

    @Test
    fun aChannelShowsItsCardsInTwoColumnsAtTheirRatiosGifsMoving() {
        val host = open(4)
        // A channel's first page fills 20 cards.
        awaitUntil { rows(host) == 20 }
        assertEquals(2, (grid(host).layoutManager as StaggeredGridLayoutManager).spanCount)
        val first = grid(host).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_cover)
        // The cover's height is its width scaled by 540/720; a width of 360 gives 360 * 540 / 720
        // = 270 with integer division.
        assertEquals(first.layoutParams.width * 540 / 720, first.layoutParams.height)
        grid(host).scrollToPosition(4)
        // The card at position 4 is expected to load a GIF, so its cover's drawable turns into a
        // GifDrawable once Glide has decoded it.
        awaitUntil { grid(host).findViewHolderForAdapterPosition(4)?.itemView?.findViewById<ImageView>(R.id.iv_cover)?.drawable is GifDrawable }
    }

    @Test
    fun pullingUpLoadsPagesUntilTheChannelEnds() {
        val host = open(5)
        awaitUntil { rows(host) == 20 }
        pullUp(host)
        // The second page adds another 20 cards, for 40.
        awaitUntil { rows(host) == 40 }
        pullUp(host)
        // The third page adds only 5 cards, for 45, and that short page ends the channel.
        awaitUntil { rows(host) == 45 }
        // Snapshot taken after the last page; pulling up once more must not send another stream
        // request.
        val sent = requests()
        pullUp(host)
        assertEquals(sent, requests())

        // Channel 6 has no cards: the adapter is set but holds 0 rows, and exactly one more stream
        // request is sent, so an empty first page does not lead to further loading.
        val empty = open(6)
        awaitUntil { grid(empty).adapter != null }
        assertEquals(0, rows(empty))
        assertEquals(sent + 1, requests())
    }
}
