/*
 * Binds a phone number to an account identified by the openId and type passed in the launching
 * Intent. The user first requests an SMS code, which sends a signed request and, on success,
 * starts a 60-second resend countdown. The user then submits the phone number and code to the
 * bind-login call. A shared params map is cleared and refilled before each request, and the login
 * button is enabled only while both fields have text. A successful login saves the returned user
 * data to preferences, posts it on the event bus and closes the screen.
 */
package com.pridador.video.ui.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import app.http.HException
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.UserInfo
import app.http.RetrofitProvider
import app.http.ResultObserver
import app.toast.ToastUtils as ToastHelper
import app.bus.EventBus as LoginBus
import app.api.UserApi
import app.lib.util.crypto.SignUtils as SignUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_bind_phone.*

import java.util.HashMap
import java.util.concurrent.TimeUnit

class BindPhoneActivity : BaseActivity() {

    companion object {
        /**
         * Stores the openId and type under the extra keys "openid" and "type", which initViews
         * reads back, so the keys must match on both sides.
         */
        fun start(context: Context, openId: String, type: Int) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra("openid", openId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private val api: UserApi by lazy { RetrofitProvider.create(UserApi::class.java) }
    /**
     * Request body map shared by the SMS request and the login request. Each click handler clears
     * it first so that keys set by one request are not sent with the other.
     */
    private val majorParams: HashMap<String, Any> by lazy { HashMap<String, Any>() }

    private var openId = ""
    private var type = 0
    /**
     * These four values are written only after a successful bind login. mUserAuid defaults to -1,
     * the same value login stores when the response has no auid.
     */
    private var mUserInfo: String by Preference("userInfo", "", "userInfo")
    private var mUserToken: String by Preference("userToken", "", "userInfo")
    private var mUserPhone: String by Preference("userPhoneNumber", "", "userInfo")
    private var mUserAuid: Long by Preference("userAuid", -1L, "userInfo")

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        initViews()
        bindListeners()
    }

    private fun initViews() {
        // 获取传入的openId和type
        openId = intent.getStringExtra("openid") ?: ""
        // If the extras are missing, openId falls back to empty and type to 0, and login sends
        // them unchanged.
        type = intent.getIntExtra("type", 0)

        tv_title_name.text = "绑定手机"
        // Starts disabled because both fields are empty; updateLoginButton enables it once both
        // have text.
        bt_login.isClickable = false
        bt_login.isEnabled = false

    }

    private fun bindListeners() {
        et_phone.addTextChangedListener(object : TextWatcher {
            public override fun afterTextChanged(s: Editable?) {}

            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each watcher passes its own new text plus the other field's current text, so the
            // button state reflects both fields after any edit.
            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButton(s?.toString() ?: "", et_sms_code.text.toString())
            }
        })

        et_sms_code.addTextChangedListener(object : TextWatcher {
            public override fun afterTextChanged(s: Editable?) {}

            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButton(et_phone.text.toString(), s?.toString() ?: "")
            }
        })

        iv_title_back.setOnClickListener {
            finish()
        }

        tv_time_sms.setOnClickListener {
            majorParams.clear()
            val phoneNumber = et_phone.text.toString().trim()
            if (phoneNumber.isEmpty()) {
                ToastHelper.showShort(this@BindPhoneActivity, "请输入手机号")
                return@setOnClickListener
            }
            // Only 11-character numbers starting with 1 are sent: "1" followed by ten digits
            // passes, while a 10-digit number or one starting with 2 gets the error toast.
            if (phoneNumber.length == 11 && phoneNumber.startsWith("1")) {
                // 由手机号生成请求用的uuid和签名
                val bytes: ByteArray = "examplevendor_${phoneNumber}_0_examplevendor".toByteArray(Charsets.UTF_8)
                // The uuid is the Base64 of the underscore-joined string, with no line breaks. The
                // signature is computed by SignUtil over a '#'-joined form of the same parts, and
                // both are sent with the request.
                val uuid: String = Base64.encodeToString(bytes, Base64.NO_WRAP)
                val signature: String = SignUtil.sign("examplevendor#${phoneNumber}#0#examplevendor")
                majorParams["type"] = 0
                majorParams["signature"] = signature
                api.sendSmsCode(uuid, PostJsonBodyBuilder().addParam("major", majorParams).toRequestBody())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this@BindPhoneActivity.bindLifecycle())
                        .subscribe(object : ResultObserver<Any>() {
                            public override fun onFailure(throwable: HException) {
                                ToastHelper.showShort(this@BindPhoneActivity.applicationContext, "${throwable.responseMessage}")
                            }

                            public override fun onSuccess(response: Any?) {
                                // The countdown starts only after the server accepts the request,
                                // so a failed send leaves the button available for another try.
                                startSmsCountdown()
                            }
                        })
            } else {
                ToastHelper.showShort(this@BindPhoneActivity, "请输入正确的手机号")
            }
        }

        bt_login.setOnClickListener {
            // Clearing here drops the signature left in the map by an earlier SMS request before
            // login adds its own keys.
            majorParams.clear()
            val phoneNumber = et_phone.text.toString().trim()
            val smsCode = et_sms_code.text.toString().trim()
            login(phoneNumber, smsCode)
        }

    }

    private fun login(phone: String, smsCode: String) {
        // Disabled while the request is in flight so it cannot be submitted twice; both callbacks
        // re-enable it.
        bt_login.isClickable = false
        bt_login.isEnabled = false
        majorParams["phoneNumber"] = phone
        majorParams["smCode"] = smsCode
        majorParams["openId"] = openId
        majorParams["type"] = type
        api.bindLogin(PostJsonBodyBuilder()
            .addParam("major", majorParams)
            .toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this@BindPhoneActivity.bindLifecycle())
            .subscribe(object : ResultObserver<UserInfo>() {
                public override fun onFailure(throwable: HException) {
                    bt_login.isClickable = true
                    bt_login.isEnabled = true
                    ToastHelper.showShort(this@BindPhoneActivity, "${throwable.responseMessage}")
                }

                public override fun onSuccess(userInfo: UserInfo?) {
                    bt_login.isClickable = true
                    bt_login.isEnabled = true
                    // A null body re-enables the button but saves nothing and keeps the screen
                    // open.
                    if (userInfo != null) {
                        mUserToken = userInfo.token
                        mUserPhone = userInfo.phoneNumber
                        // A missing auid is stored as -1, matching the preference default.
                        mUserAuid = userInfo.auid ?: -1
                        mUserInfo = Gson().toJson(userInfo)
                        // The user info is posted only when the bus reports subscribers; the
                        // screen then closes either way.
                        if (LoginBus.getInstance().hasSubscribers()) {
                            LoginBus.getInstance().post(userInfo)
                        }
                        finish()
                    }
                }
            })

    }

    /**
     * The button is restyled only when its enabled state has to change, and isEnabled itself
     * records the current style. For example, typing a further digit while both fields are already
     * filled leaves the enabled button untouched.
     */
    private fun updateLoginButton(phone: String, smsCode: String) {
        if (phone.isNotEmpty() && smsCode.isNotEmpty()) {
            if (!bt_login.isEnabled) {
                bt_login.setGradientNormalStartColor(ContextCompat.getColor(this, R.color.color_FF1B4F))
                bt_login.setGradientNormalEndColor(ContextCompat.getColor(this, R.color.color_FF7249))
                bt_login.setGradientPressStartColor(ContextCompat.getColor(this, R.color.color_FF1B4F))
                bt_login.setGradientPressEndColor(ContextCompat.getColor(this, R.color.color_FF7249))
                bt_login.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                bt_login.isClickable = true
                bt_login.isEnabled = true
                bt_login.initTextView()
            }
        } else {
            if (bt_login.isEnabled) {
                bt_login.setGradientNormalStartColor(ContextCompat.getColor(this, R.color.color_F2F2F2))
                bt_login.setGradientNormalEndColor(ContextCompat.getColor(this, R.color.color_F2F2F2))
                bt_login.setGradientPressStartColor(ContextCompat.getColor(this, R.color.color_F2F2F2))
                bt_login.setGradientPressEndColor(ContextCompat.getColor(this, R.color.color_F2F2F2))
                bt_login.setTextColor(ContextCompat.getColor(this, R.color.color_98989B))
                bt_login.isClickable = false
                bt_login.isEnabled = false
                bt_login.initTextView()
            }
        }
    }

    /**
     * interval(0, 1 s) emits 0, 1, 2 and so on, starting immediately. take(61) stops after 60, and
     * CountdownMapper turns 0..60 into 60..0, so the label runs from 重新发送(60) down to 重新发送(0)
     * before onComplete restores the original text.
     */
    private fun startSmsCountdown() {
        // 60秒倒计时，结束后可重新获取验证码
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map(CountdownMapper.instance)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(object : Consumer<Disposable> {
                public override fun accept(disposable: Disposable) {
                    // Keeps the SMS button disabled for the whole countdown so no new code can be
                    // requested until onComplete re-enables it.
                    tv_time_sms.isEnabled = false
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this@BindPhoneActivity.bindLifecycle())
            .subscribe(object : Observer<Long> {
                public override fun onComplete() {
                    tv_time_sms.isEnabled = true
                    tv_time_sms.text = "获取验证码"
                }

                public override fun onError(e: Throwable) {
                }

                public override fun onNext(seconds: Long) {
                    tv_time_sms.text = "重新发送($seconds)"
                }

                public override fun onSubscribe(d: Disposable) {
                }
            })


    }

}
