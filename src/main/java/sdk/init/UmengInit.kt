/*
 * Sets up Umeng in two stages. initUmeng always pre-initializes with the app ID and the channel.
 * Full initialization with the analytics settings runs only when the stored privacy agreement flag
 * is true. Both stages fall back to the channel develop when none can be read.
 */
package sdk.init

import android.app.Application
import android.content.Context
import com.pridador.baselib.util.Preference
import com.pridador.video.config.Constant
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import app.channel.ChannelReader

class UmengInit {

    companion object Starter {

        /**
         * A Preference-backed flag that defaults to false, so analytics stays off until the flag
         * has been stored as true.
         */
        private var isAgreePrivacy by Preference("isAgreePrivacy", false)
        fun init(context: Context) {
            val application = context.applicationContext
            if (application is Application) {
                initUmeng(application)
            }
        }

        private fun initUmeng(application: Application) {
            UMConfigure.setLogEnabled(false)
            UMConfigure.preInit(
                application,
                Constant.UMengSDK.APPID.getId(),
                getChannel(application)
            )
            // The flag is read only here, once per init call. If it becomes true later, init must
            // be called again to start analytics.
            if (isAgreePrivacy) {
                initAnalytics(application)
            }
        }

        private fun initAnalytics(application: Application) {
            UMConfigure.init(
                application,
                Constant.UMengSDK.APPID.getId(),
                getChannel(application),  //渠道，用于多渠道统计
                UMConfigure.DEVICE_TYPE_PHONE,  //设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子
                ""
            )
            // 页面采集模式：AUTO自动统计页面时长
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            // 是否主动捕捉错误日志
            MobclickAgent.setCatchUncaughtExceptions(true)
        }

        private fun getChannel(context: Context): String {
            var ch = ChannelReader.readChannel(context) ?: ""
            if (ch.isEmpty()) {
                ch = "develop"
            }
            return ch
        }
    }


}
