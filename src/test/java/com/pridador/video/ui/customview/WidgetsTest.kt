/*
 * Exercises custom and third-party widgets on a bare Robolectric activity: OnlyTextTab inside a
 * PageNavigationView, a MultiStateView built from an attribute set, and a SpringView with an
 * AutoLoadFooter. Each test builds its views by hand and drives them through their public controls
 * or synthetic touch events. It then checks visibility, text and colour.
 */
package com.pridador.video.ui.customview

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.AutoLoadFooter
import com.cylara.video.R
import com.kennyc.view.MultiStateView
import com.liaoinstan.springview.widget.SpringView
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun TextView.color() = currentTextColor

    @Test
    fun bottomTabsSwitchTheSelectedTabAndShowAMessageNumber() {
        // The first tab added starts selected and shows color_404040; unselected tabs use
        // color_9E9E9E.
        val tabs = listOf(OnlyTextTab(activity, "首页"), OnlyTextTab(activity, "消息"))
        val controller = PageNavigationView(activity).custom().apply { tabs.forEach { addItem(it) } }.build()
        val checked = activity.getColor(R.color.color_404040)
        val unchecked = activity.getColor(R.color.color_9E9E9E)
        assertEquals(checked, tabs[0].mTitle.color())

        controller.setSelect(1)
        assertEquals(unchecked, tabs[0].mTitle.color())
        assertEquals(checked, tabs[1].mTitle.color())
        assertEquals("消息", tabs[1].title)

        controller.setHasMessage(1, true)
        // A message count of 120 is drawn as 99+ in the single TextView inside mMessages.
        controller.setMessageNumber(1, 120)
        assertEquals(View.VISIBLE, tabs[1].mMessages.visibility)
        val number = (0 until tabs[1].mMessages.childCount).map { tabs[1].mMessages.getChildAt(it) }
            .filterIsInstance<TextView>().single()
        assertEquals("99+", number.text.toString())
        assertEquals(View.VISIBLE, number.visibility)
    }

    @Test
    fun multiStateViewShowsTheViewOfItsState() {
        // The attributes give an error layout and a starting state of loading but no loading
        // layout, so getView(LOADING) returns null.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.msv_errorView, "@layout/footer_auto")
            .addAttribute(R.attr.msv_viewState, "loading")
            .build()
        val stateView = MultiStateView(activity, attrs)
        val content = TextView(activity)
        // A child added directly becomes the content view, which is hidden while the state is
        // loading.
        stateView.addView(content)
        assertNull(stateView.getView(MultiStateView.ViewState.LOADING))
        assertEquals(View.GONE, content.visibility)

        // Both the property setter and setViewState switch the state. Switching to CONTENT shows
        // the content and hides the error view.
        stateView.viewState = MultiStateView.ViewState.ERROR
        assertEquals(View.VISIBLE, stateView.getView(MultiStateView.ViewState.ERROR)!!.visibility)
        stateView.setViewState(MultiStateView.ViewState.CONTENT)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, stateView.getView(MultiStateView.ViewState.ERROR)!!.visibility)
    }

    @Test
    fun autoLoadFooterAsksForTheNextPage() {
        // The SpringView holds an empty RecyclerView inside a fixed 400x600 frame so that it gets
        // laid out; idling the looper lets that layout run.
        val springView = SpringView(activity)
        springView.addView(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) })
        activity.setContentView(FrameLayout(activity).apply { addView(springView, FrameLayout.LayoutParams(400, 600)) })
        var pages = 0
        // With the header off, only the footer reacts to the drag.
        springView.setEnableHeader(false)
        springView.setFooter(AutoLoadFooter())
        springView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {}
            override fun onLoadmore() { pages++ }
        })
        shadowOf(Looper.getMainLooper()).idle()

        // The gesture is a down at y 500, a small move to 450, a long upward drag to 100, then up:
        // one pull-up that must call onLoadmore exactly once. All events share one timestamp and
        // an x of 50.
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 450f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)) {
            springView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        }
        assertEquals(1, pages)
        val footer = activity.findViewById<View>(R.id.progress_auto)
        assertEquals(View.VISIBLE, footer.visibility)

        // Once loading finishes and the footer's hideLoading runs, the progress view is hidden and
        // the bottom line shows with its text.
        springView.onFinishFreshAndLoad()
        springView.getFooter(AutoLoadFooter::class.java).hideLoading()
        assertEquals(View.GONE, footer.visibility)
        assertEquals("我是有底线的", activity.findViewById<TextView>(R.id.text_bottom).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lay_auto_bottom_line).visibility)
    }
}
