/*
 * Wraps the user API's Retrofit calls as cold Flows of ApiResult for MainViewModel. Each public
 * method hands one API call to request, which runs it only when the flow is collected and turns
 * the response status, or a thrown exception, into Success or Failure. The UserApi instance is
 * created on first use and shared by every method. getUserInfo waits with blockingFirst, so it
 * blocks whichever thread collects its flow.
 */
package com.pridador.video.ui.main.repository

import app.api.UserApi
import app.api.result.ApiResult
import app.http.RetrofitProvider
import app.http.HException
import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.AwardTipsData
import com.pridador.video.bean.CarveUpCoin
import com.pridador.video.bean.CarveUpInfo
import com.pridador.video.bean.MyInfo
import com.pridador.video.bean.UnReadMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import retrofit2.HttpException

class MainRepository {

    /**
     * Created lazily through RetrofitProvider on the first request and then reused by all methods.
     */
    private val userApi by lazy { RetrofitProvider.create(UserApi::class.java) }

    /**
     * 获取分成碎片信息
     */
    fun getCarveUpInfo(token: String, body: RequestBody): Flow<ApiResult<HttpBaseModel<CarveUpInfo>>> =
        request { userApi.getShadeInfo(token, body) }

    /**
     * 领取分成碎片金币
     */
    fun addCarveUpCoin(token: String, body: RequestBody): Flow<ApiResult<HttpBaseModel<CarveUpCoin>>> =
        request { userApi.addShadeCoin(token, body) }

    /**
     * 关闭分成
     */
    fun closeCarveUp(token: String, body: RequestBody): Flow<ApiResult<HttpBaseModel<Any>>> =
        request { userApi.closeShade(token, body) }

    /**
     * 中奖名单
     */
    fun getAwardTips(): Flow<ApiResult<HttpBaseModel<ArrayList<AwardTipsData>>>> = request { userApi.getAwardTips() }

    /**
     * 未读消息数
     */
    fun getUnreadNumber(token: String): Flow<ApiResult<HttpBaseModel<UnReadMessage>>> =
        request { userApi.getUnreadNumber(token, PostJsonBodyBuilder().toRequestBody()) }

    /**
     * 用户信息
     */
    fun getUserInfo(token: String): Flow<ApiResult<HttpBaseModel<MyInfo>>> =
        request { userApi.getUserInfo(token, PostJsonBodyBuilder().toRequestBody()).blockingFirst() }

    /**
     * Each collection sends the request once: "success" becomes Success, any other status a
     * Failure with errorDetail, and a thrown error a Failure with the HTTP code when there is one.
     */
    private fun <T> request(call: suspend () -> HttpBaseModel<T>): Flow<ApiResult<HttpBaseModel<T>>> = flow {
        try {
            val response = call()
            // Only the exact string "success" counts. Any other status, including a differently
            // cased one, becomes a Failure carrying errorDetail.
            if (response.status == "success") {
                emit(ApiResult.Success(response))
            } else {
                emit(ApiResult.Failure(HException(response.errorDetail)))
            }
        } catch (e: Exception) {
            // The new HException takes no message from the caught exception. Only an HttpException
            // adds its status code: a 404 response sets httpCode to 404, while a network error
            // leaves httpCode at its default.
            val exception = HException()
            if (e is HttpException) {
                exception.httpCode = e.code()
            }
            emit(ApiResult.Failure(exception))
        }
    }
}
