/*
 * Initializes the Pangolin novel module. init resolves the Application. initPangolin builds a
 * config from the app name, fixed version values, the install channel and a settings file name,
 * then registers a PangolinDocker wrapping that config with the application.
 */
package sdk.init

import android.app.Application
import android.content.Context
import com.bytedance.novel.pangolin.PangolinDocker
import com.qq.e.R
import e.c.g.k.a
import e.c.g.k.b_2
import app.channel.ChannelReader

class PangolinInit {

    companion object Starter {

        /**
         * 初始化穿山甲小说
         */
        fun init(context: Context) {
            val application = context.applicationContext
            // Contexts whose applicationContext is not an Application are ignored.
            if (application is Application) {
                initPangolin(application)
            }
        }

        private fun initPangolin(application: Application) {

            val mConfig = a.b_2()
                .a(application.getString(R.string.app_name))
                .c("1.1.7").b(117)//版本号及版本code
                .e(getChannel(application)).f(false).g(false)
                .h("SDK_Setting_5255534.json")
                .i("n").j(1).d()
            b_2.b
                .a(PangolinDocker(mConfig), application)
        }

        /**
         * Returns the install channel, or "develop" when that is null or empty. UmengInit uses
         * the same fallback.
         */
        private fun getChannel(context: Context): String {
            // A null channel becomes an empty string, so a single emptiness check covers both
            // cases.
            var ch = ChannelReader.readChannel(context) ?: ""
            if (ch.isEmpty()) {
                ch = "develop"
            }
            return ch
        }
    }


}
