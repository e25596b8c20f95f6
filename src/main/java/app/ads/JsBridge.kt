/*
 * Lets web page JavaScript call playDyVideo, which posts PlayDyVideo with an empty type on
 * EventBus only when EventBus has subscribers.
 */
package app.ads

import android.webkit.JavascriptInterface
import app.bus.EventBus

/**
 * JS 桥接类
 */
class JsBridge {
    /**
     * 发送播放视频事件
     */
    @JavascriptInterface
    fun playDyVideo() {
        if (EventBus.getInstance().hasSubscribers()) {
            EventBus.getInstance().post(PlayDyVideo(""))
        }
    }

    data class PlayDyVideo(val type: String)
}
