/*
 * Initializes the Baidu ads SDK once an Application is resolved from the given context. It first
 * enables reading the device ID, then builds the config with the app name, the app ID from
 * Constant and a download dialog setup, and calls init.
 */
package sdk.init

import android.app.Application
import android.content.Context
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.qq.e.R
import com.pridador.video.config.Constant

class BaiduInit {

    companion object Starter {

        fun init(context: Context) {
            val application = context.applicationContext
            if (application is Application) {
                initBaidu(application)
            }
        }

        private fun initBaidu(application: Application) {
            // 设置即将获取的权限
            MobadsPermissionSettings.setPermissionReadDeviceID(true)
            BDAdConfig.Builder().setAppName(application.getString(R.string.app_name))
                .setAppsid(Constant.BaiduSDKID.APPID.getId())
                .setDialogParams(
                    BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0).build()
                )
                .build(application)
                .init()
        }
    }


}
