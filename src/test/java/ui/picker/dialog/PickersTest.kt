/*
 * Robolectric tests that show each of three picker dialogs on a blank Activity, work them through
 * the views of the latest dialog, and check what their listeners reported. Every listener appends
 * to picked, so one assertion checks both values and order; each test shows its dialog twice to
 * report two choices.
 */
package ui.picker.dialog

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.cylara.video.R
import com.zyyoona7.wheel.WheelView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PickersTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val picked = mutableListOf<Any>()

    /**
     * Finds the view in the most recently shown dialog, so it only works after show; performClick
     * runs the click listener at once.
     */
    private fun tap(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    private fun drag(view: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        // One drag at a single timestamp: down at y 100, then move and up at 100 + dy, with x
        // fixed at 10; a negative dy drags upward.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 100f + dy, MotionEvent.ACTION_UP to 100f + dy)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
        }
    }

    @Test
    fun ageWheelReportsTheYearPickedOnTheWheel() {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val dialog = AgeWheelDialog(activity)
        dialog.listener = object : AgeWheelDialog.AgeSelectListener {
            override fun onAgeSelected(age: Int) { picked.add(age) }
        }
        dialog.show()
        // Confirming an untouched wheel reports the year it opens on, which the assertion expects
        // to be thisYear - 17.
        tap(R.id.tv_sure)
        dialog.show()
        @Suppress("UNCHECKED_CAST")
        val wheel = ShadowDialog.getLatestDialog().findViewById<WheelView<Int>>(R.id.age_wheelview)
        // Drags up by two item heights; the assertion expects the next confirmed year to be two
        // higher, thisYear - 15.
        drag(wheel, -2f * wheel.itemHeight)
        tap(R.id.tv_sure)
        assertEquals(listOf<Any>(thisYear - 17, thisYear - 15), picked)
    }

    @Test
    fun sexOptionReportsTheShownOrTappedSex() {
        val dialog = SexOptionDialog(activity)
        dialog.listener = object : SexOptionDialog.SexSelectListener {
            override fun onSexSelected(sex: Int) { picked.add(sex) }
        }
        dialog.showWithSelection(1)
        tap(R.id.tv_sure)
        dialog.showWithSelection(1)
        // Switching from the preset selection 1 to the male option makes the next confirm report
        // 0.
        tap(R.id.tv_option_male)
        tap(R.id.tv_sure)
        assertEquals(listOf<Any>(1, 0), picked)
    }

    @Test
    fun videoOptionReportsCameraOrAlbum() {
        val dialog = VideoOptionDialog(activity)
        dialog.listener = object : VideoOptionDialog.VideoOptionListener {
            override fun onCameraClick() { picked.add("camera") }
            override fun onAlbumClick() { picked.add("album") }
        }
        dialog.show()
        tap(R.id.tv_option_album)
        dialog.show()
        tap(R.id.tv_option_camera)
        assertEquals(listOf<Any>("album", "camera"), picked)
    }
}
