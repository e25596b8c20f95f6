/*
 * Checks under Robolectric that OaidHelper passes device ids to its OaidCallback only when given
 * certificate text. Each getDeviceIds call is followed by idling the main looper, so anything the
 * helper posts to the main thread runs before the asserts. The callback records the oaid and
 * checks that the combined ids string contains it as "OAID: <oaid>".
 */
package com.pridador.video.dy.gromore

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OaidHelperTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun oaidHelperHandsItsIdsToTheCallbackOnlyWithACertificate() {
        val oaids = mutableListOf<String?>()
        val helper = OaidHelper(object : OaidHelper.OaidCallback {
            override fun onDeviceIds(ids: String?, oaid: String?, aaid: String?, vaid: String?) {
                oaids.add(oaid)
                assertTrue(ids!!.contains("OAID: $oaid"))
            }
        })
        helper.getDeviceIds(app, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(oaids.isEmpty())

        // Two calls with the same certificate header must give two callbacks, both carrying the
        // same non-empty oaid.
        helper.getDeviceIds(app, "-----BEGIN CERTIFICATE-----")
        helper.getDeviceIds(app, "-----BEGIN CERTIFICATE-----")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, oaids.size)
        assertTrue(oaids[0]!!.isNotEmpty())
        assertEquals(oaids[0], oaids[1])
    }
}
