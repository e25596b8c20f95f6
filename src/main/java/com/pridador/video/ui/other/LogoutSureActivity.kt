/*
 * Lets a signed-in user cancel their account after confirming their phone number with an SMS code.
 * The layout comes from a phone-binding screen and is relabelled in initView. initListeners then
 * wires two network paths: the code-request link calls sendSmsCode and, on success, starts a
 * 60-second countdown, while the confirm button calls cancelAccount with the stored token. Both
 * paths clear and refill the shared major map with a type and a signature and send it as the
 * "major" field of a JSON body. Each request runs on the IO scheduler, delivers results on the
 * main thread and is bound to the activity lifecycle.
 */
package com.pridador.video.ui.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.RoundBackGround
import com.pridador.delegatelib.BaseActivity
import app.http.HException
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.LogoutUser
import com.pridador.video.bean.UserInfo
import com.google.gson.reflect.TypeToken

import app.toast.ToastUtils as ToastHelper
import app.bus.EventBus as RxBus
import app.http.ResultObserver
import app.http.RetrofitProvider
import app.api.UserApi
import app.lib.util.crypto.SignUtils as SignUtil
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class LogoutSureActivity : BaseActivity() {
    companion object {
        /**
         * Starts the screen with no extras, because everything it needs comes from the layout and
         * stored preferences.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, LogoutSureActivity::class.java))
        }
    }

    /**
     * Token read from the "userInfo" preference group and passed unchanged to cancelAccount.
     */
    private var mUserToken by Preference("userToken", "", "userInfo")

    private var mUserInfo by Preference("userInfo", "", "userInfo")
    private val type by lazy { object : TypeToken<UserInfo>() {}.type }
    private val api: UserApi by lazy {
        return@lazy RetrofitProvider.create(UserApi::class.java)
    }
    /**
     * Request parameters shared by both listeners; each click clears the map first, so entries
     * from an earlier request never reach the next one.
     */
    private val major: HashMap<String, Any> by lazy {
        return@lazy hashMapOf<String, Any>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reuses the bind-phone layout, so initView must run after this call to retitle the screen
        // and restyle its button.
        setContentView(com.cylara.video.R.layout.activity_bind_phone)

        initView()
        initListeners()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_name).text = "确定注销"
        findViewById<RoundBackGround>(R.id.bt_login).setText("确定")
        findViewById<RoundBackGround>(R.id.bt_login)
            .setGradientNormalStartColor(ContextCompat.getColor(this, com.cylara.video.R.color.color_FF1B4F))
        findViewById<RoundBackGround>(R.id.bt_login)
            .setGradientNormalEndColor(ContextCompat.getColor(this, com.cylara.video.R.color.color_FF7249))
        findViewById<RoundBackGround>(R.id.bt_login)
            .setGradientPressStartColor(ContextCompat.getColor(this, com.cylara.video.R.color.color_FF1B4F))
        findViewById<RoundBackGround>(R.id.bt_login)
            .setGradientPressEndColor(ContextCompat.getColor(this, com.cylara.video.R.color.color_FF7249))
        findViewById<RoundBackGround>(R.id.bt_login)
            .setTextColor(ContextCompat.getColor(this, com.cylara.video.R.color.color_white))
        findViewById<RoundBackGround>(R.id.bt_login).isClickable = true
        findViewById<RoundBackGround>(R.id.bt_login).isEnabled = true
        findViewById<RoundBackGround>(R.id.bt_login).initTextView()
        findViewById<RoundBackGround>(R.id.bt_login).initTextView()
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener {
            finish()
        }
        // 获取验证码
        findViewById<TextView>(R.id.tv_time_sms).setOnClickListener {
            major.clear()
            val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            if (phone.isEmpty()) {
                ToastHelper.showShort(this, "请输入手机号")
                return@setOnClickListener
            }
            // Only exactly 11 characters starting with "1" are accepted here; any other input
            // shows the invalid-number toast.
            if (phone.length == 11 && phone.startsWith("1")) {
                // Identifier sent with the body: the prefix, the phone, 0 and the suffix joined by
                // underscores, then Base64 encoded with NO_WRAP so the result stays on a single
                // line.
                val uuid = Base64.encodeToString(
                    "sampleapp_${phone}_0_sampleapp".toByteArray(),
                    Base64.NO_WRAP
                )
                // The signature covers the same pieces as the identifier, joined with '#' instead
                // of underscores.
                val signature = SignUtil.sign("sampleapp#${phone}#0#sampleapp")
                // Type 0 here and 3 in the cancel request; the same value also appears inside the
                // uuid and the signed string.
                major["type"] = 0
                major["signature"] = signature
                api.sendSmsCode(
                    uuid,
                    PostJsonBodyBuilder().addParam("major", major)
                        .toRequestBody()
                )
                    .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                    ).compose(bindLifecycle()).subscribe(object : ResultObserver<Any>() {
                        override fun onFailure(e: HException) {
                            // Shows the server's own message rather than a fixed text.
                            ToastHelper.showShort(applicationContext, "${e.responseMessage}")
                        }

                        override fun onSuccess(data: Any?) {
                            // The countdown starts only after the server accepts the request, so a
                            // failed send leaves the link clickable.
                            startSmsCountdown()
                        }

                    })

            } else {
                ToastHelper.showShort(this, "请输入正确的手机号")
            }
        }
        // 确定注销按钮
        findViewById<RoundBackGround>(R.id.bt_login).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // throttleFirst above keeps only the first tap in each one-second window, so a
                // double tap sends a single cancellation.
                major.clear()
                val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                val smsCode = findViewById<EditText>(R.id.et_sms_code).text.toString().trim()
                if (phone.isEmpty()) {
                    ToastHelper.showShort(this, "请输入手机号")
                    return@subscribe
                }
                // Unlike the code request, this check rejects only numbers shorter than 11
                // characters or not starting with "1".
                if (phone.length < 11 || !phone.startsWith("1")) {
                    ToastHelper.showShort(this, "请输入正确的手机号")
                    return@subscribe
                }
                if (smsCode.isEmpty()) {
                    ToastHelper.showShort(this, "请输入验证码")
                    return@subscribe
                }
                // Built the same way as in the code request, but with the typed SMS code inserted
                // and type 3. For example, phone 13800000000 and code 1234 give
                // "sampleapp_13800000000_1234_3_sampleapp" before encoding.
                val uuid = Base64.encodeToString(
                    "sampleapp_${phone}_${smsCode}_3_sampleapp".toByteArray(),
                    Base64.NO_WRAP
                )
                val signature = SignUtil.sign("sampleapp#${phone}#${smsCode}#3#sampleapp")
                major["type"] = 3
                major["signature"] = signature
                // Unlike sendSmsCode, this call also sends the stored user token.
                api.cancelAccount(
                    uuid,
                    mUserToken,
                    PostJsonBodyBuilder().addParam("major", major)
                        .toRequestBody()
                )
                    .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                    ).compose(bindLifecycle()).subscribe(object : ResultObserver<Any>() {
                        override fun onFailure(e: HException) {
                            ToastHelper.showShort(this@LogoutSureActivity, "注销失败")
                        }

                        override fun onSuccess(data: Any?) {
                            ToastHelper.showShort(this@LogoutSureActivity, "您的账号已注销")
                            // Removes the entry stored under "userInfo" before the screen closes.
                            Preference<Any>("userInfo").delete()
                            // The logout event is posted only when the bus has subscribers;
                            // otherwise no one is notified, but the screen still closes.
                            if (RxBus.getInstance().hasSubscribers()) {
                                RxBus.getInstance().post(LogoutUser(""))
                            }
                            finish()
                        }

                    })
            }
    }

    /**
     * Disables the code link and counts down on it once per second, then re-enables it when the
     * count ends.
     */
    private fun startSmsCountdown() {
        // interval(0, 1) emits 0, 1, 2 and so on, starting at once. take(61) stops after 61
        // values, and map turns them into 60, 59 … 0, so the label runs from "重新发送(60)" down to
        // "重新发送(0)" over about 60 seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map { 60 - it }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { findViewById<TextView>(R.id.tv_time_sms).isEnabled = false }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: Long) {
                    findViewById<TextView>(R.id.tv_time_sms).text = "重新发送($t)"
                }

                override fun onError(e: Throwable) {}
                // Restores the link's enabled state and its original label after all 61 ticks have
                // been shown.
                override fun onComplete() {
                    findViewById<TextView>(R.id.tv_time_sms).isEnabled = true
                    findViewById<TextView>(R.id.tv_time_sms).text = "获取验证码"
                }
            })
    }
}
