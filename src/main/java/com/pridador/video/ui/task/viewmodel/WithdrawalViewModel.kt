/*
 * Holds the results of task-earnings and withdrawal requests as LiveData for screens to observe.
 * Each public fetch method launches a coroutine on the IO dispatcher, collects the repository flow
 * and posts every emitted value to its LiveData through mainScope. Screens observe a field, then
 * call its matching method with a token. The WeChat path first resolves the user's openid from an
 * authorization code and then submits through the same withdrawal request as taskWithdrawal.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.TaskEarnings
import com.pridador.video.bean.WithdrawalCashType
import com.pridador.video.bean.WithdrawalType
import com.pridador.video.ui.my.repository.AccountManagerRepository
import com.pridador.video.ui.task.repository.TaskRepository
import app.api.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class WithdrawalViewModel : ViewModel() {

    /**
     * MainScope runs on the main dispatcher, so assigning LiveData.value inside it meets
     * setValue's main-thread requirement while the network work stays on IO.
     */
    private val mainScope by lazy { MainScope() }
    private val repository by lazy { TaskRepository() }

    //支付宝授权
    val alipayResult: MutableLiveData<ApiResult<HttpBaseModel<String>>> by lazy {
        MutableLiveData()
    }
    fun getAlipayAuthorParams(token: String) {

        viewModelScope.launch(Dispatchers.IO) {
            repository.getAlipayAuthorParams(token).collect {
                // Each emission gets its own main-thread launch, so observers may see several
                // states in turn.
                mainScope.launch {
                    alipayResult.value = it
                }
            }
        }
    }

    //我的任务收益 总收益 待提现 已提现
    val myEarnings: MutableLiveData<ApiResult<HttpBaseModel<TaskEarnings>>> by lazy {
        MutableLiveData()
    }
    fun getMyTaskEarnings(token: String) {

        viewModelScope.launch(Dispatchers.IO) {
            repository.getMyEarnings(token).collect {
                mainScope.launch {
                    myEarnings.value = it
                }
            }
        }
    }

    // 获取新人和提现额度选择列表
    val cashType: MutableLiveData<ArrayList<WithdrawalCashType>> by lazy {
        MutableLiveData()
    }
    fun getCashTypes(token: String) {

        viewModelScope.launch(Dispatchers.IO) {
            // Failed results are dropped here, so an error leaves observers with the previously
            // loaded list.
            repository.cashSelectList(token).collect {
                mainScope.launch {
                    // only successful results update the list
                    if (it is ApiResult.Success) {
                        cashType.value = it.rawData().data
                    }
                }
            }
        }
    }

    //提现方式
    val withdrawalType: MutableLiveData<ApiResult<HttpBaseModel<ArrayList<WithdrawalType>>>> by lazy {
        MutableLiveData()
    }
    fun getWithdrawalType(token: String) {

        viewModelScope.launch(Dispatchers.IO) {
            repository.getWithdrawalType(token).collect {
                mainScope.launch {
                    withdrawalType.value = it
                }
            }
        }
    }

    //提交提现信息
    val withdrawalResult: MutableLiveData<ApiResult<HttpBaseModel<String>>> by lazy {
        MutableLiveData()
    }
    fun taskWithdrawal(token: String, body: RequestBody) {

        viewModelScope.launch(Dispatchers.IO) {
            repository.getTaskWithdrawal(token, body).collect {
                mainScope.launch {
                    withdrawalResult.value = it
                }
            }
        }
    }

    //微信第三方
    private val accountRepository by lazy { AccountManagerRepository() }
    val weChatWithdrawalResult: MutableLiveData<ApiResult<HttpBaseModel<String>>> by lazy {
        MutableLiveData()
    }
    /**
     * The caller's map is mutated: an "openId" entry is added before it is wrapped under "major"
     * in the JSON body.
     */
    fun taskWithdrawalByWechat(token: String,map:HashMap<String,Any>, code:String) {

        viewModelScope.launch(Dispatchers.IO) {
            // The code is exchanged for an access token and openid first, because the user-info
            // call needs both. An exception from either call ends the coroutine before anything is
            // posted.
            val wxAuthBean = accountRepository.fetchWxAuth(
                "YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET",
                code,
                "authorization_code"
            )
            val wxUserInfo =
                accountRepository.fetchWxUserInfo(wxAuthBean.accessToken, wxAuthBean.openid)
            map["openId"] = wxUserInfo.openid

            // Uses the same request as taskWithdrawal, but its results go to
            // weChatWithdrawalResult so the two flows stay separate.
            repository.getTaskWithdrawal(token, PostJsonBodyBuilder().addParam("major",map).toRequestBody()).collect {
                mainScope.launch {
                    weChatWithdrawalResult.value = it
                }
            }
        }
    }
}
