/*
 * Tests the profile editor end to end. Each field is tapped and the dialog it opens is answered,
 * the form is submitted, and the profile is read back through UserApi to check what the server
 * stored. tapInDialog and typeInDialog act on the most recently shown dialog, so each must follow
 * the tap that opened it. The second test covers the refusal of an empty nickname and the
 * confirmation asked for when leaving with unsaved changes.
 */
package com.pridador.video.ui.my

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.api.UserApi
import app.http.RetrofitProvider
import app.http.PostJsonBodyBuilder
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import com.cylara.video.R
import com.pridador.video.bean.UserInfo
import com.pridador.video.ui.my.activity.EditUserInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private val screens = Screens()

    @After
    fun close() = screens.closeAll()

    private fun tap(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    /**
     * Always acts on the latest dialog, not on one tied to a particular field.
     */
    private fun tapInDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Fills the dialog's single text field and confirms it in the same dialog.
     */
    private fun typeInDialog(text: String) {
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_input).setText(text)
        tapInDialog(R.id.tv_sure)
    }

    /**
     * Fetches the stored profile with the user's token and an empty JSON body. blockingFirst waits
     * for the first emission, and data!! makes the test fail if the response has no data.
     */
    private fun profile(user: UserInfo) = RetrofitProvider.create(UserApi::class.java)
        .getUserInfo(user.token, PostJsonBodyBuilder().toRequestBody()).blockingFirst().data!!

    @Test
    fun anEditedProfileIsSubmittedAndTheScreenReturnsItsResult() {
        val user = TestBackend.signIn("13100000001")
        val edit = screens.open(EditUserInfoActivity::class.java)
        tap(edit, R.id.tv_nick_name)
        typeInDialog("小王")
        tap(edit, R.id.tv_user_sex)
        tapInDialog(R.id.tv_option_female)
        // The sex dialog needs a separate confirm after an option is picked.
        tapInDialog(R.id.tv_sure)
        tap(edit, R.id.tv_user_age)
        // The age dialog is confirmed without any change, and the value asserted below is 17.
        tapInDialog(R.id.tv_sure)
        tap(edit, R.id.tv_user_des)
        typeInDialog("喜欢看短视频")
        assertEquals("女", edit.findViewById<TextView>(R.id.tv_user_sex).text.toString())
        assertEquals("17", edit.findViewById<TextView>(R.id.tv_user_age).text.toString())

        tap(edit, R.id.btn_sure)
        // Submission finishes asynchronously, so the result code is read only once the screen is
        // finishing.
        awaitUntil { edit.isFinishing }
        // The editor must finish with result code 1001 for the screen that opened it.
        assertEquals(1001, shadowOf(edit).resultCode)
        assertEquals("资料已提交审核,审核成功后即生效,请耐心等待", ShadowToast.getTextOfLatestToast())
        val saved = profile(user)
        // The five saved fields are compared as one list, so a failure shows all of them together.
        assertEquals(listOf("小王", 1, "17", "喜欢看短视频", 2), listOf(saved.userName, saved.sex, saved.age, saved.description, saved.nameStatus))
    }

    @Test
    fun anEmptyNicknameIsRefusedAndBackWithChangesAsksFirst() {
        TestBackend.signIn("13100000002")
        val edit = screens.open(EditUserInfoActivity::class.java)
        tap(edit, R.id.tv_nick_name)
        // An empty string is entered, and submitting must then be refused with a toast while the
        // screen stays open.
        typeInDialog("")
        tap(edit, R.id.btn_sure)
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)

        // With unsaved edits, back must show a dialog instead of finishing. Only confirming that
        // dialog finishes the screen.
        edit.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(edit.isFinishing)
        tapInDialog(R.id.tv_sure)
        assertTrue(edit.isFinishing)
    }
}
