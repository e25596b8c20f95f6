/*
 * Shows a privacy consent screen whose notice text has two tappable agreement titles that open
 * in-app web pages. Agreeing shows a loading dialog, starts the advertising and analytics SDKs in
 * two main-thread coroutines, waits three seconds, then replaces the whole task with MainActivity.
 * Declining finishes this screen and posts SplashActivity.FinishEvent. The persisted
 * isAgreePrivacy flag and the in-memory hasNavigated flag keep SDK setup and navigation from
 * repeating.
 */
package com.pridador.video.ui.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.bus.EventBus
import app.ads.TtAdHelper
import app.ads.DrawAdSdk
import app.lib.video.feed.NativeFeedInit
import sdk.init.BaiduInit
import sdk.init.PangolinInit
import sdk.init.ShuMeiInit
import sdk.init.UmengInit
import sdk.init.XlxInit
import app.ui.dialog.LoadingDialog
import com.component.dly.xzzq_ywsdk.YwSDK
import com.huawei.hms.ads.HwAds
import com.miui.zeus.mimo.sdk.MimoSdk
import com.qq.e.comm.managers.GDTAdSdk
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import com.cylara.video.R
import com.pridador.video.config.Constant
import com.pridador.video.ui.main.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PrivacyInterceptActivity : BaseActivity() {

    /**
     * Persisted consent flag read and written through Preference under the key "isAgreePrivacy",
     * defaulting to false. It is set to true inside initThirdPartySdk, not directly by the agree
     * button.
     */
    private var isAgreePrivacy by Preference("isAgreePrivacy", false)
    private val loadingPop: LoadingDialog by lazy { LoadingDialog(this, false) }
    /**
     * Stays false until the first delayed navigation runs. Each tap on agree starts another pair
     * of coroutines, so without this flag two taps would open MainActivity twice.
     */
    private var hasNavigated = false

    private fun initThirdPartySdk() {
        // Runs this block only while the stored flag is false and flips it first. A later tap, or
        // a later launch after consent was saved, skips these SDK inits.
        if (!isAgreePrivacy) {
            isAgreePrivacy = true
            NativeFeedInit.init(this)
            UmengInit.init(this)
            //优量汇
            GDTAdSdk.init(this, Constant.GDTSDKID.APPID.id);

            BaiduInit.init(this)

            ShuMeiInit.init(this)

            //小米初始化
            MimoSdk.init(this)
            MimoSdk.setDebugOn(false)
            MimoSdk.setStagingOn(false)

            //华为初始化
            HwAds.init(this)
        }
    }

    private fun initSdk() {
        lifecycleScope.launch(Dispatchers.Main) {
            initThirdPartySdk()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // DrawAdSdk is started only from TtAdHelper's finish callback, so it runs after
            // TtAdHelper's own initialization reports completion.
            TtAdHelper.helper.init(this@PrivacyInterceptActivity, object : TtAdHelper.FinishCallback {
                override fun onFinish() {
                    DrawAdSdk.instance.init(this@PrivacyInterceptActivity)
                }
            })
            PangolinInit.init(this@PrivacyInterceptActivity)
            XlxInit.init(this@PrivacyInterceptActivity)
            YwSDK.init(
                this@PrivacyInterceptActivity.application,
                "YOUR_YW_APP_SECRET",
                "YOUR_YW_APP_ID",
                "",
                ""
            )
            // The suspension is tied to lifecycleScope, so if the activity is destroyed during
            // these three seconds the coroutine is cancelled and no navigation happens.
            delay(3000)
            // Open the main screen only once after the SDKs had time to start
            if (!hasNavigated) {
                hasNavigated = true
                val intent = Intent(this@PrivacyInterceptActivity, MainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK empties the current task before MainActivity
                // starts, so back cannot return to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.cylara.video.R.layout.activity_privacy_intercept)
        val text =
            "感谢您信任并使用美视！\n我们非常注重您的隐私保护和个人信息保护。在您使用美视提供的服务前，请务必认真的阅读《美视用户服务协议》与《美视隐私权政策》全部条款，您点击同意即表示您已阅读并同意以上协议的全部内容。如您同意以上协议内容，请点击同意 ，开始使用我们的产品和服务。"
        val spannable = SpannableString(text)
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                this,
                com.cylara.video.R.color.color_576B95
            )
        )
        // Colours the first agreement title. The end index points at "与", which is exclusive, so
        // the range covers the whole first 《…》 title including its closing bracket.
        spannable.setSpan(
            colorSpan, text.indexOf("《"), text.indexOf("与"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // For the second title the end is lastIndexOf("》") + 1, because span ends are exclusive
        // and the closing bracket must be included.
        spannable.setSpan(
            ForegroundColorSpan(colorSpan.foregroundColor), text.lastIndexOf("《"), text.lastIndexOf("》") + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val userAgreementSpan = UserAgreementSpan()
        spannable.setSpan(
            userAgreementSpan, text.indexOf("《"), text.indexOf("与"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val privacyPolicySpan = PrivacyPolicySpan()
        spannable.setSpan(
            privacyPolicySpan, text.lastIndexOf("《"), text.lastIndexOf("》") + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_content).text = spannable
        // LinkMovementMethod is what routes taps to the ClickableSpan ranges. Without it, the
        // spans would be drawn but never receive onClick.
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_agree_privacy).setOnClickListener {
            loadingPop.show()
            initSdk()
        }
        findViewById<TextView>(R.id.tv_disagree_privacy).setOnClickListener {
            finish()
            // Posts the finish event after finishing this screen, so any subscriber to
            // SplashActivity.FinishEvent closes too. This activity also listens for the same event
            // below.
            EventBus.getInstance().post(SplashActivity.FinishEvent())
        }
        // The subscription is composed with bindToLifecycle, so events posted from elsewhere close
        // this screen only while it is alive.
        EventBus.getInstance()
            .toObservable(SplashActivity.FinishEvent::class.java)
            .compose(bindToLifecycle())
            .subscribe { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the loading dialog shown on agree, because the navigation leaves it open when
        // this activity is destroyed.
        loadingPop.dismiss()
    }

    /**
     * The body is empty, so back presses are swallowed and the user must tap agree or disagree.
     */
    override fun onBackPressed() {

    }

    abstract inner class LinkSpan : ClickableSpan() {
        /**
         * Link spans draw in the paint's link colour without underlines. Subclasses supply only
         * onClick.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    inner class UserAgreementSpan : LinkSpan() {
        override fun onClick(widget: View) {
            // Opens WebViewActivity with the user-service-agreement title. PrivacyPolicySpan does
            // the same with the privacy-policy title.
            WebViewActivity.start(
                this@PrivacyInterceptActivity,
                "用户服务协议"
            )
        }
    }

    inner class PrivacyPolicySpan : LinkSpan() {
        override fun onClick(widget: View) {
            WebViewActivity.start(
                this@PrivacyInterceptActivity,
                "隐私保护政策"
            )
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, PrivacyInterceptActivity::class.java)
            )
        }
    }
}
