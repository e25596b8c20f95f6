/*
 * Checks the app's WeChat entry points. An auth response built as WeChat's app sends it makes
 * WXEntryActivity post its code on the event bus as a WXBean and then finish. The manifest names
 * AppWxRegister as the only receiver of WeChat's refresh broadcast.
 */
package com.cylara.video.wxapi

import android.content.Intent
import android.os.Bundle
import app.bus.EventBus
import backend.WeChatApp
import com.pridador.video.bean.WXBean
import com.pridador.video.broad.AppWxRegister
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

    @Test
    fun anAuthResponsePostsItsCodeAndCloses() {
        val resp = SendAuth.Resp().also { it.code = "wx-code-1" }
        val codes = mutableListOf<String>()
        // Subscribed before the activity is built, because the code is posted during its setup.
        EventBus.getInstance().toObservable(WXBean::class.java).subscribe { codes.add(it.code) }
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, WeChatApp.response(Bundle().also(resp::toBundle))).setup().get()
        assertEquals(listOf("wx-code-1"), codes)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun weChatsRefreshBroadcastReachesTheRegisterReceiver() {
        // queryBroadcastReceivers reads the receivers the manifest declares. single() below fails
        // on none or on more than one.
        val receivers = app.packageManager.queryBroadcastReceivers(
            Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), 0
        )
        assertEquals(AppWxRegister::class.java.name, receivers.single().activityInfo.name)
    }
}
