/*
 * Wraps four message-related network calls in cold Flows that emit an ApiResult: Success when the
 * response status is "success", otherwise Failure carrying an HException. All four methods share
 * one lazily created NoticeApi and the same error mapping. Nothing is sent until the caller
 * collects the returned flow. Thrown errors become a Failure without detail, plus the HTTP code
 * when Retrofit raised an HttpException.
 */
package com.pridador.video.ui.message.repository

import app.api.NoticeApi
import app.api.result.ApiResult
import app.http.RetrofitProvider
import app.http.HException
import app.http.HttpBaseModel
import com.pridador.video.bean.InformData
import com.pridador.video.bean.InteractData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import retrofit2.HttpException

class MessageRepository {
    /**
     * Built on first use by any method, then reused for every later call on this repository
     * instance.
     */
    private val messageApi: NoticeApi by lazy { RetrofitProvider.create(NoticeApi::class.java) }


    fun getInteractList(
        token: String,
        body: RequestBody,
    ): Flow<ApiResult<HttpBaseModel<InteractData>>> {
        // The request runs only when the flow is collected, and again on each collection, so
        // collecting twice sends it twice.
        return flow {
            try {
                val data = messageApi.getInteractList(token, body)
                // Any other status, including null, counts as a server-side failure and is
                // reported with the response's errorDetail.
                if (data.status == "success") {
                    emit(ApiResult.Success(data))
                } else {
                    val exception = HException(data.errorDetail)
                    emit(ApiResult.Failure(exception))
                }
            } catch (e: Exception) {
                // Reached for any Exception thrown by the call; only an HttpException adds a code,
                // so a 401 response sets httpCode to 401.
                val exception = HException()
                if (e is HttpException) {
                    exception.httpCode = e.code()
                }
                emit(ApiResult.Failure(exception))
            }
        }
    }

    fun getInformList(
        token: String,
        body: RequestBody,
    ): Flow<ApiResult<HttpBaseModel<InformData>>> {
        return flow {
            try {
                // Same mapping as getInteractList, against the notice list endpoint.
                val data = messageApi.getNoticeList(token, body)
                if (data.status == "success") {
                    emit(ApiResult.Success(data))
                } else {
                    val exception = HException(data.errorDetail)
                    emit(ApiResult.Failure(exception))
                }
            } catch (e: Exception) {
                val exception = HException()
                if (e is HttpException) {
                    exception.httpCode = e.code()
                }
                emit(ApiResult.Failure(exception))
            }
        }
    }

    fun delMessage(
        token: String,
        body: RequestBody,
    ): Flow<ApiResult<HttpBaseModel<Any>>> {
        return flow {
            try {
                // The typed payload is Any, so callers here rely on status and errorDetail rather
                // than the data.
                val data = messageApi.deleteInteract(token, body)
                if (data.status == "success") {
                    emit(ApiResult.Success(data))
                } else {
                    val exception = HException(data.errorDetail)
                    emit(ApiResult.Failure(exception))
                }
            } catch (e: Exception) {
                val exception = HException()
                if (e is HttpException) {
                    exception.httpCode = e.code()
                }
                emit(ApiResult.Failure(exception))
            }
        }
    }

    fun changeMsgStatus(
        token: String,
        body: RequestBody,
    ): Flow<ApiResult<HttpBaseModel<Any>>> {
        return flow {
            try {
                // Same success and failure mapping as delMessage, against the status-change
                // endpoint.
                val data = messageApi.changeInteractStatus(token, body)
                if (data.status == "success") {
                    emit(ApiResult.Success(data))
                } else {
                    val exception = HException(data.errorDetail)
                    emit(ApiResult.Failure(exception))
                }
            } catch (e: Exception) {
                val exception = HException()
                if (e is HttpException) {
                    exception.httpCode = e.code()
                }
                emit(ApiResult.Failure(exception))
            }
        }
    }

}
