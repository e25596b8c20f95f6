/*
 * Initializes the ADSuyi ad SDK from stored device identifiers. initFromContext resolves the
 * Application. initAdSdk then passes the saved OAID, AAID and VAID to OAIDManager before building
 * and applying the init config. When no OAID has been stored, nothing is initialized.
 */
package sdk.init

import android.app.Application
import android.content.Context
import cn.zalretro.adsuyi.ADSuyiSdk
import cn.zalretro.adsuyi.adapter.oaid.OAIDManager
import cn.zalretro.adsuyi.config.ADSuyiInitConfig
import com.pridador.baselib.util.Preference

/**
 * 各种ID配置
 */
class AdIdConfig {

    companion object Starter {
        // 存储的key
        private var oaidInfo by Preference("oaid_info", "")
        private var aaidInfo by Preference("aaid_info", "")
        private var vaidInfo by Preference("vaid_info", "")

        fun initFromContext(context: Context) {
            val application = context.applicationContext
            // If the application context is not an Application, the call does nothing.
            if (application is Application) {
                initAdSdk(application)
            }
        }

        private fun initAdSdk(application: Application) {
            if (oaidInfo.isNotEmpty()) {
                // The custom IDs are set before the SDK is initialized. AAID and VAID are passed
                // whatever they hold, including empty strings.
                OAIDManager.getInstance().setCustomOAID(oaidInfo)
                OAIDManager.getInstance().setCustomAAID(aaidInfo)
                OAIDManager.getInstance().setCustomVAID(vaidInfo)
                val config = ADSuyiInitConfig.Builder()
                    // 设置appId
                    .appId("YOUR_ADSUYI_APP_ID")
                    // 关闭debug模式
                    .debug(false)
                    // 同意隐私策略
                    .agreePrivacyStrategy(true)
                    // 是否可使用OAID
                    .isCanUseOaid(true)
                    // 是否可获取设备当前wifi的相关信息
                    .isCanUseWifiState(true)
                    // 是否可获取设备的位置信息
                    .isCanUseLocation(true)
                    // 是否可获取设备手机运行商等信息
                    .isCanUsePhoneState(true)
                    // 是否过滤三方问题
                    .filterThirdQuestion(true)
                    .build()

                ADSuyiSdk.getInstance().init(application, config)
            }
        }
    }

}
