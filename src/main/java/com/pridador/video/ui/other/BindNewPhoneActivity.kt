/*
 * Lets a signed-in user move their account to a new phone number by entering the number and an SMS
 * code, then saving the change locally. The two input fields drive one shared check that turns the
 * submit button on or off. The code button validates the number, posts a signed request and, once
 * the server accepts, starts a 60-second countdown that blocks re-sending. The submit button posts
 * the number, code and stored token, and on a non-null result writes the updated user object back
 * into the cached user JSON and closes the screen. Both requests reuse one parameter map, so each
 * handler clears it before filling it.
 */
package com.pridador.video.ui.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.RoundBackGround
import com.pridador.delegatelib.BaseActivity
import app.http.HException
import app.http.PostJsonBodyBuilder
import com.cylara.video.R
import com.pridador.video.bean.UserInfo

import app.toast.ToastUtils
import app.lib.util.crypto.SignUtils
import app.http.ResultObserver
import app.http.RetrofitProvider
import app.api.UserApi

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Screen for changing the bound phone; open it through Launcher.start.
 */
class BindNewPhoneActivity : BaseActivity() {

    /**
     * Token read through the Preference delegate (key "userToken", default empty); it is passed as
     * the first argument of changeBindPhone.
     */
    private var mUserToken: String by Preference("userToken", "", "userInfo")

    private val api: UserApi by lazy { RetrofitProvider.create(UserApi::class.java) }

    /**
     * Shared body map for both requests; each click handler clears it first, so that the code
     * request's "signature" is not sent with the bind request.
     */
    private val major by lazy { HashMap<String, Any>() }

    private var mUserInfo: String by Preference("userInfo", "", "userInfo")

    /**
     * Parsed from mUserInfo once, on first use; the bind success path changes this same object and
     * then serializes it back to mUserInfo.
     */
    private val user by lazy { Gson().fromJson(mUserInfo, UserInfo::class.java) }

    /**
     * The submit button starts disabled because both fields begin empty; updateSubmitButton
     * enables it later.
     */
    private fun initViews() {
        findViewById<View>(R.id.layout_title).setBackgroundColor(ContextCompat.getColor(this, com.cylara.video.R.color.color_white))
        findViewById<TextView>(R.id.tv_title_name).text = "绑定新手机"
        //确定按钮
        findViewById<RoundBackGround>(R.id.bt_sure).apply {
            // Both flags are cleared so the button neither reacts to taps nor shows as enabled.
            isClickable = false
            isEnabled = false
        }
    }

    /**
     * 确定按钮是否可以点击
     */
    private fun updateSubmitButton(phone: String, sms: String) {
        // Enables only when both fields are non-empty; the isEnabled checks mean colors change
        // only on a real transition, e.g. typing a second digit with the code already filled does
        // nothing.
        if (phone.isNotEmpty() && sms.isNotEmpty()) {
            if (!findViewById<RoundBackGround>(R.id.bt_sure).isEnabled) {
                findViewById<RoundBackGround>(R.id.bt_sure).apply {
                    gradientNormalStartColor = ContextCompat.getColor(this@BindNewPhoneActivity, com.cylara.video.R.color.color_FF1B4F)
                    gradientNormalEndColor = ContextCompat.getColor(this@BindNewPhoneActivity, com.cylara.video.R.color.color_FF7249)
                    gradientPressStartColor = ContextCompat.getColor(this@BindNewPhoneActivity, com.cylara.video.R.color.color_FF1B4F)
                    gradientPressEndColor = ContextCompat.getColor(this@BindNewPhoneActivity, com.cylara.video.R.color.color_FF7249)
                    setTextColor(ContextCompat.getColor(this@BindNewPhoneActivity, com.cylara.video.R.color.color_white))
                    isClickable = true
                    isEnabled = true
                    initTextView()
                }
            }
        } else {
            if (findViewById<RoundBackGround>(R.id.bt_sure).isEnabled) {
                findViewById<RoundBackGround>(R.id.bt_sure).apply {
                    gradientNormalStartColor = ContextCompat.getColor(this@BindNewPhoneActivity, com.cylara.video.R.color.color_F2F2F2)
                    gradientNormalEndColor = ContextCompat.getColor(this@BindNewPhoneActivity, com.cylara.video.R.color.color_F2F2F2)
                    gradientPressStartColor = ContextCompat.getColor(this@BindNewPhoneActivity, com.cylara.video.R.color.color_F2F2F2)
                    gradientPressEndColor = ContextCompat.getColor(this@BindNewPhoneActivity, com.cylara.video.R.color.color_F2F2F2)
                    setTextColor(ContextCompat.getColor(this@BindNewPhoneActivity, com.cylara.video.R.color.color_98989B))
                    isClickable = false
                    isEnabled = false
                    initTextView()
                }
            }
        }
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener {
            finish()
        }
        // Each watcher pairs its own new text from s with the other field's current text, so
        // either field can toggle the button.
        findViewById<EditText>(R.id.et_phone_num).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton(s?.toString() ?: "", findViewById<EditText>(R.id.et_sms_code).text.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<EditText>(R.id.et_sms_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton(findViewById<EditText>(R.id.et_phone_num).text.toString(), s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        //获取验证码
        findViewById<TextView>(R.id.tv_time_sms).setOnClickListener {
            // The number is trimmed and must be exactly 11 characters starting with "1";
            // "13800000000" passes, "23800000000" or a 10-character entry is rejected.
            val phone = findViewById<EditText>(R.id.et_phone_num).text.toString().trim()
            if (phone.isEmpty()) {
                ToastUtils.showShort(this, "请输入手机号")
            } else if (phone.length != 11 || !phone.startsWith("1")) {
                ToastUtils.showShort(this, "请输入正确的手机号")
            } else {
                // Focus moves to the code field so the user can type the code once it arrives.
                findViewById<EditText>(R.id.et_sms_code).requestFocus()
                major.clear()
                // The uuid is the phone wrapped in fixed text with type 0, Base64-encoded with
                // NO_WRAP so no line breaks are added; the signature signs the same fields joined
                // by '#', and "type" is also 0.
                val uuid = Base64.encodeToString("acmevideo_${phone}_0_acmevideo".toByteArray(), Base64.NO_WRAP)
                val signature = SignUtils.sign("acmevideo#$phone#0#acmevideo")
                major["type"] = 0
                major["signature"] = signature
                api.sendSmsCode(
                    uuid,
                    PostJsonBodyBuilder().addParam("major", major).toRequestBody()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                    .subscribe(object : ResultObserver<Any>() {
                        override fun onFailure(e: HException) {
                            ToastUtils.showShort(applicationContext, e.responseMessage.toString())
                        }

                        // The countdown starts only after the server accepts the request; on
                        // failure the button stays usable and the server message is shown.
                        override fun onSuccess(data: Any?) {
                            startCountdown()
                        }
                    })
            }

        }
        // Disabled at once so repeated taps cannot send a second bind request while one is in
        // flight; both result callbacks turn it back on.
        findViewById<RoundBackGround>(R.id.bt_sure).setOnClickListener {
            findViewById<RoundBackGround>(R.id.bt_sure).apply {
                isClickable = false
                isEnabled = false
            }

            val newPhone = findViewById<EditText>(R.id.et_phone_num).text.toString().trim()
            // The same-number check runs before format validation, so re-entering the current
            // number gets its own message.
            if (newPhone == user.phoneNumber) {
                //切换为原来的手机号
                ToastUtils.showShort(applicationContext, "该号码为原手机号,换个试试")
            } else if (newPhone.isEmpty()) {
                ToastUtils.showShort(this, "请输入手机号")
            } else if (newPhone.length != 11 || !newPhone.startsWith("1")) {
                ToastUtils.showShort(this, "请输入正确的手机号")
            } else {
                // The code is sent as typed, after trimming.
                val code = findViewById<EditText>(R.id.et_sms_code).text.toString().trim()
                major.clear()
                major["phoneNumber"] = newPhone
                major["smCode"] = code
                major["type"] = 0
                // Sends the new number, code and type 0 under "major", with the stored token as
                // the first argument.
                api.changeBindPhone(mUserToken, PostJsonBodyBuilder().addParam("major", major).toRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                    .subscribe(object : ResultObserver<Any>() {
                        override fun onFailure(e: HException) {
                            findViewById<RoundBackGround>(R.id.bt_sure).apply {
                                isClickable = true
                                isEnabled = true
                            }

                            ToastUtils.showShort(applicationContext, e.responseMessage.toString())
                        }

                        override fun onSuccess(data: Any?) {
                            findViewById<RoundBackGround>(R.id.bt_sure).apply {
                                isClickable = true
                                isEnabled = true
                            }
                            // The local cache changes only when the server returns non-null data;
                            // assigning mUserInfo writes the new JSON through the Preference
                            // delegate.
                            data?.let {
                                //更新本地数据
                                user.phoneNumber = newPhone
                                mUserInfo = Gson().toJson(user)
                                ToastUtils.showShort(applicationContext, "绑定完成")
                                finish()
                            }
                        }
                    })
            }
        }
    }

    /**
     * The layout must be set before initViews and initListeners, because both look up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.cylara.video.R.layout.activity_bind_new_phone)
        initViews()
        initListeners()
    }

    private fun startCountdown() {
        // interval(0, 1s) emits 0, 1, 2… starting at once; take(61) keeps 0..60, and 60 - it maps
        // them to 60 down to 0, so the countdown lasts about 60 seconds; each tick also reapplies
        // the counting background and red text.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(61).observeOn(AndroidSchedulers.mainThread()).map {
            findViewById<TextView>(R.id.tv_time_sms).background = ContextCompat.getDrawable(
                this@BindNewPhoneActivity,
                com.cylara.video.R.drawable.shape_timer_count
            )
            findViewById<TextView>(R.id.tv_time_sms).setTextColor(
                ContextCompat.getColor(
                    this@BindNewPhoneActivity,
                    com.cylara.video.R.color.color_FF2F4C
                )
            )
            60L - it
        }.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                findViewById<TextView>(R.id.tv_time_sms).isEnabled = false
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle<Long>()).subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                }

                // Restores the normal background, white text, enabled state and label when the
                // countdown reaches 0.
                override fun onComplete() {
                    findViewById<TextView>(R.id.tv_time_sms).background = ContextCompat.getDrawable(
                        this@BindNewPhoneActivity,
                        com.cylara.video.R.drawable.shape_timer_sms
                    )
                    findViewById<TextView>(R.id.tv_time_sms).setTextColor(
                        ContextCompat.getColor(
                            this@BindNewPhoneActivity,
                            com.cylara.video.R.color.color_white
                        )
                    )
                    findViewById<TextView>(R.id.tv_time_sms).isEnabled = true
                    findViewById<TextView>(R.id.tv_time_sms).text = "获取验证码"
                }

                // Shows the remaining seconds, e.g. "重新发送(60)" first and "重新发送(0)" last.
                override fun onNext(data: Long) {
                    findViewById<TextView>(R.id.tv_time_sms).text = "重新发送($data)"
                }

                // An error takes the same path as completion, so the code button is still restored
                // and usable.
                override fun onError(e: Throwable) {
                    onComplete()
                }
            })
    }

    /**
     * Starts the screen with a plain Intent that carries no extras.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, BindNewPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }
}
