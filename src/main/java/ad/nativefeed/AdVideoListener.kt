/*
 * Handles the video playback callbacks of a native ad. When playback starts it shows the ad info
 * container and starts the info view's animation; when playback completes it hides the container
 * and resets that view. The other callbacks do nothing.
 */
package ad.nativefeed

import android.view.View
import android.widget.RelativeLayout
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.comm.util.AdError
import com.pridador.video.ui.customview.NativeADUnifiedAdInfoView

class AdVideoListener(
    val container: RelativeLayout?,
    val adInfoView: NativeADUnifiedAdInfoView?
) : NativeADMediaListener {

    // 广点通 视频播放状态回调
    override fun onVideoInit() {
    }

    override fun onVideoLoading() {
    }

    override fun onVideoReady() {
    }

    override fun onVideoLoaded(videoDuration: Int) {
    }

    override fun onVideoStart() {
        // Both views are nullable, so each update is skipped when its view is absent.
        container?.visibility = View.VISIBLE
        // 开始播放时播放动画组件
        adInfoView?.playAnim()
    }

    override fun onVideoPause() {

    }

    override fun onVideoResume() {

    }

    override fun onVideoCompleted() {
        // 播放完成时隐藏信息容器并重置动画组件状态
        container?.visibility = View.GONE
        adInfoView?.resetUI()
    }

    override fun onVideoError(error: AdError?) {
    }

    override fun onVideoStop() {
    }

    override fun onVideoClicked() {
    }
}
