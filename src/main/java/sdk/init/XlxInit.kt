/*
 * Initializes the speech voice SDK once an Application is resolved from the context. It passes the
 * app ID and secret from Constant, and turns toasts and debug mode off.
 */
package sdk.init

import android.app.Application
import android.content.Context
import com.pridador.video.config.Constant
import com.xlx.speech.voicereadsdk.bean.VoiceConfig
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk

class XlxInit {
    companion object Starter {
        fun init(context: Context) {
            val application = context.applicationContext
            // Nothing happens when the application context is not an Application.
            if (application is Application) {
                initXlx(application)
            }
        }

        private fun initXlx(application: Application) {
            // 初始化配置
            SpeechVoiceSdk.init(
                application,
                VoiceConfig.Builder()
                    .appId(Constant.XLXSDKID.APPID.getId())
                    .appSecret(Constant.XLXSDKID.SECRETID.getId())
                    //不显示弹窗信息
                    .showToast(false)
                    .debug(false)
                    //配置进入sdk页面是否显示加载等待条
                    .showLoadingView(true)
                    .build()
            )
        }
    }
}
