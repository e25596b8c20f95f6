/*
 * Provides one shared DrawAdSdk that sets up the AppLog and DPSdk libraries and builds draw
 * widgets. init starts AppLog first with its own config, then DPSdk with needInitAppLog(false), so
 * AppLog is set up only by the explicit call here; createDrawWidget and getFactory just forward to
 * DPSdk.factory().
 */
package app.ads

import android.content.Context
import com.bytedance.applog.AppLog
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.pridador.video.config.Constant
import vendor.applog.config.AppLogConfig

class DrawAdSdk private constructor() {
    companion object {
        /**
         * Volatile so that the double-checked locking below shows other threads a fully built
         * instance.
         */
        @Volatile
        private var sInstance: DrawAdSdk? = null

        val instance: DrawAdSdk
            get() {
                if (sInstance == null) {
                    synchronized(DrawAdSdk::class) {
                        // Checked again under the lock because another thread may have created the
                        // instance while this one waited.
                        if (sInstance == null) {
                            sInstance = DrawAdSdk()
                        }
                    }
                }
                return sInstance!!
            }
    }

    private class InitCompleteListener constructor() : DPSdkConfig.InitListener {
        override fun onInitComplete(isSuccess: Boolean) {
        }

        companion object {
            val instance: InitCompleteListener = InitCompleteListener()
        }
    }


    /**
     * 初始化抖音短视频SDK
     *
     * @param context context
     */
    fun init(context: Context?) {
        val initConfig = AppLogConfig(Constant.PangleSDKID.APPLOGID.id, Constant.PangleSDKID.APPLOGNAME.id)
        initConfig.setMode(0)
        initConfig.setLogEnabled(false)
        initConfig.setAutoStart(true)

        // A null context throws here, before either library is touched.
        AppLog.init(context!!, initConfig)
        val config = DPSdkConfig.Builder()
                .debug(false)
                .needInitAppLog(false)
                .initListener(DrawAdSdk.InitCompleteListener.instance)
                .build()
        // Settings come from the named JSON file, and completion is reported to the shared
        // InitCompleteListener.
        DPSdk.init(context, "SDK_Setting_5255534.json", config)
    }


    /**
     * 抖音内容页Widget
     *
     * @return IDPWidget
     */
    fun createDrawWidget(params: DPWidgetDrawParams?): IDPWidget? {
        return getFactory().createDraw(params)
    }


    /**
     * @return IDPWidgetFactory
     */
    fun getFactory(): IDPWidgetFactory {
        return DPSdk.factory()
    }
}
