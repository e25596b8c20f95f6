/*
 * Shows the user's task earnings and lets them pick a cash-out amount and withdraw it to Alipay or
 * WeChat. On creation it asks WithdrawalViewModel for the enabled channels, the earnings and the
 * amount options, and observes each result to update the screen. The shared map major builds up
 * the request: cashId from the grid selection, deviceId from a delayed lookup, and aliUid or an
 * auth code depending on the channel. Pressing the button starts that channel's authorization.
 * Alipay runs AuthTask on an IO coroutine once auth params arrive, while WeChat's reply comes back
 * as a WXBean on the EventBus; both then submit the withdrawal and show the outcome in
 * ImageAdDialog.
 */
package com.pridador.video.ui.task.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.alipay.sdk.app.AuthTask
import com.ishumei.smantifraud.SmAntiFraud
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import app.http.PostJsonBodyBuilder
import com.pridador.video.application.MeiShiApplication
import com.pridador.video.bean.ADInfo
import com.pridador.video.bean.WXBean
import com.pridador.video.ui.customview.ImageAdDialog
import com.pridador.video.ui.other.WebViewActivity
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import com.pridador.video.ui.task.adapter.CashTypeDecoration
import com.pridador.video.ui.task.adapter.WithdrawalTypeAdapter
import com.pridador.video.ui.task.viewmodel.WithdrawalViewModel
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.analytics.MobclickAgent

import app.toast.ToastUtils
import app.bus.EventBus
import app.ui.dialog.LoadingDialog
import app.api.result.ApiResult
import com.pridador.video.common.pay.alipay.AuthResult

import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.android.synthetic.main.activity_withdrawal.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskWithdrawalActivity : BaseActivity(), CoroutineScope by MainScope() {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; this scope runs the
     * blocking Alipay auth call and the delayed device id read.
     */
    private val asyncScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
    /**
     * Request body shared by both channels. Each channel's flow removes the other channel's id
     * first, so a value left from an earlier attempt is not sent with the new one.
     */
    private val major by lazy { HashMap<String, Any>() }
    private val withdrawalViewModel by viewModels<WithdrawalViewModel>()
    private val otherViewModel by viewModels<OtherViewModel>()
    /**
     * Payload for the image ad order request; onCreate wraps it under the key "major".
     */
    private val majorSignImageAD by lazy {
        val params = HashMap<String, Any>()
        params["code"] = "qiandao_image_text"
        params
    }
    private val imageAdDialog by lazy { ImageAdDialog(this) }
    /**
     * Delegated to Preference and passed as the token to every view model request.
     */
    private var mUserToken by Preference("userToken", "", "userInfo")
    /**
     * Stays empty until the IO coroutine fills it about three seconds after onCreate, so a
     * withdrawal sent earlier carries an empty device id.
     */
    private var deviceId = ""
    private val loadingPop by lazy { LoadingDialog(this, true) }
    /**
     * Kept so onDestroy can dispose the WXBean subscription.
     */
    private var subscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal)

        iv_title_back.setOnClickListener {
            finish()
        }
        tv_explain.setOnClickListener {
            WebViewActivity.launchWithUrl(this@TaskWithdrawalActivity, "提现说明", "http://s.host.example/integral/withdrawal.html ")
        }
        // The amount passed in by start is shown until the getMyTaskEarnings result replaces it.
        if (intent.hasExtra("cash")) {
            tv_cash_num.text = intent.getStringExtra("cash").toString()
        }

        withdrawalViewModel.getWithdrawalType(mUserToken)
        withdrawalViewModel.getMyTaskEarnings(mUserToken)

        // Lays the amount options out in three columns.
        rv_withdrawal_type.layoutManager = GridLayoutManager(this, 3)
        rv_withdrawal_type.addItemDecoration(CashTypeDecoration())
        // A new adapter is built on each emission. Selecting an item stores its cashId in major,
        // and the withdraw button checks for that key.
        withdrawalViewModel.cashType.observe(this, {
            if (it != null) {
                val adapter = WithdrawalTypeAdapter(this, it)
                adapter.selectListener = object : WithdrawalTypeAdapter.OnItemSelectListener {
                    override fun onItemSelected(position: Int, cashId: Int) {
                        major["cashId"] = cashId
                    }

                }
                rv_withdrawal_type.adapter = adapter
            }

        })

        withdrawalViewModel.getCashTypes(mUserToken)
        // Alipay step two: model.data holds the auth info string. authV2 blocks, so it runs on IO.
        // Only when resultStatus is "9000" and the result code is "200" are aliUid and deviceId
        // added and major posted, wrapped under "major".
        withdrawalViewModel.alipayResult.observe(this, {
            if (it is ApiResult.Success) {
                val model = it.getModel()
                asyncScope.launch {
                    val payResult = AuthTask(this@TaskWithdrawalActivity).authV2(model.data, true)
                    val authResult = AuthResult(payResult, true)
                    val resultStatus = authResult.getResultStatus()
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        major["aliUid"] = authResult.getUserId()
                        major["deviceId"] = deviceId
                        withdrawalViewModel.taskWithdrawal(mUserToken, PostJsonBodyBuilder().addParam("major", major).toRequestBody())
                    }
                }
            }
            if (it is ApiResult.Failure) {
                it.getException()
            }
        })
        // Both outcomes go to showMessageDialog, launched in the activity's main scope; a failure
        // with no message shows an empty text.
        withdrawalViewModel.withdrawalResult.observe(this, {
            if (it is ApiResult.Success) {
                val model = it.getModel()
                launch {
                    imageAdDialog.showMessageDialog(model.data.toString())
                }
            }
            if (it is ApiResult.Failure) {
                val exception = it.getException()
                launch {
                    imageAdDialog.showMessageDialog(exception?.message ?: "")
                }
            }
        })
        // Replaces the shown amount with the server's earnings; results other than Success are
        // ignored.
        withdrawalViewModel.myEarnings.observe(this, {
            if (it != null) {
                when (it) {
                    is ApiResult.Success -> {
                        val model = it.getModel()
                        tv_cash_num.text = model.data?.amount.toString()
                    }
                    else -> {}
                }
            }
        })

        // On success, sortSignAd is replaced by each ad's advertiserCode in server order, then the
        // ad at the dialog's current position is loaded. A null or empty list keeps the previous
        // order.
        otherViewModel.getSignInImageAdSort(PostJsonBodyBuilder().addParam("major", majorSignImageAD).toRequestBody())
        otherViewModel.signInImageAdList.observe(this, {
            when (it) {
                is ApiResult.Success -> {
                    val data = it.getModel().data
                    if (!data.isNullOrEmpty()) {
                        imageAdDialog.sortSignAd.clear()
                        for (ad: ADInfo in data) {
                            imageAdDialog.sortSignAd.add(ad.advertiserCode)
                        }
                        imageAdDialog.loadAdAt(imageAdDialog.position)
                    }
                }
                else -> {}
            }
        })
        // Dismisses the loading dialog that was shown when the WeChat auth code arrived, before
        // showing the outcome.
        withdrawalViewModel.weChatWithdrawalResult.observe(this, {
            loadingPop.dismiss()
            if (it is ApiResult.Success) {
                val model = it.getModel()
                launch {
                    imageAdDialog.showMessageDialog(model.data.toString())
                }
            }
            if (it is ApiResult.Failure) {
                val exception = it.getException()
                launch {
                    imageAdDialog.showMessageDialog(exception?.message ?: "")
                }
            }
        })
        setupListeners()
        // Device id is read after a 3000 ms delay on the IO scope.
        asyncScope.launch {
            delay(3 * 1000)
            deviceId = SmAntiFraud.getDeviceId()
        }
        // WeChat step two: the auth reply arrives as a WXBean carrying a code, and bindToLifecycle
        // ties the stream to this activity. The current deviceId is copied into major before major
        // and the code are sent.
        subscription = EventBus.getInstance().toObservable(WXBean::class.java).compose(this@TaskWithdrawalActivity.bindToLifecycle<WXBean>()).subscribe {
            loadingPop.show()
            major["deviceId"] = deviceId
            withdrawalViewModel.taskWithdrawalByWechat(mUserToken, major, it.code)
        }
        // Configures the channels from the server list. An entry named alipay or weixin with
        // status 1 shows that option; any other status hides and unchecks it, checks the other
        // option and disables both so the choice is fixed. When Alipay is hidden, the WeChat
        // label's margins are zeroed so it takes Alipay's place. Example: alipay status 0 and
        // weixin status 1 leaves only WeChat, checked.
        withdrawalViewModel.withdrawalType.observe(this, {
            when (it) {
                is ApiResult.Success -> {
                    val data = it.getModel().data
                    if (data != null) {
                        for (type in data) {
                            if (type.nickName == "alipay") {
                                if (type.status == 1) {
                                    tv_ali_pay.visibility = View.VISIBLE
                                    cb_ali_pay.visibility = View.VISIBLE
                                } else {
                                    tv_ali_pay.visibility = View.GONE
                                    cb_ali_pay.visibility = View.GONE
                                    cb_ali_pay.isChecked = false
                                    cb_ali_pay.isEnabled = false
                                    cb_wechat_pay.isEnabled = false
                                    cb_wechat_pay.isChecked = true
                                    val params =  tv_wechat_pay.layoutParams as RelativeLayout.LayoutParams
                                    params.setMargins(0, 0, 0, 0)
                                    tv_wechat_pay.layoutParams = params
                                }
                            } else if (type.nickName == "weixin") {
                                if (type.status == 1) {
                                    tv_wechat_pay.visibility = View.VISIBLE
                                    cb_wechat_pay.visibility = View.VISIBLE
                                } else {
                                    tv_wechat_pay.visibility = View.GONE
                                    cb_wechat_pay.visibility = View.GONE
                                    cb_wechat_pay.isChecked = false
                                    cb_wechat_pay.isEnabled = false
                                    cb_ali_pay.isEnabled = false
                                    cb_ali_pay.isChecked = true
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        })
    }

    private fun setupListeners() {
        // Requires a cashId, otherwise a toast asks for an amount. The Alipay path only requests
        // auth params, and alipayResult continues the flow. The WeChat path needs the app
        // installed, then sends a SendAuth request with scope snsapi_userinfo; the reply returns
        // through the WXBean event.
        btn_withdrawal.setOnClickListener {
            if (major.containsKey("cashId")) {
                MobclickAgent.onEvent(this, "cash")
                if (cb_ali_pay.isChecked) {
                    major.remove("openId")
                    withdrawalViewModel.getAlipayAuthorParams(mUserToken)
                } else if (cb_wechat_pay.isChecked) {
                    val wxApi = MeiShiApplication.getInstance().getWxApi()
                    if (!wxApi.isWXAppInstalled) {
                        ToastUtils.showShort(this@TaskWithdrawalActivity, "请安装微信")
                    } else {
                        major.remove("aliUid")
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "mei_shi_android"
                        wxApi.sendReq(req)
                    }

                }
            } else {
                ToastUtils.showShort(this@TaskWithdrawalActivity, "请选择提现额度")
            }

        }
        // The two pay options work as a pair: the checked one is disabled so it cannot be unchecked
        cb_ali_pay.isEnabled = false
        cb_ali_pay.setOnClickListener {
            cb_ali_pay.isEnabled = false
            cb_wechat_pay.isEnabled = true
            cb_wechat_pay.isChecked = false
        }
        // Example: tapping WeChat while Alipay is checked leaves WeChat checked and disabled,
        // re-enables Alipay and clears its check.
        cb_wechat_pay.setOnClickListener {
            cb_ali_pay.isEnabled = true
            cb_wechat_pay.isEnabled = false
            cb_ali_pay.isChecked = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the WXBean subscription through EventBus's disposeIfActive when one was
        // created.
        subscription?.also(EventBus.getInstance()::disposeIfActive)
    }

    companion object {

        /**
         * The cash string is shown as the starting amount until the earnings request returns.
         */
        fun start(context: Context, cash: String) {
            val intent = Intent(context, TaskWithdrawalActivity::class.java)
            intent.putExtra("cash", cash)
            context.startActivity(intent)
        }
    }
}
