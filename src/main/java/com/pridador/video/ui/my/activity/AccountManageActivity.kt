/*
 * Account screen that shows the masked phone number and binds or unbinds a WeChat login. Every
 * request goes through AccountManagerModel with the stored user token, and the results come back
 * as LiveData that onCreate observes before it starts the first verifyWeChat call. thirdInfo holds
 * the binding state: a null userName and a null userAvatar together mean "not bound". Tapping the
 * WeChat row then either sends a WeChat authorization request or opens the unbind dialog. The
 * binding itself finishes when a WXBean event carrying an auth code arrives on the EventBus.
 */
package com.pridador.video.ui.my.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.toast.ToastUtils
import app.bus.EventBus
import app.http.RetrofitProvider
import app.api.UserApi
import app.ui.dialog.CommonBlockDialog
import com.google.gson.Gson
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import com.pridador.video.application.MeiShiApplication
import com.pridador.video.bean.ThirdInfo
import com.pridador.video.bean.UserInfo
import com.pridador.video.bean.WXBean
import com.pridador.video.ui.my.viewmodel.AccountManagerModel
import com.pridador.video.ui.other.VerifyPhoneActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.activity_account_manage.*

@SuppressLint("SetTextI18n")
class AccountManageActivity : BaseActivity() {


    // Both values are kept by Preference under the "userInfo" group. mUserInfo holds UserInfo JSON
    // that is parsed on each resume, and mUserToken is passed to every model call.
    var mUserInfo: String by Preference("userInfo", "", "userInfo")
    private var mUserToken: String by Preference("userToken", "", "userInfo")

    // Stays null until verifyResult delivers a value, and while it is null the WeChat row's click
    // handler does nothing.
    private var thirdInfo: ThirdInfo? = null
    private var wxSubscription: Disposable? = null

    private val api: UserApi by lazy {
        RetrofitProvider.create(UserApi::class.java)
    }
    private val major: HashMap<String, Any> by lazy {
        hashMapOf()
    }

    private var openId = ""
    private var nickName = ""
    // nickName and avatarUrl are filled from wxUserInfo and copied into the label and thirdInfo
    // only when bindResult succeeds.
    private var avatarUrl = ""

    private val accountModel: AccountManagerModel by viewModels()

    // Created on first use. Confirming it sends the unbind request, and the outcome arrives
    // through unbindSuccess or unbindError.
    private val unBindDialog: CommonBlockDialog by lazy {
        CommonBlockDialog(this, "您是否要解除绑定,解除后微信将无法登录", "取消", "解除绑定")
            .apply {
                setCallback(object : CommonBlockDialog.CommonBlockCallback {
                    override fun onConfirm() {
                        accountModel.unBindWeChatAccount(mUserToken)
                    }
                })
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_manage)

        initTitle()
        initClickListeners()

        // Clearing both the name and the avatar puts thirdInfo back into the "not bound" state, so
        // the next tap on the row starts authorization instead of unbinding.
        accountModel.unbindSuccess.observe(this, {
            ToastUtils.showShort(this, "解除绑定成功")
            thirdInfo?.type = null
            thirdInfo?.userAvatar = null
            thirdInfo?.userName = null
            tv_wechat_name.text = "点击绑定"
        })
        accountModel.unbindError.observe(this, {
            ToastUtils.showShort(this, it.responseMessage.toString())
        })

        // The row's click listener is attached only here, so taps do nothing until verification
        // answers. If verification fails, only the label changes and no listener is attached.
        accountModel.verifyResult.observe(this, {
            thirdInfo = it
            if (it != null) {
                if (it.userName == null && it.userAvatar == null) {
                    tv_wechat_name.text = "点击绑定"
                } else {
                    tv_wechat_name.text = it.userName
                }
            }
            setupWeChatBinding()
        })

        accountModel.verifyError.observe(this, {
            tv_wechat_name.text = "点击绑定"
        })

        accountModel.wxUserInfo.observe(this, {
            nickName = it.nickname
            avatarUrl = it.headimgurl
        })

        accountModel.bindResult.observe(this, {
            if (it != null) {
                ToastUtils.showShort(this, "绑定成功")
                tv_wechat_name.text = nickName
                thirdInfo?.userName = nickName
                thirdInfo?.userAvatar = avatarUrl
            }
        })

        accountModel.bindError.observe(this, {
            // Code 1 with no openId gets a generic "authorization failed, retry" toast, and every
            // other error shows the server message.
            if (it.code == 1) {
                if (openId.isEmpty()){
                    ToastUtils.showShort(this, "授权验证失败,请重试")
                }else{
                    ToastUtils.showShort(this, it.responseMessage)
                }
            } else {
                ToastUtils.showShort(this, it.responseMessage)
            }
        })

        // Runs after all observers are registered, so its result is not missed.
        accountModel.verifyWeChat(mUserToken)

        // Each WXBean event's code is sent with the token to bindWeChat. bindToLifecycle ties the
        // stream to this activity, and onDestroy also disposes it through the EventBus.
        wxSubscription = EventBus.getInstance().toObservable(WXBean::class.java).compose(bindToLifecycle())
            .subscribe {
                accountModel.bindWeChat(mUserToken, it.code)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        wxSubscription?.run {
            EventBus.getInstance().disposeIfActive(this)
        }
    }


    override fun onResume() {
        super.onResume()
        // Parsed on every resume, so a phone number changed in preferences while the user was away
        // shows up on return. For example, 13812345678 becomes 138****5678.
        val userInfo = Gson().fromJson(mUserInfo, UserInfo::class.java)
        // Mask the middle digits of the phone number
        val maskedPhone = userInfo.phoneNumber.substring(0, 3) + "****" +
                userInfo.phoneNumber.substring(7, userInfo.phoneNumber.length)
        tv_phone_number.text = maskedPhone
    }

    // Decides at tap time, not at setup time, so the same listener follows later bind and unbind
    // changes to thirdInfo.
    private fun setupWeChatBinding() {
        layout_wei_chat.setOnClickListener {
            thirdInfo?.run {
                if (userName == null && userAvatar == null) {
                    val api = MeiShiApplication.get3Part().getWxApi()
                    if (!api.isWXAppInstalled) {
                        ToastUtils.showShort(this@AccountManageActivity, "请安装微信")
                        return@setOnClickListener
                    }
                    // The scope asks WeChat for user info. The reply is not handled here, and
                    // binding continues only when a WXBean event arrives.
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "mei_shi_android"
                    api.sendReq(req)
                } else {
                    unBindDialog.show()
                }
            }
        }
    }


    private fun initTitle() {
        layout_title.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
        tv_title_name.text = "账号管理"
    }

    @SuppressLint("SetTextI18n")
    private fun initClickListeners() {
        iv_title_back.setOnClickListener { finish() }
        layout_phone.setOnClickListener {
            VerifyPhoneActivity.start(this)
        }
    }

    // Starts the screen with a plain intent and no extras.
    companion object LAUNCHER {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    AccountManageActivity::class.java
                )
            )

        }
    }

}
