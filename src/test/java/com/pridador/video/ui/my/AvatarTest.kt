/*
 * Drives the profile editor's avatar flow under Robolectric with native graphics, so real bitmaps
 * are decoded. Each test signs in a user and opens EditUserInfoActivity. It then taps the avatar
 * and one option in the sheet dialog, plays the started picker, camera or crop screen by hand, and
 * passes that screen's result back to the editor. The helpers depend on order: chooseAvatarFrom
 * gives the first request, returnResult passes on a finished screen's result, and cropAndPreview
 * handles the crop request the editor starts next and measures the file it wrote. The last test
 * checks the media grid adapter on its own.
 */
package com.pridador.video.ui.my

import android.app.Activity
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lib.base.widget.crop.CropImageActivity
import backend.Device
import backend.GalleryProvider
import backend.Screens
import backend.TestBackend
import backend.awaitUntil
import com.cylara.video.R
import com.pridador.video.selector.internal.ui.adapter.AlbumMediaCustomAdapter
import com.pridador.video.selector.ui.MatisseImageActivity
import com.pridador.video.ui.my.activity.EditUserInfoActivity
import lib.media.picker.selector.internal.model.AlbumMediaCollection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarTest {

    /**
     * Used to open the crop output URI through the application's content resolver.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val screens = Screens()
    private lateinit var edit: EditUserInfoActivity

    /**
     * Runs before each test, so every test starts on its own freshly opened editor for its own
     * signed-in user.
     */
    @Before
    fun openProfile() {
        Device.startProviders()
        TestBackend.signIn("13100000003")
        edit = screens.open(EditUserInfoActivity::class.java)
    }

    @After
    fun close() = screens.closeAll()

    /** Taps the avatar and an option of the sheet; returns the request the option started. */
    private fun chooseAvatarFrom(option: Int): android.content.Intent {
        edit.findViewById<View>(R.id.iv_user_header).performClick()
        // The latest dialog is the option sheet that the avatar click has just shown, and option
        // is a view id inside that sheet.
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        // Reading the next started activity for result consumes that entry, so each request can be
        // taken only once.
        return shadowOf(edit).nextStartedActivityForResult.intent
    }

    /** Returns what the finished screen set to the screen that asked for it. */
    private fun returnResult(request: android.content.Intent, screen: Activity) {
        // Takes the result code and data from the finished screen's shadow, as its setResult left
        // them, and delivers them to the editor against the original request.
        shadowOf(edit).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** Crops as the crop screen was asked; returns the size of the picture written, once previewed. */
    private fun cropAndPreview(): List<Int> {
        // This is the crop request the editor starts after it gets the picker or camera result, so
        // it is only there once that result has been delivered.
        val request = shadowOf(edit).nextStartedActivityForResult.intent
        val crop = screens.open(CropImageActivity::class.java, request)
        crop.findViewById<View>(R.id.tv_crop_done).performClick()
        returnResult(request, crop)
        val preview = edit.findViewById<ImageView>(R.id.iv_user_header)
        // The preview is filled asynchronously, so the output file is read only after the image
        // view has a drawable.
        awaitUntil { preview.drawable != null }
        @Suppress("DEPRECATION")
        val output = request.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        val picture = app.contentResolver.openInputStream(output)!!.use { BitmapFactory.decodeStream(it) }
        // Width first, then height: a result of [160, 120] means a picture 160 pixels wide and 120
        // high.
        return listOf(picture.width, picture.height)
    }

    @Test
    fun anAlbumImageIsCroppedAndPreviewed() {
        // Registers GalleryProvider under the MediaStore authority, so the picker's media queries
        // are answered from the test gallery.
        Robolectric.setupContentProvider(GalleryProvider::class.java, MediaStore.AUTHORITY)
        Device.addToGallery(Color.RED)
        val request = chooseAvatarFrom(R.id.tv_option_album)
        val picker = screens.open(MatisseImageActivity::class.java, request)
        val grid = picker.findViewById<RecyclerView>(R.id.rv_media)
        // Only one image was added to the gallery, so the grid is expected to show exactly one
        // cell.
        awaitUntil { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        returnResult(request, picker)

        assertEquals(listOf(160, 120), cropAndPreview())
    }

    @Test
    fun theCameraWritesToItsFileProviderFileWhichIsCroppedAndPreviewed() {
        val cancelled = chooseAvatarFrom(R.id.tv_option_camera)
        // The camera request is answered with RESULT_CANCELED and no data. Submitting afterwards
        // must show the nothing-changed toast, so a cancelled capture does not count as an edit.
        shadowOf(edit).receiveResult(cancelled, Activity.RESULT_CANCELED, null)
        edit.findViewById<View>(R.id.btn_sure).performClick()
        assertEquals("修改后才能提交", ShadowToast.getTextOfLatestToast())

        val request = chooseAvatarFrom(R.id.tv_option_camera)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        @Suppress("DEPRECATION")
        assertEquals("${app.packageName}.provider", request.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
        Device.takePicture(request)
        // The result carries no intent, so the editor has to find the photo through the output URI
        // it passed in the request.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, null)
        assertEquals(listOf(160, 120), cropAndPreview())
    }

    @Test
    fun aVideoGridShowsNoRowBeyondItsItemsWhateverItsCursorHolds() {
        // A three-column grid built directly on the editor's context, without attaching it to the
        // editor's layout.
        val grid = RecyclerView(edit).apply { layoutManager = GridLayoutManager(edit, 3) }
        val adapter = AlbumMediaCustomAdapter(edit, AlbumMediaCollection(), grid)
        grid.adapter = adapter
        // The cursor holds two rows, yet the assertion below expects only one laid-out child.
        adapter.swapCursor(MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(1)); addRow(arrayOf(2)) })
        // The grid is not attached to a window, so it is measured and laid out by hand. The 1000
        // by 1000 bounds leave room for more than one cell, so available space does not cap the
        // child count.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        assertEquals(1, grid.childCount)
    }
}
