/*
 * Drives the coin card shop and the card bag against the test backend for a freshly signed-in
 * user. `logIn` routes RxJava's computation scheduler to a `TestScheduler` the tests advance by
 * hand. It then clears app data, relaunches past consent and signs in a user with a random number.
 * Each UI step waits for list rows and message dialogs with `awaitUntil`. The tests then read the
 * server's coin count and card lists through `TaskApi` to confirm what the screens did.
 */
package com.pridador.video.ui.task

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.TaskApi
import app.http.RetrofitProvider
import app.http.PostJsonBodyBuilder
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import backend.relaunchAfterConsent
import com.cylara.video.R
import com.pridador.video.bean.UserInfo
import com.pridador.video.ui.task.activity.CardBagActivity
import com.pridador.video.ui.task.activity.CoinExchangeActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CardsTest {

    private val screens = Screens()
    private lateinit var user: UserInfo
    /**
     * A getter, so each read creates a fresh `TaskApi` proxy from the provider.
     */
    private val api get() = RetrofitProvider.create(TaskApi::class.java)
    /**
     * Becomes the computation scheduler in `logIn`; its clock moves only when a test calls
     * `advanceTimeBy`.
     */
    private val time = TestScheduler()

    @Before
    fun logIn() {
        TestBackend.server
        RxJavaPlugins.setComputationSchedulerHandler { time }
        clearAppData()
        relaunchAfterConsent()
        user = TestBackend.signIn("127000${(10000..99999).random()}")
    }

    @After
    fun close() {
        screens.closeAll()
        // Undoes the scheduler hook so later tests get RxJava's normal schedulers.
        RxJavaPlugins.reset()
    }

    private fun cell(list: RecyclerView, index: Int): View {
        // Rows bind only after the adapter is filled asynchronously, so this polls until the row
        // at index exists.
        awaitUntil { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** The text of the message dialog that shows next. */
    private fun message(): String {
        // A lambda so each poll looks at the dialogs shown so far; only a dialog still showing
        // counts.
        val title = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<TextView>(R.id.tv_title) }
        awaitUntil { title() != null }
        // Clearing the shadow's dialog record means the next call waits for a new dialog rather
        // than returning this one.
        return title()!!.text.toString().also { ShadowDialog.reset() }
    }

    private fun coins() = runBlocking { api.getMyTaskEarnings(user.token) }.data!!.coinCount

    private fun cards(loadType: Int) = runBlocking {
        // `loadType` picks which list the server returns; the tests treat 1 as unused cards and 2
        // as used ones. Only each card's `rewardType` is kept.
        api.getCardList(user.token, PostJsonBodyBuilder().addParam("major", hashMapOf("loadType" to loadType)).toRequestBody())
    }.data!!.map { it.rewardType }

    @Test
    fun theShopSellsACardForItsCoinsAndRefusesWhenTheyAreShort() {
        TestBackend.earn(user, coins = 2500)
        val shop = screens.open(CoinExchangeActivity::class.java)
        val list = shop.findViewById<RecyclerView>(R.id.rv_card)
        awaitUntil { shop.findViewById<TextView>(R.id.tv_coin_num).text.toString() == "2500" }
        // With 2500 coins the third card is refused. The second costs 2000, leaving the 500
        // checked below.
        cell(list, 2).findViewById<View>(R.id.rbg_exchange).performClick()
        assertEquals("您的金币余额不足", message())
        cell(list, 1).findViewById<View>(R.id.rbg_exchange).performClick()
        assertEquals("恭喜兑换成功", message())
        assertEquals("500", shop.findViewById<TextView>(R.id.tv_coin_num).text.toString())
        assertEquals(listOf(3), cards(1))
    }

    /** Buys the cards through the server's shop, as the coin shop does. */
    private fun buy(vararg cardIds: Int) = runBlocking {
        for (id in cardIds) api.exchangeCard(user.token, PostJsonBodyBuilder().addParam("major", hashMapOf("coinId" to id)).toRequestBody())
    }

    /** Uses the card shown at index on the usable tab; returns the message shown. */
    private fun use(bag: CardBagActivity, index: Int): String {
        // Moves the test clock a second before each use, so any timed window on the computation
        // scheduler from the previous tap has run out.
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        // The ViewPager's first child is taken as the usable tab's page, and its `rv_card` list is
        // searched inside it.
        val list = bag.findViewById<ViewPager>(R.id.vp_card_bag).getChildAt(0).findViewById<RecyclerView>(R.id.rv_card)
        cell(list, index).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        return message()
    }

    @Test
    fun usableCardsAreCountedAndEachTypeIsUsedOnTheServer() {
        // 11000 coins and 0.5 cash fund the three purchases and the card uses below. The last use
        // must bring cash to zero.
        TestBackend.earn(user, coins = 11000, cash = 0.5)
        buy(1, 3, 4)
        val bag = screens.open(CardBagActivity::class.java)
        awaitUntil { bag.findViewById<TextView>(R.id.tv_card_num).text.toString() == "您有3张卡券待使用" }

        assertEquals("使用成功", use(bag, 0))
        assertEquals("使用成功", use(bag, 2))
        // After two uses one card of type 4 remains unused, and types 2 and 6 show as used.
        // Sorting makes the order the server returns irrelevant.
        assertEquals(listOf(4), cards(1))
        assertEquals(listOf(2, 6), cards(2).sorted())
        assertEquals(0L, coins())

        assertEquals("使用成功", use(bag, 1))
        // Compared with a 1e-9 tolerance because the cash amount is a Double.
        assertEquals(0.0, runBlocking { api.getMyTaskEarnings(user.token) }.data!!.amount, 1e-9)
    }
}
