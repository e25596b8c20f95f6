/*
 * Receives WeChat SDK callbacks after an authorization login. Any sign-in code is posted on the
 * app event bus, and the activity then closes itself.
 */
package com.cylara.video.wxapi

import android.content.Intent
import android.os.Bundle

import com.pridador.delegatelib.BaseActivity
import com.pridador.video.application.MeiShiApplication
import com.pridador.video.bean.WXBean
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import app.bus.EventBus

/**
 * 微信授权登录回调
 */
class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    /**
     * onCreate and onNewIntent both pass the intent to the WeChat API, so callbacks arrive whether
     * the activity is new or reused.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //、接收微信传过来的Intent信息
        MeiShiApplication.instance().wxApi().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        MeiShiApplication.instance().wxApi().handleIntent(intent, this)
    }
    override fun onReq(req: BaseReq?) {
    }

    /**
     * 第三方向微信发送请求之后，微信的响应结果会回调到onResp()方法
     */
    override fun onResp(baseResp: BaseResp?) {
        try {
            when (baseResp) {
                is SendAuth.Resp -> {
                    // The auth code is posted only when the bus has subscribers; otherwise it is
                    // dropped.
                    if (EventBus.getInstance().hasSubscribers()) {
                        //、用于微信web授权登录独有的标识
                        val code = baseResp.code
                        EventBus.getInstance().post(WXBean(code))
                    }
                }
                else ->{

                }
            }
        }catch (e:Exception){
        }finally {
            // Runs in finally, so the activity closes for every response type, even when posting
            // throws and the exception is swallowed.
            finish()

        }
    }
}
