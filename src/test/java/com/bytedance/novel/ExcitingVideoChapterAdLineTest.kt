/*
 * Opens the novel reader offline and checks its lines starting with 看视频. Tapping one while the
 * video cannot load shows a failure toast, and three such lines remain. Tapping one online shows
 * the reward toast, logs a rewarded close for chapter_2 and removes every such line. lines walks
 * the decor view tree for matching TextViews, and tap clicks and then idles the main looper so
 * posted work runs.
 */
package com.bytedance.novel

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import e.c.g.k.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import sdk.init.PangolinInit

@RunWith(RobolectricTestRunner::class)
class ExcitingVideoChapterAdLineTest {

    @Test
    fun theReadersVideoLineGrantsAdFreeReadingAndAFailedLoadSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        val network = app.getSystemService(ConnectivityManager::class.java)
        // The current network info is kept so it can be restored later in the test.
        val online = network.activeNetworkInfo
        PangolinInit.init(app)
        val reader = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun lines(view: View = reader.window.decorView): List<TextView> = when (view) {
            is TextView -> listOfNotNull(view.takeIf { it.text.startsWith("看视频") })
            is ViewGroup -> (0 until view.childCount).flatMap { lines(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun tap(line: View) = line.performClick().also { shadowOf(Looper.getMainLooper()).idle() }

        shadowOf(network).setActiveNetworkInfo(null)
        b_2.b.docker.openReader(reader)
        assertEquals(listOf("看视频，免30分钟广告畅读"), lines().map { it.text.toString() }.distinct())
        tap(lines()[0])
        assertEquals("未看完视频，免广告失败", ShadowToast.getTextOfLatestToast())
        // After the failed tap the reader holds three such lines, all with the single text checked
        // above.
        assertEquals(3, lines().size)

        shadowOf(network).setActiveNetworkInfo(online)
        tap(lines()[1])
        assertEquals("已开启30分钟无广告畅读", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowLog.getLogsForTag("NovelSdk.reader").last().msg.contains("chapter_2 video closed, reward true"))
        assertEquals(emptyList<TextView>(), lines())
    }
}
