/*
 * Wraps the user API's third-party account calls. The two suspend methods pass straight through to
 * the API, while bind, unbind and verify are cold flows that send their request each time they are
 * collected and turn the reply into an ApiResult. A reply whose status equals "success" becomes
 * Success carrying the whole model. Any other status becomes Failure with the reply's errorDetail.
 * Thrown exceptions also become Failure, carrying an HTTP code only when Retrofit reports an HTTP
 * error.
 */
package com.pridador.video.ui.my.repository

import app.http.RetrofitProvider
import app.api.UserApi
import app.api.result.ApiResult
import app.http.HException
import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.ThirdInfo
import com.pridador.video.bean.UserInfo
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import retrofit2.HttpException

class AccountManagerRepository {
    /**
     * Created on first access, so constructing the repository does not touch RetrofitProvider.
     */
    private val apiUser by lazy {
        RetrofitProvider.create(UserApi::class.java)
    }

    /**
     * There is no try/catch here, so network and HTTP errors are thrown to the caller rather than
     * wrapped in ApiResult.
     */
    suspend fun fetchWxAuth(appId: String,secret: String, code: String, grantType:String) = apiUser.fetchAuthInfo(appId,secret,code,grantType)

    suspend fun fetchWxUserInfo(accessToken: String,openId: String) = apiUser.fetchWxUserInfo(accessToken,openId)

    fun unBindWeChatAccount(token: String) = flow<ApiResult<HttpBaseModel<Any>>> {
        try {
            val jsonObject:HashMap<String,Any> = HashMap()
            // verifyWeChat builds the same payload below: a "major" parameter holding this map
            // with type 1.
            jsonObject["type"] = 1
            val requestBody = PostJsonBodyBuilder()
                .addParam("major", jsonObject)
                .toRequestBody()
            apiUser.unbindThird(token,requestBody).let {
                // The comparison is exact, so any other value, including null, goes to the Failure
                // branch.
                if (it.status == "success") {
                    emit(ApiResult.Success(it))
                } else {
                    emit(ApiResult.Failure(HException(it.errorDetail)))
                }
            }
        } catch (e: Exception) {
            // Only an HttpException sets httpCode; I/O and other exceptions produce a bare
            // HException.
            val ex = HException()
            if (e is HttpException) ex.httpCode = e.code()
            emit(ApiResult.Failure(ex))
        }
    }

    fun verifyWeChat(token: String) = flow<ApiResult<HttpBaseModel<ThirdInfo>>> {
        try {
            val jsonObject:HashMap<String,Any> = HashMap()
            jsonObject["type"] = 1
            val requestBody = PostJsonBodyBuilder()
                .addParam("major", jsonObject)
                .toRequestBody()
            apiUser.getThird(token,requestBody).let {
                if (it.status == "success") {
                    emit(ApiResult.Success(it))
                } else {
                    emit(ApiResult.Failure(HException(it.errorDetail)))
                }
            }
        } catch (e: Exception) {
            val ex = HException()
            if (e is HttpException) ex.httpCode = e.code()
            emit(ApiResult.Failure(ex))
        }
    }

    /**
     * Unlike the other two flows, this one takes a request body built by the caller and sends it
     * without checking it.
     */
    fun bindWeChatAccount(token: String, requestBody: RequestBody) = flow<ApiResult<HttpBaseModel<UserInfo>>> {
        try {
            apiUser.bindThird(token,requestBody).let {
                if (it.status == "success") {
                    emit(ApiResult.Success(it))
                } else {
                    emit(ApiResult.Failure(HException(it.errorDetail)))
                }
            }
        } catch (e: Exception) {
            val ex = HException()
            if (e is HttpException) ex.httpCode = e.code()
            emit(ApiResult.Failure(ex))
        }
    }

}
