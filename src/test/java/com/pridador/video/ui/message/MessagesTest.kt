/*
 * Tests MessageFragment in a bare FragmentActivity for a user signed in before each test: paging
 * the interact list, deleting a row, logout, a failed first load with retry, opening a message,
 * and a login while the tab's view is detached. openTab attaches the fragment with commitNow, rows
 * and state read a list's count and its MultiStateView through nullable lookups, and pullUp drags
 * the SpringView to load the next page. remaining and the unread check ask NoticeApi and UserApi
 * directly, so the server's own counts can be compared with what the screen shows. Server requests
 * are counted by path across the whole log.
 */
package com.pridador.video.ui.message

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.NoticeApi
import app.api.UserApi
import app.bus.EventBus
import app.http.RetrofitProvider
import app.http.PostJsonBodyBuilder
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import com.cylara.video.R
import com.kennyc.view.MultiStateView
import com.liaoinstan.springview.widget.SpringView
import com.pridador.video.bean.LogoutUser
import com.pridador.video.bean.UserInfo
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    private val server = TestBackend.server
    private val screens = Screens()
    private lateinit var user: UserInfo

    @Before
    fun logIn() {
        clearAppData()
        // The random three-digit suffix gives phone numbers 13000000100 to 13000000999.
        user = TestBackend.signIn("13000000${(100..999).random()}")
    }

    @After
    fun close() = screens.closeAll()

    /** The tab in a host activity of the test's own, as the main screen holds it. */
    private fun openTab(): FragmentActivity {
        val host = screens.open(FragmentActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MessageFragment.newInstance()).commitNow()
        return host
    }

    /** The rows a list holds, once its page is on screen. */
    private fun rows(host: FragmentActivity, list: Int) = host.findViewById<RecyclerView?>(list)?.adapter?.itemCount ?: 0

    private fun state(host: FragmentActivity, view: Int) = host.findViewById<MultiStateView?>(view)?.viewState

    /** Scrolls the list to its end and pulls up past the footer, as a finger does. */
    private fun pullUp(host: FragmentActivity) {
        val list = host.findViewById<RecyclerView>(R.id.rv_interact)
        list.scrollToPosition(rows(host, R.id.rv_interact) - 1)
        // The pull-up only loads more at the list's end, so the gesture waits until the list
        // cannot scroll further down.
        awaitUntil { !list.canScrollVertically(1) }
        val spring = host.findViewById<SpringView>(R.id.sv_interact_refresh)
        val t = SystemClock.uptimeMillis()
        // Down at y 400, then moves to 350 and 0, then up: a 400-pixel upward drag at x 50.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 350f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        }
    }

    private fun requestsOf(path: String) = server.received().count { it.path == path }

    /**
     * Asks for a first page of size 1 and returns the response's number field, which the test
     * compares with the rows left after a delete.
     */
    private fun remaining(): String = runBlocking {
        val firstRow = PostJsonBodyBuilder().addParam("major", hashMapOf("pageIndex" to 1, "pageSize" to 1)).toRequestBody()
        RetrofitProvider.create(NoticeApi::class.java).getInteractList(user.token, firstRow).data!!.number
    }

    @Test
    fun listsPageUntilAllAreLoadedDeleteRowsAndEmptyOnLogout() {
        val host = openTab()
        // The first page holds 50 rows, and the first row shows its unread dot.
        awaitUntil { rows(host, R.id.rv_interact) == 50 }
        val firstRow = host.findViewById<RecyclerView>(R.id.rv_interact).getChildAt(0)
        assertEquals(View.VISIBLE, firstRow.findViewById<View>(R.id.view_point).visibility)

        pullUp(host)
        // The second page brings 10 more, for 60, which is all of them; a further pull must send
        // no request.
        awaitUntil { rows(host, R.id.rv_interact) == 60 }
        val pages = requestsOf("/bit/interact/list")
        pullUp(host)
        assertEquals(pages, requestsOf("/bit/interact/list"))

        // firstRow still refers to the first row's view bound before the pulls; deleting it leaves
        // 59 on screen and on the server.
        firstRow.findViewById<View>(R.id.tv_del_msg).performClick()
        awaitUntil { rows(host, R.id.rv_interact) == 59 }
        assertEquals("59", remaining())

        // Page 1 of the message pager holds the inform list, which has 3 rows.
        host.findViewById<ViewPager>(R.id.vp_message).currentItem = 1
        awaitUntil { rows(host, R.id.rv_inform) == 3 }
        EventBus.getInstance().post(LogoutUser(""))
        // Both lists are read right after the post, with no wait, so they must already be empty
        // when post returns.
        assertEquals(0, rows(host, R.id.rv_interact))
        assertEquals(0, rows(host, R.id.rv_inform))
    }

    @Test
    fun aFailedFirstPageRetriesAndAnEmptyListSaysSo() {
        // Deletes the notices with push ids 101 to 103 before the tab opens, so that the inform
        // tab shows its empty state at the end.
        runBlocking {
            for (id in 101..103) {
                val notice = PostJsonBodyBuilder().addParam("major", hashMapOf("pushId" to id)).toRequestBody()
                RetrofitProvider.create(NoticeApi::class.java).deleteInteract(user.token, notice)
            }
        }
        // The backend refuses /bit/interact/list only inside the block; the block ends once the
        // error state shows, so the retry reaches a backend that answers.
        val host = TestBackend.refusing("/bit/interact/list") {
            openTab().also { awaitUntil { state(it, R.id.multi_state_view_interact) == MultiStateView.ViewState.ERROR } }
        }
        host.findViewById<MultiStateView>(R.id.multi_state_view_interact)
            .getView(MultiStateView.ViewState.ERROR)!!.findViewById<View>(R.id.retry).performClick()
        // After the retry, the first page of 50 loads and the view switches to content.
        awaitUntil { rows(host, R.id.rv_interact) == 50 }
        assertEquals(MultiStateView.ViewState.CONTENT, state(host, R.id.multi_state_view_interact))

        host.findViewById<ViewPager>(R.id.vp_message).currentItem = 1
        awaitUntil { state(host, R.id.multi_state_view_inform) == MultiStateView.ViewState.EMPTY }
    }

    @Test
    fun aTappedMessageOpensItsDetailAndIsMarkedRead() {
        val host = openTab()
        awaitUntil { rows(host, R.id.rv_interact) == 50 }
        val events = mutableListOf<MessageDetailActivity.SubmitSuccessEvent>()
        val subscription = EventBus.getInstance().toObservable(MessageDetailActivity.SubmitSuccessEvent::class.java).subscribe { events.add(it) }
        // Subscribed before the tap so the detail screen's success event is not missed.
        host.findViewById<RecyclerView>(R.id.rv_interact).getChildAt(0).performClick()
        val detail = screens.next(MessageDetailActivity::class.java)
        assertEquals("新的点赞", detail.findViewById<TextView>(R.id.tv_msg_title).text.toString())
        assertEquals("用户1000 赞了你的视频", detail.findViewById<TextView>(R.id.tv_msg_content).text.toString())
        // Exactly one success event, and the server's unread count falling from 63 to 62, show the
        // message was marked read.
        awaitUntil { events.size == 1 }
        subscription.dispose()
        val unread = RetrofitProvider.create(UserApi::class.java).let {
            runBlocking { it.getUnreadNumber(user.token, PostJsonBodyBuilder().toRequestBody()) }.data!!.number
        }
        assertEquals("62", unread)
    }

    @Test
    fun aLoginWhileTheTabsViewIsGoneShowsTheTabsWhenItReturns() {
        // Wiping app data leaves the tab to open signed out, so the login event below is a real
        // change of state.
        clearAppData()
        val host = openTab()
        val tab = host.supportFragmentManager.fragments.single()
        // Detaching destroys the tab's view while the fragment stays added, so the login arrives
        // while the view is gone.
        host.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        val errors = mutableListOf<Throwable>()
        // Errors that Rx cannot deliver go to this list, so an exception raised while handling the
        // event fails the test through the assert below.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        EventBus.getInstance().post(TestBackend.signIn("13000000${(100..999).random()}"))
        // Reset before reattaching, so only errors raised while the event was handled are
        // collected.
        RxJavaPlugins.reset()
        host.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        assertEquals(emptyList<Throwable>(), errors)
        // Once the view returns, the pager holds both message pages.
        assertEquals(2, host.findViewById<ViewPager>(R.id.vp_message).adapter!!.count)
    }
}
