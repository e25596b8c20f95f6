/*
 * Sends a profile update through the user API as a cold flow that runs the request once per
 * collection. It emits Success when the reply's status is "success" and Failure with errorDetail
 * otherwise. When Retrofit throws an HttpException, it emits Failure carrying the HTTP code.
 */
package com.pridador.video.ui.my.repository

import app.http.RetrofitProvider
import app.api.AdApi
import app.api.UserApi
import app.api.result.ApiResult
import app.http.HException
import app.http.HttpBaseModel
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import retrofit2.HttpException

class EditUserRepository {
    private val apiUser by lazy { RetrofitProvider.create(UserApi::class.java) }
    private val apiCommon by lazy { RetrofitProvider.create(AdApi::class.java) }

    fun updateUserInfo(token: String, requestBody: RequestBody) = flow<ApiResult<HttpBaseModel<Any>>> {
        try {
            apiUser.updateUserInfo(token,requestBody).let {
                if (it.status == "success") {
                    emit(ApiResult.Success(it))
                } else {
                    emit(ApiResult.Failure(HException(it.errorDetail)))
                }
            }
        } catch (e: Exception) {
            // Exceptions other than HttpException yield an HException with no httpCode set.
            val ex = HException()
            if (e is HttpException) ex.httpCode = e.code()
            emit(ApiResult.Failure(ex))
        }
    }
}
