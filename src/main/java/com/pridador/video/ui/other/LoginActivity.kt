/*
 * Signs the user in with either a phone number and SMS code or WeChat authorization. It then
 * stores the returned user's token, phone, id and JSON in Preference-delegated fields and posts
 * the user on EventBus. In onCreate, both text fields drive the login button's state, the SMS link
 * sends a code and starts a countdown, and the WeChat link asks the WeChat app for authorization.
 * The WeChat result arrives as a WXBean event, whose code is exchanged for an openId and then for
 * a login. An account without a phone number goes to BindPhoneActivity instead, and any UserInfo
 * event closes the screen.
 */
package com.pridador.video.ui.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.api.UserApi
import app.bus.EventBus
import app.http.ResultObserver
import app.http.RetrofitProvider
import app.http.HException
import app.http.PostJsonBodyBuilder
import app.lib.util.crypto.SignUtils
import app.toast.ToastUtils
import com.cylara.video.R
import com.google.gson.Gson
import com.ishumei.smantifraud.SmAntiFraud
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import com.pridador.video.application.MeiShiApplication
import com.pridador.video.bean.UserInfo
import com.pridador.video.bean.WXBean
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login.*
import java.util.concurrent.TimeUnit

/**
 * 登录：手机号 + 短信验证码，或微信授权（未绑定手机号的微信账号先去绑定手机）
 */
class LoginActivity : BaseActivity() {

    /**
     * Both entry points start this activity with a plain intent; launch only delegates to
     * startLogin.
     */
    companion object navigator {
        fun startLogin(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        fun launch(context: Context) = startLogin(context)
    }

    private val api: UserApi by lazy { RetrofitProvider.create(UserApi::class.java) }

    /**
     * Set inside the WeChat login chain before the login request, so it is available when the
     * account has no phone and BindPhoneActivity needs it.
     */
    private var openId = ""
    /**
     * All four are Preference-delegated in the "userInfo" group with the given defaults, and
     * saveLogin assigns each of them.
     */
    private var mUserInfo: String by Preference("userInfo", "", "userInfo")
    private var mUserToken: String by Preference("userToken", "", "userInfo")
    private var mUserPhone: String by Preference("userPhoneNumber", "", "userInfo")
    private var mUserAuid: Long by Preference("userAuid", -1L, "userInfo")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        tv_title_name.text = "登录"
        // Starts disabled; updateLoginButton enables it once both fields have text.
        bt_login.isEnabled = false
        iv_title_back.setOnClickListener { finish() }
        et_phone.doAfterTextChanged { updateLoginButton() }
        et_sms_code.doAfterTextChanged { updateLoginButton() }
        tv_time_sms.setOnClickListener { sendSmsCode(et_phone.text.toString().trim()) }
        bt_login.setOnClickListener {
            loginByPhone(et_phone.text.toString().trim(), et_sms_code.text.toString().trim())
        }
        tv_wechat_login.setOnClickListener { requestWeChatAuth() }
        // 微信授权结果由 WXEntryActivity 发出
        EventBus.getInstance().toObservable(WXBean::class.java).compose(bindLifecycle())
            .subscribe { loginByWeChat(it.code) }
        // 登录成功（含绑定手机页）后关闭
        EventBus.getInstance().toObservable(UserInfo::class.java).compose(bindLifecycle())
            .subscribe { finish() }
    }

    private fun updateLoginButton() {
        // Uses raw, untrimmed text, so a phone field holding only spaces still enables the button.
        // The click then trims it to an empty phone, which isPhoneNumber rejects with the
        // empty-number toast.
        val enabled = et_phone.text.isNotEmpty() && et_sms_code.text.isNotEmpty()
        // Restyles only when the state flips, so typing further characters into already filled
        // fields does nothing. When enabled, the button shows the two-colour gradient in both
        // normal and pressed states with white text. When disabled, it uses one flat grey for both
        // gradient ends and grey text.
        if (enabled != bt_login.isEnabled) {
            val background = ContextCompat.getColor(this, if (enabled) R.color.color_FF1B4F else R.color.color_F2F2F2)
            val end = ContextCompat.getColor(this, if (enabled) R.color.color_FF7249 else R.color.color_F2F2F2)
            bt_login.setGradientNormalStartColor(background)
            bt_login.setGradientNormalEndColor(end)
            bt_login.setGradientPressStartColor(background)
            bt_login.setGradientPressEndColor(end)
            bt_login.setTextColor(ContextCompat.getColor(this, if (enabled) R.color.color_white else R.color.color_98989B))
            bt_login.isEnabled = enabled
            bt_login.initTextView()
        }
    }

    /**
     * Checks only length and the first character, and shows a toast on rejection. "13800138000"
     * passes. "1380013800" fails on length (10 characters), and "23800138000" fails on the first
     * character.
     */
    private fun isPhoneNumber(phone: String): Boolean {
        if (phone.isEmpty()) {
            ToastUtils.showShort(this, "请输入手机号")
            return false
        }
        if (phone.length != 11 || !phone.startsWith("1")) {
            ToastUtils.showShort(this, "请输入正确的手机号")
            return false
        }
        return true
    }

    private fun sendSmsCode(phone: String) {
        if (!isPhoneNumber(phone)) return
        // The first argument is the Base64 encoding, without line breaks, of the phone and the
        // literal 0 joined by underscores between a fixed prefix and suffix. The signature signs
        // the same parts joined by # instead, and major carries type 0.
        val uuid = Base64.encodeToString("examplevendor_${phone}_0_examplevendor".toByteArray(), Base64.NO_WRAP)
        val major = hashMapOf<String, Any>("type" to 0, "signature" to SignUtils.sign("examplevendor#${phone}#0#examplevendor"))
        api.sendSmsCode(uuid, PostJsonBodyBuilder().addParam("major", major).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    // The countdown starts only after the request succeeds, so a failed send
                    // leaves the link clickable and shows the server's message.
                    startSmsCountdown()
                }

                override fun onFailure(e: HException) {
                    ToastUtils.showShort(this@LoginActivity, e.responseMessage)
                }
            })
    }

    private fun loginByPhone(phone: String, smsCode: String) {
        if (!isPhoneNumber(phone)) return
        // Same scheme as sendSmsCode with the SMS code inserted after the phone. major also
        // carries the device id from SmAntiFraud.
        val uuid = Base64.encodeToString("examplevendor_${phone}_${smsCode}_0_examplevendor".toByteArray(), Base64.NO_WRAP)
        val major = hashMapOf<String, Any>(
            "type" to 0,
            "signature" to SignUtils.sign("examplevendor#${phone}#${smsCode}#0#examplevendor"),
            "deviceId" to SmAntiFraud.getDeviceId()
        )
        // Disabled for the length of the request so a second tap sends nothing. Both callbacks
        // enable it again.
        bt_login.isEnabled = false
        api.loginByPhone(uuid, PostJsonBodyBuilder().addParam("major", major).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle())
            .subscribe(object : ResultObserver<UserInfo>() {
                override fun onSuccess(data: UserInfo?) {
                    bt_login.isEnabled = true
                    // A null user leaves this screen open with no message.
                    data?.let { saveLogin(it) }
                }

                override fun onFailure(e: HException) {
                    bt_login.isEnabled = true
                    ToastUtils.showShort(this@LoginActivity, e.responseMessage)
                }
            })
    }

    private fun requestWeChatAuth() {
        val wxApi = MeiShiApplication.getInstance().getWxApi()
        // Without WeChat installed no request is sent, and a toast asks the user to install it.
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.showShort(this, "请安装微信")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "mei_shi_android"
        wxApi.sendReq(req)
    }

    /**
     * 用授权码换 openId 后登录；账号未绑定手机号时去绑定手机
     */
    private fun loginByWeChat(code: String) {
        // getAuthInfo exchanges the app id, secret and authorization code for a response carrying
        // openid. flatMap then sends a type-1 login with that openId, so the two requests run in
        // order on the IO scheduler and an error in either ends the chain.
        api.getAuthInfo("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code)
            .flatMap {
                openId = it.openid
                val major = hashMapOf<String, Any>("openId" to it.openid, "type" to 1)
                api.login(PostJsonBodyBuilder().addParam("major", major).toRequestBody())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle())
            .subscribe(object : ResultObserver<UserInfo>() {
                override fun onSuccess(data: UserInfo?) {
                    // A null user ends silently. An empty phoneNumber sends the stored openId and
                    // 1 to BindPhoneActivity instead of saving anything here.
                    if (data == null) return
                    if (data.phoneNumber.isEmpty()) {
                        BindPhoneActivity.start(this@LoginActivity, openId, 1)
                    } else {
                        saveLogin(data)
                    }
                }

                override fun onFailure(e: HException) {
                    ToastUtils.showShort(this@LoginActivity, e.responseMessage)
                }
            })
    }

    /**
     * 与 BindPhoneActivity 相同：保存登录信息，通知各页面，关闭
     */
    private fun saveLogin(userInfo: UserInfo) {
        // The fields are written before the event is posted, so subscribers reading the stored
        // values see the new login. A null auid falls back to -1, the same value the preference
        // defaults to.
        mUserToken = userInfo.token
        mUserPhone = userInfo.phoneNumber
        mUserAuid = userInfo.auid ?: -1
        mUserInfo = Gson().toJson(userInfo)
        EventBus.getInstance().post(userInfo)
        finish()
    }

    private fun startSmsCountdown() {
        // An interval with no initial delay emits 0 at once and then one value per second.
        // take(61) completes after the value 60, about 60 seconds later. CountdownMapper turns
        // each tick into the number shown in the label, and the link stays disabled from
        // subscription until completion restores its text.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map(CountdownMapper.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { tv_time_sms.isEnabled = false }
            .compose(bindLifecycle())
            .subscribe({ tv_time_sms.text = "重新发送($it)" }, {}, {
                tv_time_sms.isEnabled = true
                tv_time_sms.text = "获取验证码"
            })
    }
}
