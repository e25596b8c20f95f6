package com.cylara.video.wxapi

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import app.bus.EventBus
import com.pridador.video.bean.WXBean
import com.pridador.video.broad.AppWxRegister
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The intent the WeChat app sends back for an auth request the user agreed to. */
    private fun authResponse(code: String): Intent {
        var sent: Intent? = null
        val wechat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
            override fun startActivity(intent: Intent) {
                sent = intent
            }
        }
        val resp = SendAuth.Resp().also { it.code = code }
        MMessageActV2.send(wechat, MMessageActV2.Args().also {
            it.targetPkgName = app.packageName
            it.launchMode = 0
            it.bundle = Bundle().also(resp::toBundle)
        })
        return sent!!.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
    }

    @Test
    fun anAuthResponsePostsItsCodeAndCloses() {
        val codes = mutableListOf<String>()
        EventBus.getInstance().toObservable(WXBean::class.java).subscribe { codes.add(it.code) }
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, authResponse("wx-code-1")).setup().get()
        assertEquals(listOf("wx-code-1"), codes)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun weChatsRefreshBroadcastReachesTheRegisterReceiver() {
        val receivers = app.packageManager.queryBroadcastReceivers(
            Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), 0
        )
        assertEquals(AppWxRegister::class.java.name, receivers.single().activityInfo.name)
    }
}
