/*
 * Checks that an ad request carries the device facts Robolectric is set up with: OS, release,
 * model, screen size, Wi-Fi network and location. It also checks that imei and mac are sent empty
 * under SwitchConfig(false, false) and filled under SwitchConfig(true, true).
 */
package app.ad

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import app.ad.AdServing.initSdk
import app.ad.AdServing.load
import app.ad.AdServing.server
import app.dex.switches.SwitchConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DeviceFactsTest {

    @Test
    fun theAdServerReceivesTheDeviceFactsAndOnlyTheIdsTheSwitchesAllow() {
        val app = RuntimeEnvironment.getApplication()
        // Shadows supply a connected Wi-Fi network, both permissions, an IMEI for slot 0 and a
        // network location, so each fact has a known value to compare.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setImei(0, "861234567890123")
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 30.25; longitude = 120.5 })
        // A phone before Android 10, where an app with the permission may read the IMEI.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        // The SDK level is forced inside try, so finally sets it to 35 even when an assertion
        // fails and later tests do not see 28.
        try {
            initSdk(SwitchConfig(false, false))
            load("BANNER")
            var params = server.requests.last().params
            val metrics = app.resources.displayMetrics
            assertEquals(listOf("android", Build.VERSION.RELEASE, Build.MODEL, "${metrics.widthPixels}", "${metrics.heightPixels}", "WIFI", "30.25", "120.5"),
                listOf("os", "osv", "model", "sw", "sh", "net", "lat", "lon").map { params[it] })
            // With both switches off, imei and mac are present but empty.
            assertEquals(listOf("", ""), listOf(params["imei"], params["mac"]))

            // Re-initializing with both switches on must let the same request include the IMEI.
            initSdk(SwitchConfig(true, true))
            load("BANNER")
            params = server.requests.last().params
            assertEquals("861234567890123", params["imei"])
            // The MAC is only checked for being non-empty, since the test sets no MAC value to
            // compare against.
            assertTrue(params["mac"]!!.isNotEmpty())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }
}
