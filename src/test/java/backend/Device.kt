package backend

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The device's parts the app relies on: the manifest's content providers, a camera app and a gallery. */
object Device {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Creates the manifest's content providers, as Android does when the app starts. */
    fun startProviders() {
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        for (info in app.packageManager.getPackageInfo(app.packageName, flags).providers.orEmpty()) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
        }
    }

    /** The camera app: takes a photo into the request's EXTRA_OUTPUT. */
    @Suppress("DEPRECATION")
    fun takePicture(request: Intent) {
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use { picture(Color.rgb(70, 130, 180)).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Puts an image into the gallery (started with the gallery provider); returns its Uri. */
    fun addToGallery(color: Int): Uri {
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
        app.contentResolver.openOutputStream(uri)!!.use { picture(color).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uri
    }

    /** A 160 x 120 picture of one colour. */
    private fun picture(color: Int) = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
}

/** The device's media store, as far as the app reads it: images kept in files, listed newest first. */
class GalleryProvider : ContentProvider() {
    private val images = mutableListOf<File>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT))
        for (id in images.indices.reversed()) cursor.addRow(arrayOf<Any>(id + 1L, 160, 120))
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        images.add(File(context!!.cacheDir, "gallery-${images.size + 1}.png"))
        return ContentUris.withAppendedId(uri, images.size.toLong())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(images[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri): String = "image/png"

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
