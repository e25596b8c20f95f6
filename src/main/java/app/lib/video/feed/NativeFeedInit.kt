/*
 * Initialises GDTAdSdk with the given context and the app id held in Constant.GDTSDKID.APPID.
 */
package app.lib.video.feed

import android.content.Context
import com.pridador.video.config.Constant
import com.qq.e.comm.managers.GDTAdSdk

/**
 * 信息流原生广告（NativeAdItem，优量汇自渲染）的 SDK 初始化
 */
object NativeFeedInit {
    fun init(context: Context) {
        GDTAdSdk.init(context, Constant.GDTSDKID.APPID.id)
    }
}
