/*
 * Exercises TaskViewModel, MyEarningsViewModel and TaskRepository against TestBackend, with a
 * token logged in fresh for each test. It checks that daily sign-in pays once per day, and that a
 * rewarded video pays, counts toward its task and starts a countdown. It also checks that an
 * exchange without enough coins fails, and that a collector's own exception escapes the repository
 * flow. Request bodies come from major, which wraps its pairs in one "major" map.
 */
package com.pridador.video.ui.task.viewmodel

import android.os.Looper
import app.api.result.ApiResult
import app.http.PostJsonBodyBuilder
import backend.TestBackend
import backend.await
import com.pridador.video.bean.DaySignResult
import com.pridador.video.ui.task.repository.TaskRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskRulesTest {

    private lateinit var token: String

    @Before
    fun logIn() {
        // Four random digits give each test its own account, so the coins and sign-ins asserted
        // below come from this test alone.
        token = TestBackend.login("1390000${(1000..9999).random()}")
    }

    private fun major(vararg pairs: Pair<String, Any>) = PostJsonBodyBuilder().addParam("major", hashMapOf(*pairs)).toRequestBody()

    @Test
    fun signingInTwiceTheSameDayPaysOnce() {
        val vm = TaskViewModel()
        val signs = mutableListOf<DaySignResult>()
        vm.dailySign.observeForever { signs.add(it) }
        vm.daySignIn(token, major("deviceId" to "d1"))
        // Waiting for the first result before the second call keeps the two sign-ins in order.
        vm.dailySign.await()
        vm.daySignIn(token, major("deviceId" to "d1"))
        // dailySign still holds the first result, so awaiting it again would not wait. Instead,
        // the loop idles the main looper for up to ten seconds, until the observer has recorded
        // both answers.
        val end = System.currentTimeMillis() + 10_000
        while (signs.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The first sign-in answers code "1" with 10 coins; the repeat on the same day answers
        // code "0" with 0 coins.
        assertEquals(listOf("1" to 10, "0" to 0), signs.map { it.code to it.coinCount })

        vm.getMyTaskEarnings(token)
        assertEquals(10L, vm.myEarnings.await().coinCount.toLong())
        vm.getSignInDay(token)
        val days = vm.dayData.await()
        assertEquals(1, days.signCount)
        // Of the listed days, only the first is signed: statuses 1, then 0.
        assertEquals(listOf(1, 0), days.list.take(2).map { it.signinStatus })
    }

    @Test
    fun finishedVideoPaysCountsTowardTheLimitAndStartsTheCountdown() {
        val vm = TaskViewModel()
        vm.watchIncentiveVideo(token, major("code" to "gdt", "type" to 1, "deviceId" to "d1", "codeId" to "c1"))
        val paid = vm.watchCoin.await() as ApiResult.Success
        assertEquals(100, paid.value.data!!.coinCount)

        vm.getIncentiveTask(token)
        val gdt = (vm.incentiveTask.await() as ApiResult.Success).value.data!!.single { it.advertiserCode == "gdt" }
        assertEquals(1, gdt.finishTaskCount)
        vm.getGdtTime(token, major("code" to "gdt"))
        assertTrue((vm.gdtTime.await() as ApiResult.Success).value.data!!.time > 0)

        // Clearing watchCoin keeps the await below from returning the earlier success.
        vm.watchCoin.value = null
        vm.watchIncentiveVideo(token, major("code" to "gdt", "type" to 1, "deviceId" to "d1", "codeId" to "c1"))
        // A second video right after the first, while the countdown runs, is refused.
        assertEquals("请稍后再来", (vm.watchCoin.await() as ApiResult.Failure).error.message)
    }

    @Test
    fun exchangeWithTooFewCoinsFails() {
        val vm = MyEarningsViewModel()
        vm.coinExchange(token, major("coinId" to 1))
        assertEquals("金币不足", (vm.exchangeCoinResult.await() as ApiResult.Failure).exception.message)
    }

    @Test
    fun aCollectorsOwnFailureReachesItsCaller() {
        val failure = runCatching {
            // The collector throws inside the flow; runCatching shows that the repository lets
            // this exception reach the caller with its message intact.
            runBlocking { TaskRepository().getSignInDay(token).collect { throw IllegalArgumentException("collector") } }
        }.exceptionOrNull()
        assertEquals("collector", failure?.message)
    }
}
