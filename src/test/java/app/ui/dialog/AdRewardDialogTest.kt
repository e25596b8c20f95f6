/*
 * Opens AdRewardDialog on a plain Activity after AdServing.server is touched and an OAID is
 * stored, then shows a 30-coin reward and waits for the served ad to be exposed. Ad lifecycle
 * events are read from ShadowLog under the tag "ADSuyiAd". The test checks that receive and expose
 * each happen once even after two more seconds, and that a click logs onAdClick, calls the
 * listener and dismisses the dialog.
 */
package app.ui.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ad.AdServing
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import sdk.init.AdIdConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdRewardDialogTest {

    /**
     * Drops each message's first word; for example "x onAdExpose" becomes "onAdExpose".
     */
    private fun adEvents() = ShadowLog.getLogsForTag("ADSuyiAd").map { it.msg.substringAfter(' ') }

    /**
     * Lists the view and all its descendants depth-first, parent before children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun signInRewardShowsCoinsAndTheAdServersTemplateAdExposedOnceWhoseClickDismisses() {
        AdServing.server
        var oaidInfo by Preference("oaid_info", "")
        // Stored before AdIdConfig.initFromContext runs.
        oaidInfo = "oaid-1"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdIdConfig.initFromContext(activity)
        val clicks = mutableListOf<String>()
        val dialog = AdRewardDialog(activity)
        dialog.listener = object : AdRewardDialog.AdClickListener { override fun onAdClicked() { clicks.add("clicked") } }

        dialog.showCoinReward(30)
        val shown = ShadowDialog.getLatestDialog()
        assertEquals("+30金币", shown.findViewById<TextView>(R.id.tv_coin_count).text.toString())
        // Polls for up to 10 seconds, advancing the main looper 100 ms at a time until the expose
        // event is logged.
        val end = System.currentTimeMillis() + 10_000
        while ("onAdExpose" !in adEvents() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val ad = shown.findViewById<FrameLayout>(R.id.express_container).getChildAt(0)
        val all = views(ad)
        // The ad's views hold the title text exactly once.
        assertEquals(listOf("本地生活优惠"), all.filterIsInstance<TextView>().map { it.text.toString() }.filter { it == "本地生活优惠" })
        // single() fails unless the ad holds exactly one ImageView, and its image must have
        // loaded.
        assertNotNull(all.filterIsInstance<ImageView>().single().drawable)
        // Two more seconds of looper time would reveal a repeated receive or expose.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("onAdReceive", "onAdExpose"), adEvents())

        ad.performClick()
        assertEquals(listOf("onAdReceive", "onAdExpose", "onAdClick"), adEvents())
        assertEquals(listOf("clicked"), clicks)
        // The click closes the dialog as well as reporting it.
        assertFalse(shown.isShowing)
    }
}
