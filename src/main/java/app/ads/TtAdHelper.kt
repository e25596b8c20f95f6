/*
 * Starts TTAdSdk at most once and tells every caller of init when it is done. The first call
 * starts the SDK and hands its callback to TtInitCallback. Later calls run their callback at once
 * if finished is set, or queue it in waiting. TtInitCallback.finish runs on success and on failure
 * alike, so callers cannot tell the outcome from onFinish.
 */
package app.ads

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.R
import com.pridador.video.config.Constant

class TtAdHelper {
    interface FinishCallback {
        fun onFinish()
    }

    companion object helper {
        var initialized: Boolean = false
        private var finished = false
        private val waiting = mutableListOf<FinishCallback>()

        private fun createConfig(context: Context): TTAdConfig {

            // appId: 请求的广告appId
            // appName: 显示的应用名字
            // useTextureView: 使用TextureView控件播放视频
            // titleBarTheme: 落地页topbar主题
            // allowShowNotify: 是否允许sdk展示通知栏提示
            // debug: 是否开启调试
            return TTAdConfig.Builder()
                    .appId(Constant.PangleSDKID.APPID.id)
                    .appName(context.getString(R.string.app_name))
                    .titleBarTheme(1)
                    .useTextureView(true)
                    .allowShowNotify(false)
                    .debug(false)
                    .asyncInit(true)
                    .build()
        }

        /**
         * 初始化穿山甲SDK，只执行一次；之后的调用在初始化结束时（或已结束则立即）收到回调
         */
        private fun doInit(context: Context, callback: FinishCallback) {
            if (!initialized) {
                TTAdSdk.init(context, createConfig(context), TtInitCallback(callback))
                // Set as soon as TTAdSdk.init returns, so later calls queue their callbacks
                // instead of starting the SDK again.
                initialized = true
            } else if (finished) {
                callback.onFinish()
            } else {
                waiting.add(callback)
            }
        }

        private class TtInitCallback(private val callback: FinishCallback) : TTAdSdk.InitCallback {
            override fun success() {
                finish()
            }

            override fun fail(code: Int, msg: String?) {
                finish()
            }

            private fun finish() {
                // Set before any callback runs, so a callback that calls init again is answered at
                // once rather than added to the list being iterated.
                finished = true
                callback.onFinish()
                waiting.forEach { it.onFinish() }
                waiting.clear()
            }
        }


        fun init(context: Context, callback: FinishCallback) {
            doInit(context, callback)
        }


        val adSdk: TTAdManager get() = getAdManager()

        fun getAdManager(): TTAdManager {
            // Only checks that init was called; it does not wait for finished.
            if (!initialized) {
                throw RuntimeException("TTAdSdk is not init, please check.")
            }
            return TTAdSdk.getAdManager()
        }
    }
}
