/*
 * Checks that ToastUtils shows its text as the latest toast, whether it is called through instance
 * or directly.
 */
package app.toast

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtilsTest {

    @Test
    fun showsItsText() {
        val context = RuntimeEnvironment.getApplication()
        ToastUtils.instance.showShort(context, "已复制")
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        // An empty message must not throw; the next assertion reads the showLong text.
        ToastUtils.showShort(context, "")
        ToastUtils.showLong(context, "签到成功")
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast())
    }
}
