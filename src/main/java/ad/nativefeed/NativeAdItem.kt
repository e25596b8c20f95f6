/*
 * Wraps one native ad as a page of a content feed. instantiateItem inflates the layout once and
 * looks up its views. onPageCreate chooses video or poster display by ad pattern type and binds
 * the ad to its container. onPageResume then attaches the event listener and, for video ads, the
 * media view. Both page callbacks dereference views with !!, so instantiateItem must run before
 * them.
 */
package ad.nativefeed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.kwad.sdk.api.KsContentPage
import com.cylara.video.R
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import com.pridador.video.ui.customview.NativeADUnifiedAdInfoView
import app.util.DensityUtil

class NativeAdItem(
    val context: Context,
    val ads: NativeUnifiedADData,
    private val videoOption: VideoOption
) : KsContentPage.SubShowItem() {
    /**
     * Inflated on the first instantiateItem call and reused on later calls.
     */
    private var rootView: View? = null

    // 视频广告容器
    private var mediaView: MediaView? = null

    // 图片广告容器
    private var posterView: ImageView? = null

    // 广告信息可见ViewGroup,包括文字、按钮、Logo等
    private var adInfoContainer: RelativeLayout? = null

    // 自定义内容层ViewGroup，用于组织所有广告内容view
    private var adContainer: NativeAdContainer? = null
    private var adInfoView: NativeADUnifiedAdInfoView? = null

    override fun instantiateItem(): View {
        if (rootView == null) {
            rootView = LayoutInflater.from(context)
                .inflate(R.layout.activity_native_unified_ad_full_screen, null, false)
        }
        // The view lookups run on every call, even when the root view is reused.
        rootView?.run {
            adContainer = findViewById(R.id.native_ad_container)
            mediaView = findViewById(R.id.gdt_media_view)
            posterView = findViewById(R.id.img_poster)
            adInfoView = findViewById(R.id.ad_info_view)
            adInfoContainer = findViewById(R.id.ad_info_container)
        }
        return rootView!!
    }

    /**
     * Uses the same view type, 3, as NativeImageItem.
     */
    override fun getItemViewType() = 3

    override fun onPageCreate() {
        super.onPageCreate()
        adInfoContainer?.visibility = View.VISIBLE
        // Pattern type 2 is treated as video here and in onPageResume; any other value shows the
        // poster image instead.
        if (ads.adPatternType == 2) {
            // 视频
            mediaView?.visibility = View.VISIBLE
            posterView?.visibility = View.INVISIBLE
        } else {
            // 图片
            mediaView?.visibility = View.INVISIBLE
            posterView?.visibility = View.VISIBLE
        }
        adInfoView?.setAdInfo(ads)
        // 可点击View
        val clickViews = mutableListOf<View>()
        val customClickViews = mutableListOf<View>()
        // Throws if instantiateItem has not set adInfoView.
        customClickViews.addAll(adInfoView!!.clickableViews)
        val imageViews = mutableListOf<ImageView>()
        // Only pattern types 1 and 4 register the poster as a bound image and a click view. For
        // other types clickViews stays empty, and only the info view's clickable views are passed.
        if (ads.adPatternType == 1
            || ads.adPatternType == 4
        ) {
            imageViews.add(posterView!!)
            clickViews.add(posterView!!)
        }
        // Places the ad logo at 46 by 14 dp in the bottom end corner, inset 10 dp from the right
        // and bottom edges.
        val logoParams = FrameLayout.LayoutParams(DensityUtil.dp2px(46f), DensityUtil.dp2px(14f))
        logoParams.gravity = Gravity.BOTTOM or Gravity.END
        logoParams.rightMargin = DensityUtil.dp2px(10f)
        logoParams.bottomMargin = DensityUtil.dp2px(10f)
        ads.bindAdToView(context, adContainer!!, logoParams, clickViews, customClickViews)
        if (imageViews.isNotEmpty()) {
            ads.bindImageViews(imageViews, 0)
        }
    }

    override fun onPageResume() {
        // A new listener is set on every resume. Status changes refresh the action shown by the
        // info view.
        ads.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() {
            }

            override fun onADClicked() {
            }

            override fun onADError(error: AdError?) {
            }

            override fun onADStatusChanged() {
                adInfoView?.updateAdAction(ads)
            }
        })
        if (ads.adPatternType == 2) {
            // The video listener toggles the info container and its animation as playback starts
            // and completes.
            ads.bindMediaView(mediaView!!, videoOption, AdVideoListener(adInfoContainer, adInfoView))
        }
        // Refreshes the action once right away, without waiting for a status change.
        adInfoView?.updateAdAction(ads)
    }
}
