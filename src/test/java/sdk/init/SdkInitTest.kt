/*
 * Sets the stored privacy consent, runs each init entry in turn, and checks through ShadowLog what
 * each one logs under its tag. It also checks that a second ShuMeiInit keeps the device id
 * returned by SmAntiFraud. AdIdConfig logs nothing until an OAID value has been stored in
 * preferences.
 */
package sdk.init

import com.ishumei.smantifraud.SmAntiFraud
import com.pridador.baselib.util.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SdkInitTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both properties delegate to Preference, so assigning one writes the stored value under that
     * key.
     */
    private var isAgreePrivacy by Preference("isAgreePrivacy", false)
    private var oaidInfo by Preference("oaid_info", "")

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun eachInitEntryStartsItsSdk() {
        isAgreePrivacy = true
        UmengInit.init(app)
        // last() is used because this tag may hold earlier lines; the final line must be the init.
        assertEquals("init appKey=YOUR_UMENG_APP_KEY channel=develop", logged("UMConfigure").last())

        BaiduInit.init(app)
        assertEquals(listOf("init appsid=YOUR_BAIDU_APP_ID appName=美视"), logged("BDAdConfig"))

        ShuMeiInit.init(app)
        val deviceId = SmAntiFraud.getDeviceId()
        assertTrue(deviceId.isNotEmpty())
        ShuMeiInit.init(app)
        // Initialising a second time must not change the device id.
        assertEquals(deviceId, SmAntiFraud.getDeviceId())

        PangolinInit.init(app)
        assertTrue(logged("PangolinDocker").single().contains("version=1.1.7(117) channel=develop"))

        XlxInit.init(app)
        assertEquals(listOf("init appId=YOUR_XLX_APP_ID"), logged("SpeechVoiceSdk"))

        AdIdConfig.initFromContext(app)
        // With the stored OAID still empty, initFromContext logs nothing under this tag.
        assertTrue("no OAID stored yet", logged("ADSuyiSdk").isEmpty())
        oaidInfo = "oaid-1"
        AdIdConfig.initFromContext(app)
        // Once an OAID is stored, the same call logs exactly one init line.
        assertEquals(listOf("init appId=YOUR_ADSUYI_APP_ID"), logged("ADSuyiSdk"))
    }
}
