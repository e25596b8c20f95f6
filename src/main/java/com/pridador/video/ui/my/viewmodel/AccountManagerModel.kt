/*
 * Drives WeChat binding, unbinding and verification for an account: each public method launches a
 * coroutine in viewModelScope, collects a flow from AccountManagerRepository, and posts the
 * outcome into a success or error LiveData that the UI observes. Binding first exchanges a WeChat
 * authorization code for an access token and user profile, then sends those profile fields with
 * the bind request. Results are set through the lazily created mainScope, so each LiveData.value
 * write runs on the main thread.
 */
package com.pridador.video.ui.my.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.result.ApiResult
import app.http.HException
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.ThirdInfo
import com.pridador.video.bean.UserInfo
import com.pridador.video.bean.WxUserInfoBean
import com.pridador.video.ui.my.repository.AccountManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AccountManagerModel: ViewModel() {

    /**
     * Set to true on each successful unbind; nothing here sets it back to false.
     */
    val unbindSuccess = MutableLiveData<Boolean>()

    val unbindError = MutableLiveData<HException>()

    val verifyResult = MutableLiveData<ThirdInfo>()

    val verifyError = MutableLiveData<HException>()

    val bindResult = MutableLiveData<UserInfo>()

    val wxUserInfo = MutableLiveData<WxUserInfoBean>()

    val bindError = MutableLiveData<HException>()

    private val repository by lazy {
        AccountManagerRepository()
    }

    fun bindWeChat(token: String, code: String) {
        viewModelScope.launch(Dispatchers.Main) {

            // Any exception from either WeChat request puts HException(null) into bindError and
            // ends the coroutine, so no bind request is sent.
            val wxUserInfo = try {
                // Trades the one-time code for an access token and openid, which the profile
                // request below needs.
                val wxAuth =  repository.fetchWxAuth("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET",
                        code, "authorization_code")

                repository.fetchWxUserInfo(wxAuth.accessToken, wxAuth.openid)
            } catch (e: Exception) {
                bindError.value = HException(null)
                return@launch
            }
            mainScope.launch {
                this@AccountManagerModel.wxUserInfo.value = wxUserInfo
            }

            val params = HashMap<String, Any>()
            // The map is sent under the "major" key, e.g.
            // {"major":{"type":1,"openId":…,"userAvatar":…,"userName":…}}; if wxUserInfo is null
            // only type is sent.
            params["type"] = 1
            //如果wx用户信息成功，添加参数
            wxUserInfo?.apply {
                params["openId"] = openid
                params["userAvatar"] = headimgurl
                params["userName"] = nickname

            }
            //微信绑定
            repository.bindWeChatAccount(token, PostJsonBodyBuilder().addParam("major", params).toRequestBody()).collect {
                // Each emission is handled on its own: Success updates bindResult, Failure updates
                // bindError, and any other result is ignored.
                mainScope.launch {
                    if (it is ApiResult.Success) {
                        bindResult.value = it.value.data
                    }
                    if (it is ApiResult.Failure) {
                        bindError.value = it.error
                    }
                }
            }
        }

    }

    fun unBindWeChatAccount(token: String) {
        viewModelScope.launch(Dispatchers.Main) {
            repository.unBindWeChatAccount(token).collect {
                mainScope.launch {
                    if (it is ApiResult.Success) {
                        unbindSuccess.value = true
                    }
                    if (it is ApiResult.Failure) {
                        unbindError.value = it.error
                    }
                }
            }
        }

    }

    fun verifyWeChat(token: String) {
        viewModelScope.launch(Dispatchers.Main) {
            repository.verifyWeChat(token).collect {
                mainScope.launch {
                    if (it is ApiResult.Success) {
                        verifyResult.value = it.value.data
                    }
                    if (it is ApiResult.Failure) {
                        verifyError.value = it.error
                    }
                }
            }
        }
    }

    /**
     * Created on first use and shared by all three methods for their main-thread LiveData writes.
     */
    private val mainScope by lazy {
        MainScope()
    }

}
