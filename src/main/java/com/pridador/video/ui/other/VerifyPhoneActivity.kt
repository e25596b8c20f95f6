/*
 * Lets a signed-in user confirm their current phone number by SMS before moving on to bind a new
 * one. The stored user JSON and token are read through Preference delegates. The number is masked
 * for display, and tapping the timer text requests a code; a successful response starts a
 * 60-second countdown that keeps that text disabled. The confirm button is enabled only while the
 * code field has text, and submitting posts the number and code with the token, where a non-null
 * result opens BindNewPhoneActivity and closes this screen. Both requests share one parameter map
 * that is cleared before each use.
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

import app.lib.util.crypto.SignUtils
import app.toast.ToastUtils
import app.http.RetrofitProvider
import app.http.ResultObserver
import app.api.UserApi

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_verify_phone.*

class VerifyPhoneActivity :BaseActivity() {
    private var mUserInfo by Preference("userInfo", "", "userInfo")
    private var mUserToken by Preference("userToken", "", "userInfo")

    // Parsed from the stored JSON on first access only, so changes to mUserInfo made later in this
    // screen's life are not seen here.
    private val user: UserInfo by lazy { Gson().fromJson(mUserInfo, UserInfo::class.java) }

    private val api: UserApi by lazy { RetrofitProvider.create(UserApi::class.java) }

    // One request map reused by the SMS request and the check request; each click handler clears
    // it first so keys from the other call do not carry over.
    private val major by lazy { HashMap<String,Any>() }


    companion object {
        /**
         * Takes no extras; the screen reads everything it needs from stored preferences.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, VerifyPhoneActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_phone)
        // Views are set up before listeners: initViews leaves the confirm button disabled, which
        // updateSureButton relies on when it checks isEnabled.
        initViews()
        bindListeners()
    }

    private fun initViews() {
        layout_title.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
        tv_title_name.text="验证手机号"

        // Show the phone number with its middle digits masked
        val phoneStart = user.phoneNumber.substring(0,3)
        // Keeps the first three characters and everything from index 7 on, so an 11-digit value
        // 12345678901 becomes 123****8901.
        val phoneEnd = user.phoneNumber.substring(7,user.phoneNumber.length)
        val phoneStr = phoneStart+"****"+phoneEnd
        et_phone_num.setText(phoneStr)
        bt_sure.isClickable=false
        bt_sure.isEnabled=false
    }

    // Switches the confirm button between its active gradient and its grey disabled look. Each
    // branch checks isEnabled first, so restyling happens only when the state actually changes,
    // not on every keystroke.
    private fun updateSureButton(sms:String) {
        if (sms.isNotEmpty()){
            if (!bt_sure.isEnabled) {
                bt_sure.setGradientNormalStartColor(ContextCompat.getColor(this, R.color.color_FF1B4F))
                bt_sure.setGradientNormalEndColor(ContextCompat.getColor(this, R.color.color_FF7249))
                bt_sure.setGradientPressStartColor(ContextCompat.getColor(this, R.color.color_FF1B4F))
                bt_sure.setGradientPressEndColor(ContextCompat.getColor(this, R.color.color_FF7249))
                bt_sure.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                bt_sure.isClickable=true
                bt_sure.isEnabled=true
                bt_sure.initTextView()
            }
        }else {
            if (bt_sure.isEnabled) {
                bt_sure.setGradientNormalStartColor(ContextCompat.getColor(this, R.color.color_F2F2F2))
                bt_sure.setGradientNormalEndColor(ContextCompat.getColor(this, R.color.color_F2F2F2))
                bt_sure.setGradientPressStartColor(ContextCompat.getColor(this, R.color.color_F2F2F2))
                bt_sure.setGradientPressEndColor(ContextCompat.getColor(this, R.color.color_F2F2F2))
                bt_sure.setTextColor(ContextCompat.getColor(this, R.color.color_98989B))
                bt_sure.isClickable=false
                bt_sure.isEnabled=false
                bt_sure.initTextView()
            }
        }
    }

    private fun bindListeners() {
        iv_title_back.setOnClickListener {
            finish()
        }

        et_sms_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as empty, which disables the button.
                val sms=s?.toString()?:""
                updateSureButton(sms)
            }
        })

        // The timer text acts as the send button. The countdown starts only after the server
        // accepts the request, so a failed send leaves it tappable.
        tv_time_sms.setOnClickListener {
            et_sms_code.requestFocus()
            major.clear()
            val phoneNumber=user.phoneNumber
            // The request carries a Base64 id and a signature, both derived from the phone number
            val smsText = "acmevideo_"+phoneNumber+"_0_acmevideo"
            val bytes = smsText.toByteArray()
            val uuid = Base64.encodeToString(bytes, Base64.NO_WRAP)
            val signature = SignUtils.sign("acmevideo#"+phoneNumber+"#0#acmevideo")
            major.put("type",0)
            major.put("signature",signature)
            // The Base64 id is passed as its own argument to sendSmsCode, while type and signature
            // travel inside the major object of the JSON body.
            api.sendSmsCode(uuid,PostJsonBodyBuilder().addParam("major",major).toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : ResultObserver<Any?>() {
                    override fun onSuccess(data: Any?) {
                        startCountdown()
                    }

                    override fun onFailure(e: HException) {
                        // On failure only the server message is shown and no countdown runs.
                        ToastUtils.instance.showShort(applicationContext, e.responseMessage.toString())
                    }
                })
        }

        bt_sure.setOnClickListener {
            // Disabled while the check is in flight so repeated taps cannot send duplicate
            // requests; both callbacks turn it back on.
            bt_sure.isClickable=false
            bt_sure.isEnabled=false
            val smsCode = et_sms_code.text.toString().trim()
            major.clear()
            major.put("phoneNumber",user.phoneNumber)
            major.put("smCode",smsCode)
            major.put("type",0)
            api.checkPhone(mUserToken,
                    PostJsonBodyBuilder().addParam("major",major).toRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(object : ResultObserver<Any?>() {
                        override fun onSuccess(data: Any?) {
                            bt_sure.isClickable=true
                            bt_sure.isEnabled=true
                            // A null result leaves the user on this screen with nothing shown.
                            if (data!=null){
                                BindNewPhoneActivity.start(this@VerifyPhoneActivity)
                                finish()
                            }
                        }

                        override fun onFailure(e: HException) {
                            bt_sure.isClickable=true
                            bt_sure.isEnabled=true
                            ToastUtils.instance.showShort(applicationContext, e.responseMessage.toString())
                        }
                    })
        }
    }

    // Counts down from 60 seconds before a new code can be requested
    private fun startCountdown() =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60 + 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // Runs on every tick and reapplies the counting look.
                        tv_time_sms.background=
                                ContextCompat.getDrawable(this@VerifyPhoneActivity, R.drawable.shape_timer_count)
                        tv_time_sms.setTextColor(
                                ContextCompat.getColor(this@VerifyPhoneActivity, R.color.color_FF2F4C)
                        )
                        // The emitted index runs 0..60 and becomes 60..0 here, so the label reads
                        // 60 at subscription and 0 on the last tick, just before onComplete.
                        60 - it
                    }
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        // The timer text stays disabled from subscription until onComplete or
                        // onError re-enables it, which blocks a second send during the count.
                        tv_time_sms.isEnabled = false
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(t: Long) {
                            // t is the number of remaining seconds produced by the map step.
                            tv_time_sms.text = "重新发送($t)"
                        }

                        // Puts back the idle look and label once the count reaches 0, or when the countdown fails.
                        override fun onComplete() {
                            tv_time_sms.background=
                                    ContextCompat.getDrawable(this@VerifyPhoneActivity, R.drawable.shape_timer_sms)
                            tv_time_sms.setTextColor(
                                    ContextCompat.getColor(this@VerifyPhoneActivity, R.color.color_white)
                            )
                            tv_time_sms.isEnabled = true
                            tv_time_sms.text = "获取验证码"
                        }
                        override fun onError(e: Throwable?) = onComplete()
                    })
}
