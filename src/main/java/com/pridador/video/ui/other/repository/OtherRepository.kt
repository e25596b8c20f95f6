/*
 * Wraps four advertising endpoints as cold Flows that each emit exactly one ApiResult. Each method
 * follows the same steps on collection: it resolves the shared, lazily created service and awaits
 * the call. It emits Success only when status equals "success", and otherwise emits a Failure
 * carrying errorDetail. Any exception from the call also becomes a Failure, with the HTTP status
 * code attached when Retrofit reports an HTTP error, so collectors get a result rather than a
 * thrown exception.
 */
package com.pridador.video.ui.other.repository

import app.http.RetrofitProvider
import app.api.AdApi
import app.api.result.ApiResult
import app.http.HException
import app.http.HttpBaseModel
import com.pridador.video.bean.ADInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import retrofit2.HttpException

class OtherRepository {

    /**
     * Lazy, so the Retrofit service is built on the first collection of any of these flows rather
     * than when the repository is constructed; all four methods share this one instance.
     */
    private val commonApi: Lazy<AdApi> = lazy {
        RetrofitProvider.create( AdApi::class.java)
    }

    /**
     * 获取广告排序
     */
    fun getADSort(body: RequestBody): Flow<ApiResult<HttpBaseModel<ArrayList<ADInfo>>>> = flow {
        // The flow body runs again for every collector, so collecting the same returned flow twice
        // sends the request twice.
        try {
            val service = commonApi.value
            val response = service.getAdvertiserRelation(body)
            // The status comparison is exact and case-sensitive, so any other value, including
            // null, is reported as a failure.
            if (response.status == "success") {
                emit(ApiResult.Success(response))
            } else {
                emit(ApiResult.Failure(HException(response.errorDetail)))
            }
        }catch (e : Exception) {
            // A non-HTTP exception, such as a network or parsing error, yields an HException with
            // no httpCode set; an HTTP 404 response yields httpCode 404.
            val exception = HException()
            if (e is HttpException) {
                exception.httpCode = e.code()
            }
            emit(ApiResult.Failure(exception))
        }
    }

    /**
     * 获取证书
     */
    fun getCertPem(): Flow<ApiResult<HttpBaseModel<String>>> = flow {
        try {
            val service = commonApi.value
            val response = service.getCertPem()
            if (response.status == "success") {
                emit(ApiResult.Success(response))
            } else {
                emit(ApiResult.Failure(HException(response.errorDetail)))
            }
        }catch (e : Exception) {
            val exception = HException()
            if (e is HttpException) {
                exception.httpCode = e.code()
            }
            emit(ApiResult.Failure(exception))
        }
    }

    /**
     * 上报广告
     * @param token token
     * @param body 请求body
     */
    fun reportADInfo(token: String, body: RequestBody): Flow<ApiResult<HttpBaseModel<Any>>> = flow {
        try {
            val service = commonApi.value
            // The token is passed to the service separately from the body, unlike the other three
            // calls, which take only a body.
            val response = service.reportAdvert(token, body)
            if (response.status == "success") {
                emit(ApiResult.Success(response))
            } else {
                emit(ApiResult.Failure(HException(response.errorDetail)))
            }
        }catch (e : Exception) {
            val exception = HException()
            if (e is HttpException) {
                exception.httpCode = e.code()
            }
            emit(ApiResult.Failure(exception))
        }
    }

    /**
     * 重新上报sm点位
     * @param body 请求body
     */
    fun repostSMChannel(body: RequestBody): Flow<ApiResult<HttpBaseModel<Any>>> = flow {
        try {
            val service = commonApi.value
            val response = service.sendMonitor(body)
            if (response.status == "success") {
                emit(ApiResult.Success(response))
            } else {
                emit(ApiResult.Failure(HException(response.errorDetail)))
            }
        }catch (e : Exception) {
            val exception = HException()
            if (e is HttpException) {
                exception.httpCode = e.code()
            }
            emit(ApiResult.Failure(exception))
        }
    }

}
