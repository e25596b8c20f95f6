package backend

import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The WeChat app's part on this device, for its user who agrees: installed under WeChat's package
 * and signature, it answers an auth request with a code from WeChat's side of the backend
 * stand-in, through the app's WXEntryActivity as WeChat does.
 */
object WeChatApp {
    const val PACKAGE = "com.tencent.mm"
    private val app get() = RuntimeEnvironment.getApplication()

    fun install() {
        val certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(certificate))
        })
    }

    /** The intent WeChat sends the app for the auth request it was started with. */
    fun answer(request: Intent, nickname: String = "微信用户"): Intent {
        val req = SendAuth.Req().also { it.fromBundle(request.extras) }
        val resp = SendAuth.Resp().also {
            it.code = TestBackend.server.weChatAuthorize(nickname)
            it.state = req.state
        }
        return response(Bundle().also(resp::toBundle))
    }

    /** The response intent for the app's WXEntryActivity, built by the open SDK as WeChat does. */
    fun response(bundle: Bundle): Intent {
        var sent: Intent? = null
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = PACKAGE
            override fun startActivity(intent: Intent) {
                sent = intent
            }
        }
        MMessageActV2.send(weChat, MMessageActV2.Args().also {
            it.targetPkgName = app.packageName
            it.launchMode = 0
            it.bundle = bundle
        })
        return sent!!.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
    }
}
