/*
 * Creates the ShuMei anti-fraud client once an Application is resolved from the context. The
 * option it passes holds the organization and app IDs from Constant, the public key from string
 * resources and the V3 encryption version.
 */
package sdk.init

import android.app.Application
import android.content.Context
import com.ishumei.smantifraud.SmAntiFraud
import com.cylara.video.R
import com.pridador.video.config.Constant

class ShuMeiInit {

    companion object Starter {
        fun init(context: Context) {
            val application = context.applicationContext
            if (application is Application) {
                initShuMei(application)
            }
        }

        private fun initShuMei(application: Application) {
            val option = SmAntiFraud.SmOption().apply {
                organization = Constant.ShuMeiSDK.ORGANIZATIONID.getId()// 组织ID
                appId = Constant.ShuMeiSDK.APPID.getId()//应用ID
                publicKey = application.getString(R.string.sm_key)// 公钥
                encryptVer = SmAntiFraud.EncryptVer.V3// 3.0加密版本
            }
            // The option is fully filled in before create is called.
            SmAntiFraud.create(application, option)
        }

    }
}
