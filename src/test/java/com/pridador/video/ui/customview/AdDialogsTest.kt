/*
 * Drives three dialogs on a bare Robolectric activity: ExitAppDialog, ImageAdDialog and
 * ExchangeCoinDialog. A test fills a dialog's sortSignAd network order, shows the dialog and
 * starts loading at an index. It then idles the main looper so SDK callbacks land, and reads the
 * result from the latest shown dialog's express_container. Pangle is started through TtAdHelper
 * before each test, and GDT only in the test that needs it, so networks that were not started fail
 * and the order falls through. Listener callbacks append to the events list, which is fresh for
 * each test instance.
 */
package com.pridador.video.ui.customview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.TtAdHelper
import com.cylara.video.R
import com.pridador.video.bean.ExchangeItem
import com.qq.e.comm.managers.GDTAdSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdDialogsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    @Before
    fun initSdks() {
        // The empty FinishCallback ignores completion; idling afterwards lets whatever init posts
        // to the main looper finish before the test body runs.
        TtAdHelper.helper.init(activity, object : TtAdHelper.FinishCallback { override fun onFinish() {} })
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * An ad's label is either the TextView itself or the first child of a FrameLayout wrapping
     * one; any other view shape throws a ClassCastException.
     */
    private fun View.label() = ((this as? TextView) ?: (this as FrameLayout).getChildAt(0) as TextView).text.toString()

    @Test
    fun exitDialogShowsTheFirstNetworkThatFillsAndReportsExit() {
        val dialog = ExitAppDialog(activity)
        dialog.exitListener = object : ExitAppDialog.ExitListener { override fun onExit() { events.add("exit") } }
        val container = { ShadowDialog.getLatestDialog().findViewById<FrameLayout>(R.id.express_container) }

        // With pangle first, the first load fills, so exactly one view lands in the container.
        dialog.sortSignAd.addAll(listOf("pangle", "ks"))
        dialog.show()
        dialog.loadAdAt(0)
        idle()
        assertEquals("信息流广告", container().getChildAt(0).label())
        assertEquals(1, container().childCount)

        // GDT and mimo were never initialised here, so they fail and the order falls through to KS.
        dialog.sortSignAd.clear()
        dialog.sortSignAd.addAll(listOf("gdt", "mimo", "ks"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        idle()
        assertEquals("信息流广告", container().getChildAt(0).label())
        // Although ks, third in the order, is the network that filled, adIndex reads 0 after the
        // load.
        assertEquals(0, dialog.adIndex)

        // When every network in the order fails, the dialog still shows, with an empty container.
        // Cancelling and showing again checks that reopening works.
        dialog.sortSignAd.clear()
        dialog.sortSignAd.addAll(listOf("gdt", "mimo"))
        dialog.show()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        dialog.show()
        idle()
        assertEquals(0, container().childCount)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Exit fires exitListener exactly once and dismisses the dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_exit).performClick()
        assertEquals(listOf("exit"), events)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun imageAdDialogShowsRewardMessageAndJumpEachWithAnAd() {
        // GDT is started here, unlike in the exit test, so its load can fill the container.
        GDTAdSdk.init(activity, "gdt")
        val dialog = ImageAdDialog(activity)
        dialog.sortSignAd.add("gdt")
        // The reward variant writes the amount as +50金币 into tv_coin_count; loadAdAt(0) then fills
        // the container with GDT's ad.
        dialog.showRewardDialog(50)
        dialog.loadAdAt(0)
        idle()
        val shown = ShadowDialog.getLatestDialog()
        assertEquals("+50金币", shown.findViewById<TextView>(R.id.tv_coin_count).text.toString())
        assertEquals(1, shown.findViewById<FrameLayout>(R.id.express_container).childCount)

        // The message and jump variants reuse the same shown dialog: they change its title and
        // hide the coin count.
        dialog.showMessageDialog("签到成功")
        assertEquals("签到成功", shown.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, shown.findViewById<View>(R.id.tv_coin_count).visibility)

        val link = Uri.parse("alipays://platformapi/startapp")
        // With true and a link, the close button reads 确定. Clicking it starts an ACTION_VIEW
        // intent for that link and dismisses the dialog.
        dialog.showJumpDialog(true, link)
        assertEquals("确定", shown.findViewById<com.pridador.baselib.view.RoundBackGround>(R.id.rbg_close).textView.text.toString())
        shown.findViewById<View>(R.id.rbg_close).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.data)
        assertFalse(shown.isShowing)

        // A plain message dialog's close button starts no activity, so nextStartedActivity is
        // null.
        dialog.showMessageDialog("签到成功")
        shown.findViewById<View>(R.id.rbg_close).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun exchangeDialogListsItemsAndReportsTheChosenOne() {
        val dialog = ExchangeCoinDialog(activity)
        dialog.setOnCoinSelectListener(object : ExchangeCoinDialog.OnCoinSelectListener {
            override fun onCoinSelected(selectedId: Int) { events.add("chosen $selectedId") }
        })
        // Two items and a total of 12000 coins; the ExchangeItem's third argument is the id
        // reported on selection.
        dialog.show(arrayListOf(ExchangeItem(0.3, 3000, 7, "0.3元"), ExchangeItem(1.0, 10000, 8, "1元")), 12000L)
        idle()
        val shown = ShadowDialog.getLatestDialog()
        val list = shown.findViewById<RecyclerView>(R.id.rv_exchange)
        // The list is measured and laid out by hand so that view holders exist to be clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 200)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("12000", shown.findViewById<TextView>(R.id.tv_coin_total).text.toString())
        // Picking the second item shows its 10000 coins in tv_coin_count, and confirming reports
        // its id, 8.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("10000", shown.findViewById<TextView>(R.id.tv_coin_count).text.toString())
        shown.findViewById<View>(R.id.rbg_sure).performClick()
        assertEquals(listOf("chosen 8"), events)
    }
}
