/*
 * Checks two base classes. BaseActivity sets a status bar colour and the light-bar flag by
 * default, and a subclass can override the colour. LazyFragment calls onLazyLoad when a fragment
 * is first shown. PlainActivity keeps the default colour and sets a content container,
 * RedBarActivity overrides the colour, and CountingFragment counts its loads.
 */
package com.pridador.delegatelib

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.pridador.delegatelib.lazyfragment.LazyFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseClassesTest {

    class PlainActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
        }
    }

    class RedBarActivity : BaseActivity() {
        override fun getStatusBarColor() = Color.RED
    }

    class CountingFragment : LazyFragment() {
        var loads = 0
        override fun onLazyLoad() {
            loads++
        }
    }

    @Test
    fun activityStartsWithItsStatusBarColour() {
        val plain = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        // With the default colour, the bar is white and the decor's UI visibility is exactly the
        // light-status-bar flag.
        assertEquals(Color.WHITE, plain.window.statusBarColor)
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, plain.window.decorView.systemUiVisibility)

        val red = Robolectric.buildActivity(RedBarActivity::class.java).setup().get()
        assertEquals(Color.RED, red.window.statusBarColor)
        // A red bar must not set the light flag; only that bit is checked.
        assertEquals(0, red.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    @Test
    fun lazyFragmentLoadsOnceWhenFirstShownAndNotWhileHidden() {
        val controller = Robolectric.buildActivity(PlainActivity::class.java).setup()
        val activity = controller.get()
        val shown = CountingFragment()
        val hidden = CountingFragment()
        // Both fragments go in one transaction, with hidden hidden before the commit. commitNow
        // runs it at once, so the loads can be checked right after.
        activity.supportFragmentManager.beginTransaction()
            .add(shown, "shown")
            .add(hidden, "hidden").hide(hidden)
            .commitNow()
        assertEquals(1, shown.loads)
        assertEquals(0, hidden.loads)

        // A pause and resume must not load again: shown loads once, and hidden never does.
        controller.pause().resume()
        assertEquals(1, shown.loads)
        assertEquals(0, hidden.loads)
    }
}
