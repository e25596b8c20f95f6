/*
 * Exercises the app's small dialogs on one Activity. Each one is shown, fetched with
 * ShadowDialog.getLatestDialog, has its texts read and its views tapped by id, and reports into
 * events. The final list shows which taps call back; the isShowing checks show which dialogs close
 * themselves and which leave closing to the caller. LoadingDialog must stay open after a second
 * show, and CarveUpDialog's cover is fetched over HTTP from a loopback server started in the test.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.cylara.video.R
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    /**
     * Fails at once if the latest dialog is not showing, for example when the expected dialog
     * never opened.
     */
    private fun shown(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * performClick runs the view's click listener synchronously.
     */
    private fun Dialog.tap(id: Int) = findViewById<android.view.View>(id).performClick()

    @Test
    fun confirmDialogsShowTheirTextAndReportConfirmOrCancel() {
        CommonDialog(activity, "确定保存修改吗？", "放弃", "保存").apply {
            setCallback(object : CommonDialog.CommonDialogCallback {
                override fun onConfirm() { events.add("common") }
            })
        }.show()
        shown().apply {
            assertEquals("确定保存修改吗？", text(R.id.tv_dialog_content))
            assertEquals("放弃", text(R.id.tv_cancel))
            assertEquals("保存", text(R.id.tv_sure))
            tap(R.id.tv_sure)
            // Confirming closes the dialog and reports "common".
            assertFalse(isShowing)
        }

        CommonBlockDialog(activity, "确定解绑微信吗？", "取消", "解绑").apply {
            setCallback(object : CommonBlockDialog.CommonBlockCallback {
                override fun onConfirm() { events.add("block") }
            })
        }.show()
        shown().apply {
            assertEquals("确定解绑微信吗？", text(R.id.tv_dialog_content))
            // Cancel closes the dialog without a callback; "block" never appears in the expected
            // list.
            tap(R.id.tv_cancel)
            assertFalse(isShowing)
        }

        val logout = LogoutDialog(activity).apply {
            setCallback(object : LogoutDialog.LogoutCallback {
                override fun onConfirm() { events.add("logout") }
            })
        }
        logout.show()
        shown().apply {
            tap(R.id.tv_sure)
            // LogoutDialog stays open after confirming, so it is dismissed by hand below.
            assertTrue("confirm leaves closing to the caller", isShowing)
        }
        logout.dismiss()

        LogoutAccountDialog(activity).apply {
            setCallback(object : LogoutAccountDialog.LogoutAccountCallback {
                override fun onConfirm() { events.add("logoutAccount") }
            })
        }.show()
        shown().tap(R.id.tv_sure)

        val permission = object : PermissionTipDialog.PermissionCallback {
            override fun onConfirm() { events.add("permission") }
            override fun cancel() { events.add("permissionCancel") }
        }
        // Tapping cancel reports through cancel(), not onConfirm.
        PermissionTipDialog(activity, "需要相机权限").apply { setCallback(permission) }.show()
        shown().apply {
            assertEquals("需要相机权限", text(R.id.tv_permission_tips))
            tap(R.id.tv_cancel)
        }
        // Built without a message, the dialog still shows a non-empty tip.
        PermissionTipDialog(activity).apply { setCallback(permission) }.show()
        shown().apply {
            assertTrue(text(R.id.tv_permission_tips).isNotEmpty())
            tap(R.id.tv_sure)
        }

        UpdateTipsDialog(activity).apply {
            listener = object : UpdateTipsDialog.ConfirmListener {
                override fun onConfirm() { events.add("update") }
            }
        }.show("发现新版本 1.1.0", "修复了已知问题")
        shown().apply {
            assertEquals("发现新版本 1.1.0", text(R.id.tv_title))
            assertEquals("修复了已知问题", text(R.id.tv_update_info))
            tap(R.id.btn_update)
        }

        UseCardDialog(activity).apply {
            listener = object : UseCardDialog.UseCardListener {
                override fun onCardUsed(remainCount: Int, goldAmount: Int) { events.add("card $remainCount $goldAmount") }
            }
        }.show("使用翻倍卡", "今日收益翻倍", 3, 27)
        shown().apply {
            assertEquals("使用翻倍卡", text(R.id.tv_dialog_title))
            assertEquals("今日收益翻倍", text(R.id.tv_dialog_sub_title))
            tap(R.id.tv_sure)
        }

        // Seven reports in the order the dialogs were tapped; the CommonBlockDialog cancel adds
        // none.
        assertEquals(listOf("common", "logout", "logoutAccount", "permissionCancel", "permission", "update", "card 3 27"), events)
    }

    @Test
    fun loadingDialogShowsOnceAndCloses() {
        val loading = LoadingDialog(activity, false)
        loading.show()
        val dialog = shown()
        // A second show on an open dialog must leave it showing.
        loading.show()
        assertTrue(dialog.isShowing)
        loading.dismiss()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun carveUpDialogShowsItsCoverAndReportsTaps() {
        // A 36 x 40 RGB image encoded to PNG in memory serves as the cover.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(36, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Port 0 takes a free port on the loopback address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // The exact length is sent before the body.
            createContext("/cover.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { out -> out.write(png) } }
            start()
        }
        try {
            CarveUpDialog(activity).apply {
                setCallback(object : CarveUpDialog.CarveUpCallback {
                    override fun onClose() { events.add("close") }
                    override fun onCoverClick() { events.add("cover") }
                })
            }.loadCover("http://127.0.0.1:${server.address.port}/cover.png")
            val dialog = shown()
            val cover = dialog.findViewById<ImageView>(R.id.iv_action_img)
            val end = System.currentTimeMillis() + 10_000
            var drawable: Drawable? = null
            // The cover loads off the main thread; the loop idles the looper and polls for up to
            // 10 seconds until a drawable appears.
            while (drawable == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
                drawable = cover.drawable
            }
            assertNotNull(drawable)
            dialog.tap(R.id.iv_action_img)
            dialog.tap(R.id.iv_close_dialog)
            assertEquals(listOf("cover", "close"), events)
            // Neither tap dismisses the dialog.
            assertTrue("only the callback closes it", dialog.isShowing)
        } finally {
            // Stopped with no delay so the port is freed even when an assertion fails.
            server.stop(0)
        }
    }
}
