/*
 * Loads a user's task earnings, coin and cash earning lists and exchange items, and performs coin
 * exchanges through TaskRepository, exposing each outcome as LiveData. Every method starts a
 * coroutine on viewModelScope with the IO dispatcher and collects the repository's flow. Each
 * emitted ApiResult is then handed to a coroutine in a separate MainScope, which writes the
 * LiveData on the main thread. The three earnings fetches split Success payloads and Failure
 * exceptions into paired LiveData, while both exchange calls publish the whole ApiResult.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.HException
import app.http.HttpBaseModel
import com.pridador.video.bean.CashEarnings
import com.pridador.video.bean.CoinChangeResult
import com.pridador.video.bean.CoinEarnings
import com.pridador.video.bean.ExchangeItem
import com.pridador.video.bean.TaskEarnings
import com.pridador.video.ui.task.repository.TaskRepository
import app.api.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import okhttp3.RequestBody

class MyEarningsViewModel : ViewModel() {

    /**
     * Receives only the inner payload of a successful response, so observers must also watch
     * myEarningsFailure to see errors.
     */
    val myEarnings: MutableLiveData<TaskEarnings> by lazy { MutableLiveData<TaskEarnings>() }

    val myEarningsFailure: MutableLiveData<HException> by lazy { MutableLiveData<HException>() }


    val coinEarnings: MutableLiveData<ArrayList<CoinEarnings>> by lazy { MutableLiveData<ArrayList<CoinEarnings>>() }

    val coinEarningsFailure: MutableLiveData<HException> by lazy { MutableLiveData<HException>() }


    val cashEarnings: MutableLiveData<ArrayList<CashEarnings>> by lazy { MutableLiveData<ArrayList<CashEarnings>>() }

    val cashEarningsFailure: MutableLiveData<HException> by lazy { MutableLiveData<HException>() }

    /**
     * Stores the whole ApiResult rather than splitting it, so observers branch on Success or
     * Failure themselves.
     */
    val exchangeItemResult: MutableLiveData<ApiResult<HttpBaseModel<ArrayList<ExchangeItem>>>> by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<ExchangeItem>>>>() }

    val exchangeCoinResult: MutableLiveData<ApiResult<HttpBaseModel<CoinChangeResult>>> by lazy { MutableLiveData<ApiResult<HttpBaseModel<CoinChangeResult>>>()  }

    /**
     * Created on first use, which is the first fetch or exchange call.
     */
    private val repository by lazy { TaskRepository() }

    // Scope used to publish results to the LiveData on the main thread
    private val mainScope by lazy { MainScope() }

    fun fetchMyTaskEarnings(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getMyEarnings(token).collectLatest {
                // MainScope runs on Dispatchers.Main, which is why assigning value directly here
                // is allowed even though the collection runs on an IO thread.
                mainScope.launch {
                    if (it is ApiResult.Success) {
                        // it.data is the HttpBaseModel wrapper, and its data field is the
                        // TaskEarnings payload.
                        myEarnings.value = it.data.data
                    }
                    // A result that is neither Success nor Failure updates neither LiveData.
                    if(it is ApiResult.Failure){
                        myEarningsFailure.value = it.exception
                    }
                }
            }
        }
    }

    /**
     * The body is passed to the repository unchanged, and the list it returns replaces the
     * previous coinEarnings value.
     */
    fun fetchCoinEarnings(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getCoinEarnings(token, body).collectLatest {
                mainScope.launch {
                    if (it is ApiResult.Success) {
                        coinEarnings.value = it.data.data
                    }
                    if (it is ApiResult.Failure) {
                        coinEarningsFailure.value = it.exception
                    }
                }
            }
        }
    }

    fun fetchCashEarnings(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getCashEarnings(token, body).collectLatest {
                mainScope.launch {
                    if (it is ApiResult.Success) {
                        cashEarnings.value = it.data.data
                    }
                    if (it is ApiResult.Failure) {
                        cashEarningsFailure.value = it.exception
                    }
                }
            }
        }
    }

    /**
     * Takes only the token and publishes the exchange item list result. The exchange itself is
     * performed by coinExchange.
     */
    fun exchangeCoin(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.exchangeCoin(token).collectLatest {
                mainScope.launch {
                    exchangeItemResult.value = it
                }
            }
        }
    }

    /**
     * Sends body to coinExchangeAction and publishes each resulting CoinChangeResult outcome,
     * success or failure, to exchangeCoinResult.
     */
    fun coinExchange(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.coinExchangeAction(token, body).collectLatest {
                mainScope.launch {
                    exchangeCoinResult.value  = it
                }
            }
        }
    }
}
