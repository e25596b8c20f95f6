/*
 * Checks the coin and cash history pages, each hosted in a bare `FragmentActivity` opened through
 * `Screens`. Every test starts from cleared app data and signs in its own user. Records come from
 * `TestBackend.earn`, and rows are read back through the list's view holders once they are bound.
 * One test makes the coin list request fail while the page opens, then retries after the route
 * answers again.
 */
package com.pridador.video.ui.task

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import com.cylara.video.R
import com.kennyc.view.MultiStateView
import com.pridador.video.ui.task.fragment.CashEarningFragment
import com.pridador.video.ui.task.fragment.CoinEarningFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EarningHistoryTest {

    private val screens = Screens()

    @Before
    fun freshInstall() = clearAppData()

    @After
    fun close() = screens.closeAll()

    /** The page in a host activity of the test's own, as the earnings screen holds it. */
    private fun open(page: Fragment): FragmentActivity {
        val host = screens.open(FragmentActivity::class.java)
        // `commitNow` runs the transaction at once, so the fragment's views exist as soon as
        // `open` returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return host
    }

    private fun row(host: FragmentActivity, list: Int, index: Int): View? =
        host.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(index)?.itemView

    private fun amount(host: FragmentActivity, list: Int, index: Int) =
        row(host, list, index)!!.findViewById<TextView>(R.id.tv_earning_num)

    @Test
    fun coinHistoryListsSignedRecordsNewestFirst() {
        val user = TestBackend.signIn("12900000001")
        TestBackend.earn(user, coins = 500)
        TestBackend.earn(user, coins = -100)
        val host = open(CoinEarningFragment.newInstance())
        // Waiting for row 1 means both records are bound before either is read.
        awaitUntil { row(host, R.id.rv_coin_earning, 1) != null }
        // Newest first: the later −100 is row 0 and the earlier +500 row 1. The two signs get
        // different colour resources.
        assertEquals("-100", amount(host, R.id.rv_coin_earning, 0).text.toString())
        assertEquals(ContextCompat.getColor(host, R.color.color_16CC3B), amount(host, R.id.rv_coin_earning, 0).currentTextColor)
        assertEquals("+500", amount(host, R.id.rv_coin_earning, 1).text.toString())
        assertEquals(ContextCompat.getColor(host, R.color.color_FF2F4C), amount(host, R.id.rv_coin_earning, 1).currentTextColor)
    }

    @Test
    fun coinHistoryShowsEmptyAndRetriesAfterAnError() {
        TestBackend.signIn("12900000002")
        // The coin list request fails only inside this block, so the page is first seen in its
        // error state. After the block, the same route answers normally.
        val host = TestBackend.refusing("/bit/uc/coinlist") {
            open(CoinEarningFragment.newInstance()).also { host ->
                awaitUntil { host.findViewById<MultiStateView>(R.id.msv_coin).viewState == MultiStateView.ViewState.ERROR }
            }
        }
        host.findViewById<MultiStateView>(R.id.msv_coin).getView(MultiStateView.ViewState.ERROR)!!
            .findViewById<View>(R.id.retry).performClick()
        awaitUntil { host.findViewById<MultiStateView>(R.id.msv_coin).viewState == MultiStateView.ViewState.EMPTY }
    }

    @Test
    fun cashHistoryListsCashRecords() {
        val user = TestBackend.signIn("12900000003")
        TestBackend.earn(user, cash = 1.5)
        val host = open(CashEarningFragment.newInstance())
        awaitUntil { row(host, R.id.rv_cash_earning, 0) != null }
        // Cash amounts get the same leading plus sign as coins.
        assertEquals("+1.5", amount(host, R.id.rv_cash_earning, 0).text.toString())
    }
}
