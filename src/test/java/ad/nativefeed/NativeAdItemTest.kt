/*
 * Robolectric test that loads two native ads through the GDT SDK and checks how NativeAdItem
 * renders them. The first ad, bound with muted autoplay, must show its title, the action text, a
 * visible media view with one child and a trailing label. After 15 seconds of idle time its info
 * container must be gone. The second ad, bound with default options, must show a poster image with
 * a drawable.
 */
package ad.nativefeed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cylara.video.R
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdItemTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun nativeAdItemBindsTheAdIntoItsView() {
        GDTAdSdk.init(activity, "app")
        val ads = mutableListOf<NativeUnifiedADData>()
        NativeUnifiedAD(activity, "native", object : NativeADUnifiedListener {
            override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) { ads.addAll(list!!) }
            override fun onNoAD(error: AdError?) {}
        }).loadData(2)
        // Idling the main looper runs the posted load callback, so ads is filled before it is
        // destructured. Destructuring needs at least two ads.
        shadowOf(Looper.getMainLooper()).idle()
        val (video, image) = ads

        val item = NativeAdItem(activity, video, VideoOption.Builder().setAutoPlayMuted(true).build())
        val root = item.instantiateItem()
        activity.setContentView(FrameLayout(activity).apply { addView(root) })
        item.onPageCreate()
        item.onPageResume()
        // Idled again so work posted to the main looper by onPageCreate and onPageResume runs
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(video.title, root.findViewById<TextView>(R.id.tv_ad_title).text.toString())
        assertEquals("查看详情", root.findViewById<TextView>(R.id.tv_ad_action).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<MediaView>(R.id.gdt_media_view).visibility)
        assertEquals(1, root.findViewById<MediaView>(R.id.gdt_media_view).childCount)
        val container = root.findViewById<NativeAdContainer>(R.id.native_ad_container)
        // The label is expected as the container's last child, so it must be added after every
        // other view in it.
        assertEquals("广告", (container.getChildAt(container.childCount - 1) as TextView).text.toString())

        // Advancing the looper clock by 15 seconds runs each delayed task due by then, and one of
        // them must hide the info container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(View.GONE, root.findViewById<View>(R.id.ad_info_container).visibility)

        val imageRoot = NativeAdItem(activity, image, VideoOption.Builder().build()).run {
            instantiateItem().also { onPageCreate(); onPageResume() }
        }
        assertEquals(View.VISIBLE, imageRoot.findViewById<View>(R.id.img_poster).visibility)
        assertNotNull(imageRoot.findViewById<android.widget.ImageView>(R.id.img_poster).drawable)
    }
}
