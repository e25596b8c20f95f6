/*
 * Connects the card-bag and coin-exchange screens to TaskRepository. Each public method starts a
 * coroutine in viewModelScope, collects the repository flow it calls, and re-posts every emitted
 * ApiResult on the main thread into one LiveData field. The UI gets results only by observing
 * those fields, never from a return value. The three use*Card methods make the same repository
 * call and differ only in the field they publish to.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.HttpBaseModel
import com.pridador.video.bean.CardBag
import com.pridador.video.bean.CoinChangeResult
import com.pridador.video.bean.CoinExchangeData
import com.pridador.video.ui.task.repository.TaskRepository
import app.api.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class CardBagViewModel : ViewModel() {

    private val repository by lazy { TaskRepository() }

    // Results are published to the LiveData from the main thread
    private val mainScope by lazy { MainScope() }

    /**
     * Lazily created, and the same instance is kept for the ViewModel's lifetime, so observers
     * attached early still receive later results.
     */
    val cardBagResult by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<CardBag>>>>() }

    val speedCardResult by lazy { MutableLiveData<ApiResult<HttpBaseModel<Any>>>() }

    val doubleCardResult by lazy { MutableLiveData<ApiResult<HttpBaseModel<Any>>>() }

    val withdrawalCardResult by lazy { MutableLiveData<ApiResult<HttpBaseModel<Any>>>() }

    val alipayResult by lazy { MutableLiveData<ApiResult<HttpBaseModel<String>>>() }

    val cardList by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<CoinExchangeData>>>>() }

    val exchangeResult by lazy { MutableLiveData<ApiResult<HttpBaseModel<CoinChangeResult>>>() }

    fun exchangeCard(token: String, body: RequestBody) {
        viewModelScope.launch {
            repository.exchangeCard(token, body)
                .collectLatest {
                    // LiveData.value may only be set on the main thread. Hopping to mainScope
                    // keeps this valid whether collection runs on the main dispatcher or on IO.
                    mainScope.launch {
                        exchangeResult.value = it
                    }
                }
        }
    }

    fun getAlipayAuthorParams (token: String) {
        // Unlike exchangeCard, this collects on the IO dispatcher. Repeated calls start separate
        // collections, and observers see whichever result is posted last.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAlipayAuthorParams(token)
                .collectLatest {
                    mainScope.launch {
                        alipayResult.value = it
                    }
                }
        }
    }

    fun getCardBag(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getCardBag(token, body)
                .collectLatest {
                    mainScope.launch {
                        cardBagResult.value = it
                    }
                }
        }
    }

    fun getCoinExchangeList() {
        viewModelScope.launch {
            repository.getCoinExchangeList()
                .collectLatest {
                    mainScope.launch {
                        cardList.value = it
                    }
                }
        }
    }

    /**
     * This sends the same repository.useCard request as useSpeedCard and useWithdrawalCard. Only
     * the target LiveData tells observers which card was used.
     */
    fun useDoubleCard(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.useCard(token, body)
                .collectLatest {
                    mainScope.launch {
                        doubleCardResult.value = it
                    }
                }
        }
    }

    fun useSpeedCard(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.useCard(token, body)
                .collectLatest {
                    mainScope.launch {
                        speedCardResult.value = it
                    }
                }
        }
    }

    fun useWithdrawalCard(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.useCard(token, body)
                .collectLatest {
                    mainScope.launch {
                        withdrawalCardResult.value = it
                    }
                }
        }
    }
}
