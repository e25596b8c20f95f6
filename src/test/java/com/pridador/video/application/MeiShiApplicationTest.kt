/*
 * Checks MeiShiApplication, which Robolectric creates before the test. Without consent it
 * registers itself with the context holder, installs the Glide loader, shares one wxApi through
 * three accessors and only pre-initialises UMConfigure, while the TT ad manager throws. Once
 * consent is stored, calling onCreate again and idling makes the ad manager usable, initialises
 * GDT and logs UMConfigure's full init.
 */
package com.pridador.video.application

import android.os.Looper
import app.ads.TtAdHelper
import app.context.AppContextHolder
import app.imageload.GlideImageLoader
import com.pridador.baselib.util.Preference
import com.qq.e.comm.managers.GDTAdSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ralrora.engine.RalroRaEngine

@RunWith(RobolectricTestRunner::class)
class MeiShiApplicationTest {

    private val app = RuntimeEnvironment.getApplication() as MeiShiApplication
    /**
     * No file name is given here, unlike the userInfo properties. Setting it true lets the next
     * onCreate see consent.
     */
    private var isAgreePrivacy by Preference("isAgreePrivacy", false)

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun startsWithItsInitsAndStartsTheAdSdksOnLaunchesAfterConsent() {
        assertSame(app, AppContextHolder.getInstance().application)
        assertTrue(RalroRaEngine.getStrategy() is GlideImageLoader)
        val wxApi = MeiShiApplication.instance().wxApi()
        assertSame(wxApi, MeiShiApplication.getInstance().getWxApi())
        assertSame(wxApi, MeiShiApplication.get3Part().getWxApi())
        assertSame(app, MeiShiApplication.getAppContext())
        // Before consent, only the preInit line has been logged.
        assertEquals(listOf("preInit appKey=YOUR_UMENG_APP_KEY channel=develop"), logged("UMConfigure"))
        assertThrows(RuntimeException::class.java) { TtAdHelper.helper.getAdManager() }

        isAgreePrivacy = true
        app.onCreate()
        // Runs the work onCreate posted to the main looper before the SDK checks below.
        shadowOf(Looper.getMainLooper()).idle()
        TtAdHelper.helper.getAdManager().createAdNative(app)
        assertTrue(GDTAdSdk.initialized())
        assertEquals("init appKey=YOUR_UMENG_APP_KEY channel=develop", logged("UMConfigure").last())
    }
}
