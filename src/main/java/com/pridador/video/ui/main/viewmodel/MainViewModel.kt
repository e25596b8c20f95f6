/*
 * Exposes the main screen's server data as LiveData. Each load or fetch method builds a flow from
 * MainRepository and hands it to post, which collects it on the IO dispatcher in viewModelScope
 * and writes each ApiResult to the matching LiveData from the main thread. closeCarveUp is the one
 * request whose result is collected and dropped. Methods without a body parameter send a body from
 * a PostJsonBodyBuilder with no parameters added.
 */
package com.pridador.video.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.result.ApiResult
import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.AwardTipsData
import com.pridador.video.bean.CarveUpCoin
import com.pridador.video.bean.CarveUpInfo
import com.pridador.video.bean.MyInfo
import com.pridador.video.bean.UnReadMessage
import com.pridador.video.ui.main.repository.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class MainViewModel : ViewModel() {

    private val repository by lazy { MainRepository() }
    /**
     * MainScope runs on the main dispatcher, so post uses it to set LiveData.value, which must be
     * set on the main thread. It is a separate scope from viewModelScope.
     */
    private val mainScope by lazy { MainScope() }

    //分成碎片
    val carveUpInfo by lazy { MutableLiveData<ApiResult<HttpBaseModel<CarveUpInfo>>>() }

    //分成碎片金币
    val coinInfo by lazy { MutableLiveData<ApiResult<HttpBaseModel<CarveUpCoin>>>() }

    //中奖名单
    val awardTips by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<AwardTipsData>>>>() }

    //未读消息数
    val unreadMessageCount by lazy { MutableLiveData<ApiResult<HttpBaseModel<UnReadMessage>>>() }

    //用户信息
    val userData by lazy { MutableLiveData<ApiResult<HttpBaseModel<MyInfo>>>() }

    /**
     * Same request as fetchCarveUpInfo, with a body that has no parameters added.
     */
    fun loadCarveUpInfo(token: String) = fetchCarveUpInfo(token, PostJsonBodyBuilder().toRequestBody())

    fun fetchCarveUpInfo(token: String, body: RequestBody) = post(repository.getCarveUpInfo(token, body), carveUpInfo)

    fun loadCarveUpCoin(token: String, body: RequestBody) = post(repository.addCarveUpCoin(token, body), coinInfo)

    fun closeCarveUp(token: String) = closeCarveUp(token, PostJsonBodyBuilder().toRequestBody())

    fun closeCarveUp(token: String, body: RequestBody) {
        // Repository flows are cold, so collect() is what sends the request. Each ApiResult,
        // success or failure, is discarded.
        viewModelScope.launch(Dispatchers.IO) { repository.closeCarveUp(token, body).collect() }
    }

    fun loadAwardTips() = post(repository.getAwardTips(), awardTips)

    /**
     * Fills unreadMessageCount with the unread-number request.
     */
    fun loadMainStatus(token: String) = post(repository.getUnreadNumber(token), unreadMessageCount)

    fun loadUserData(token: String) = post(repository.getUserInfo(token), userData)

    /**
     * Collects off the main thread and sets each result on the LiveData from the main thread.
     */
    private fun <T> post(results: Flow<T>, target: MutableLiveData<T>) {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the previous block when a new value arrives. The block only
            // launches into mainScope and returns, so every value still reaches target.
            results.collectLatest { mainScope.launch { target.value = it } }
        }
    }
}
