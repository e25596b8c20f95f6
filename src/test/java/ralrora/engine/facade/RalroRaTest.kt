/*
 * Tests the RalroRa image facade and ProgressDispatcher against a local JDK HttpServer. The server
 * serves one solid-colour 100×80 picture, as /cover.png and as /cover.gif. Setup starts the server
 * on a free loopback port, initialises image loading with ImageLoadInit, and builds a bare
 * activity to host ImageViews. Tests then idle the main looper until a drawable appears, and
 * inspect it. NATIVE graphics mode keeps real pixel data in the bitmaps, so colours and
 * transparency can be asserted.
 */
package ralrora.engine.facade

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.pridador.delegatelib.ImageLoadInit
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import okhttp3.Request
import ralrora.engine.listener.ProgressListener
import ralrora.network.ProgressDispatcher

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RalroRaTest {

    private lateinit var server: HttpServer
    private lateinit var activity: Activity

    private fun image(format: String): ByteArray {
        // Only the PNG gets an alpha channel. Every pixel is set to one opaque colour, so any
        // pixel sampled from an unaltered load must match it.
        val image = BufferedImage(100, 80, if (format == "png") BufferedImage.TYPE_INT_ARGB else BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 100) for (y in 0 until 80) image.setRGB(x, y, 0xFF3366CC.toInt())
        return ByteArrayOutputStream().also { ImageIO.write(image, format, it) }.toByteArray()
    }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; url reads it back from server.address.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        for (format in listOf("png", "gif")) {
            val bytes = image(format)
            // Each context captures its own bytes and sends their exact length as the response
            // length.
            server.createContext("/cover.$format") { exchange ->
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        }
        server.start()
        // Image loading is initialised before any display call in the tests.
        ImageLoadInit().initialize(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun url(name: String) = "http://127.0.0.1:${server.address.port}/$name"

    private fun newImageView() = ImageView(activity).also {
        // Each new view replaces the activity's content and gets a 100×80 layout, the source's own
        // size.
        activity.setContentView(FrameLayout(activity).apply { addView(it, FrameLayout.LayoutParams(100, 80)) })
    }

    private fun awaitDrawable(view: ImageView): Drawable {
        val end = System.currentTimeMillis() + 10_000
        // The image arrives asynchronously, so the loop idles the main looper every 10 ms, for up
        // to ten seconds, until a drawable is set.
        while (view.drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return view.drawable
    }

    /** The loaded bitmap; a cross-fade shows it as the top layer of a TransitionDrawable. */
    private fun bitmapOf(view: ImageView): Bitmap {
        val drawable = awaitDrawable(view)
        val shown = if (drawable is TransitionDrawable) drawable.getDrawable(drawable.numberOfLayers - 1) else drawable
        return (shown as BitmapDrawable).bitmap
    }

    @Test
    fun imageShowsPlainSizedAndRounded() {
        val plain = newImageView()
        RalroRa.display(url("cover.png"), plain)
        val plainBitmap = bitmapOf(plain)
        // The centre pixel (50, 40) of a plain load keeps the served colour.
        assertEquals(0xFF3366CC.toInt(), plainBitmap.getPixel(50, 40))

        val sized = newImageView()
        // Asking for 50×40 halves both sides of the 100×80 source, and the bitmap comes back at
        // exactly that size.
        RalroRa.displayAtSize(url("cover.png"), sized, 50, 40)
        val sizedBitmap = bitmapOf(sized)
        assertEquals(50, sizedBitmap.width)
        assertEquals(40, sizedBitmap.height)

        val rounded = newImageView()
        RalroRa.displayRounded(url("cover.png"), rounded, 20)
        val roundedBitmap = bitmapOf(rounded)
        // With a corner radius of 20, the corner pixel (0, 0) is cut away to transparent, while
        // the centre keeps the served colour.
        assertEquals(Color.TRANSPARENT, roundedBitmap.getPixel(0, 0))
        assertEquals(0xFF3366CC.toInt(), roundedBitmap.getPixel(roundedBitmap.width / 2, roundedBitmap.height / 2))
    }

    @Test
    fun aDownloadThroughTheProgressClientReportsToTheAddedListener() {
        val progress = mutableListOf<Triple<Long, Long, Boolean>>()
        val listener = object : ProgressListener {
            override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) { progress.add(Triple(bytesRead, contentLength, done)) }
        }
        // The listener is added before the client is created, and the test expects calls made
        // through that client to report to it.
        ProgressDispatcher.addListener(listener)
        // The body is read in full, so the reports cover the whole download; its byte count
        // becomes the expected length.
        val size = ProgressDispatcher.createClient().newCall(Request.Builder().url(url("cover.png")).build()).execute().use { it.body!!.bytes().size.toLong() }
        // Idling the main looper runs anything posted to it, so queued reports are delivered
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // The last report must show every byte read, bytes read equal to the content length, and
        // done set to true.
        assertEquals(Triple(size, size, true), progress.last())
    }

    @Test
    fun gifUrlLoadsAsGif() {
        val view = newImageView()
        // loadGif must yield a GifDrawable rather than a bitmap for the gif URL.
        RalroRa.loadGif(activity, url("cover.gif"), view)
        assertTrue(awaitDrawable(view) is GifDrawable)
    }
}
