package sdk.init

import android.os.Looper
import com.ishumei.smantifraud.SmAntiFraud
import com.pridador.baselib.util.Preference
import com.pridador.http.provider.ApplicationContextProvider
import com.pridador.video.dy.gromore.OaidHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SdkInitTest {

    private val app = RuntimeEnvironment.getApplication()
    private var isAgreePrivacy by Preference("isAgreePrivacy", false)
    private var oaidInfo by Preference("oaid_info", "")

    @Before
    fun installProvider() {
        Robolectric.setupContentProvider(ApplicationContextProvider::class.java)
    }

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun eachInitEntryStartsItsSdk() {
        UmengInit.init(app)
        assertEquals(listOf("preInit appKey=YOUR_UMENG_APP_KEY channel=develop"), logged("UMConfigure"))
        isAgreePrivacy = true
        UmengInit.init(app)
        assertEquals("init appKey=YOUR_UMENG_APP_KEY channel=develop", logged("UMConfigure").last())

        BaiduInit.init(app)
        assertEquals(listOf("init appsid=YOUR_BAIDU_APP_ID appName=美视"), logged("BDAdConfig"))

        ShuMeiInit.init(app)
        val deviceId = SmAntiFraud.getDeviceId()
        assertTrue(deviceId.isNotEmpty())
        ShuMeiInit.init(app)
        assertEquals(deviceId, SmAntiFraud.getDeviceId())

        PangolinInit.init(app)
        assertTrue(logged("PangolinDocker").single().contains("version=1.1.7(117) channel=develop"))

        XlxInit.init(app)
        assertEquals(listOf("init appId=YOUR_XLX_APP_ID"), logged("SpeechVoiceSdk"))

        AdIdConfig.initFromContext(app)
        assertTrue("no OAID stored yet", logged("ADSuyiSdk").isEmpty())
        oaidInfo = "oaid-1"
        AdIdConfig.initFromContext(app)
        assertEquals(listOf("init appId=YOUR_ADSUYI_APP_ID"), logged("ADSuyiSdk"))
    }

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

        helper.getDeviceIds(app, "-----BEGIN CERTIFICATE-----")
        helper.getDeviceIds(app, "-----BEGIN CERTIFICATE-----")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, oaids.size)
        assertTrue(oaids[0]!!.isNotEmpty())
        assertEquals(oaids[0], oaids[1])
    }
}
