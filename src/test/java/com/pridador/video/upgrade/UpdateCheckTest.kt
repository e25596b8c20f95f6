/*
 * Tests the update check started from AboutAppActivity against the release published on
 * TestBackend. A normal release shows a cancelable prompt, and its upgrade opens
 * UpdateProgressActivity. That screen downloads to 100, finishes and starts the package install. A
 * forced release hides the negative button and keeps the progress screen open on back. An
 * unchanged version, or a refused /bit/upgrade request, ends in a toast instead. The helpers run
 * in order: checkUpdate, awaitPrompt, then upgrade.
 */
package com.pridador.video.upgrade

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import backend.TestBackend
import backend.awaitUntil
import com.cylara.video.R
import com.pridador.video.ui.my.activity.AboutAppActivity
import com.pridador.video.ui.other.UpdateProgressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server

    /** FileProvider keeps its roots in a static cache, which would hold an earlier test's data directory. */
    @Before
    fun forgetFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /** Taps "check update" on the about screen. */
    private fun checkUpdate(): Activity {
        // A new about screen is built on each call. It is returned so the caller can read its
        // views.
        val about = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        about.findViewById<View>(R.id.layout_check_update).performClick()
        return about
    }

    private fun awaitPrompt(): AlertDialog {
        // The check's answer arrives asynchronously, so this waits until the latest dialog is
        // actually showing.
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Takes the prompt's upgrade and opens the screen the download starts. */
    private fun upgrade(prompt: AlertDialog): Activity {
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peek leaves the intent queued, so the next line can take it; waiting first covers a
        // start that happens after the click returns.
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(UpdateProgressActivity::class.java.name, intent.component!!.className)
        // Robolectric only records the started intent, so the test builds the progress screen
        // itself from that intent.
        return Robolectric.buildActivity(UpdateProgressActivity::class.java, intent).setup().get()
    }

    private fun progressOf(screen: Activity) = screen.findViewById<ProgressBar>(R.id.pb_down_progress).progress

    @Test
    fun anOfferedUpdateIsPromptedAndItsDownloadShowsItsProgress() {
        server.publishRelease("1.1.0", "normal", "修复已知问题")
        checkUpdate()
        val prompt = awaitPrompt()
        assertEquals("是否升级到1.1.0版本？", shadowOf(prompt).title)
        assertTrue(shadowOf(prompt).isCancelable)
        val progress = upgrade(prompt)
        // For a normal update, the progress screen finishes itself once the download completes.
        awaitUntil { progress.isFinishing }
        assertEquals(100, progressOf(progress))
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
        // The APK is named after the version and is shared as a content URI under the provider's
        // xupdate path. This is why the FileProvider root cache is cleared before each test.
        assertEquals("content://com.cylara.video.provider/xupdate/meishi-1.1.0.apk", install.data.toString())
    }

    @Test
    fun aForcedUpdateCannotBePutOffAndItsProgressScreenStays() {
        server.publishRelease("2.0.0", "force", "必须升级")
        checkUpdate()
        val prompt = awaitPrompt()
        assertFalse(shadowOf(prompt).isCancelable)
        assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        val progress = upgrade(prompt)
        // A forced update's screen does not finish, so this waits on the progress reaching 100
        // instead.
        awaitUntil { progressOf(progress) == 100 }
        progress.onBackPressed()
        // Back is ignored, so a forced update's progress screen cannot be left.
        assertFalse(progress.isFinishing)
    }

    @Test
    fun withNoUpdateItSaysNewestAndAFailedCheckSaysSo() {
        // Publishing 1.0.0, the version the about screen shows, means no update is offered.
        server.publishRelease("1.0.0", "normal", "")
        val about = checkUpdate()
        assertEquals("v 1.0.0", about.findViewById<TextView>(R.id.tv_app_version).text.toString())
        awaitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.newest) }
        // An answer of no newer version shows only the toast, never a prompt.
        assertNull(ShadowDialog.getLatestDialog())

        // The upgrade path is refused only inside this block, so this second check fails and shows
        // the failure toast.
        TestBackend.refusing("/bit/upgrade") {
            checkUpdate()
            awaitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.check_new_failed) }
        }
    }
}
