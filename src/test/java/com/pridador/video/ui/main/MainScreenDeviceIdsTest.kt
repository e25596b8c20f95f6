/*
 * Checks the device ids the main screen gathers on its first start after a data wipe. The test
 * opens MainActivity and waits for the ad SDK to finish starting, then compares the OAID-family
 * ids kept in the msa_ids preferences with those stored through Preference. It then waits for the
 * /bit/monitor report and matches its deviceId to SmAntiFraud's id. Last, it reopens the screen
 * and waits four seconds to show that the report is not sent again.
 */
package com.pridador.video.ui.main

import android.content.Context
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import backend.clearAppData
import backend.relaunchAfterConsent
import cn.zalretro.adsuyi.ADSuyiSdk
import com.ishumei.smantifraud.SmAntiFraud
import com.pridador.baselib.util.Preference
import com.pridador.video.ui.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J08: the device ids the main screen hands on. Its own class (a fresh JVM), so that no main screen
 * has started the ad aggregator before this test.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenDeviceIdsTest {

    private val server = TestBackend.server
    private val screens = Screens()

    @After
    fun close() = screens.closeAll()

    private fun reports() = server.received().filter { it.path == "/bit/monitor" }

    @Test
    fun theAntiFraudIdIsReportedOnceAndTheOaidIdsAreStoredAndStartTheAdAggregator() {
        // Wiping app data and relaunching puts the app in a fresh state before the main screen
        // starts for the first time.
        clearAppData()
        relaunchAfterConsent()
        // Precondition: the ad SDK must not be started yet, so the later wait proves the main
        // screen started it.
        assertFalse(ADSuyiSdk.getInstance().initialized())
        screens.open(MainActivity::class.java)

        awaitUntil { ADSuyiSdk.getInstance().initialized() }
        // Preference delegates read the app's stored values, with an empty-string default when a
        // key is missing.
        val certificate by Preference("oaid_cert_pem", "")
        assertTrue(certificate.startsWith("-----BEGIN CERTIFICATE-----"))
        val device = RuntimeEnvironment.getApplication().getSharedPreferences("msa_ids", Context.MODE_PRIVATE)
        val oaid by Preference("oaid_info", "")
        val aaid by Preference("aaid_info", "")
        val vaid by Preference("vaid_info", "")
        // The three ids are compared in the same order, oaid, aaid, vaid, each against the msa_ids
        // value under its short key; a missing key yields null on the left.
        assertEquals(listOf("oaid", "aaid", "vaid").map { device.getString(it, null) }, listOf(oaid, aaid, vaid))

        awaitUntil { reports().isNotEmpty() }
        assertTrue(SmAntiFraud.getDeviceId().isNotEmpty())
        // single() also asserts that exactly one monitor report was sent by this point.
        assertEquals(SmAntiFraud.getDeviceId(), reports().single().body.getAsJsonObject("major").get("deviceId").asString)
        screens.closeAll()
        screens.open(MainActivity::class.java)
        // Waits four seconds of wall-clock time on a newly opened screen; the count staying at 1
        // shows the id is reported once, not once per screen.
        val later = System.currentTimeMillis() + 4_000
        awaitUntil { System.currentTimeMillis() > later }
        assertEquals(1, reports().size)
    }
}
