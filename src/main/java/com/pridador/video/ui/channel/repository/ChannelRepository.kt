/*
 * Fetches the channel top tabs through Retrofit and wraps the outcome in an ApiResult inside a
 * cold Flow, so the request runs again on each collection.
 */
package com.pridador.video.ui.channel.repository

import app.api.TopTabApi
import app.api.result.ApiResult
import app.http.RetrofitProvider
import app.http.HException
import app.http.HttpBaseModel
import com.pridador.video.bean.MainTopTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class ChannelRepository {
    private val channelApi by lazy{
        RetrofitProvider.create(TopTabApi::class.java)
    }

    fun getTopTabs(): Flow<ApiResult<HttpBaseModel<ArrayList<MainTopTab>>>> = flow{
        try{
            val response = channelApi.getChannelTopTab()
            // Only the exact status "success" counts as success; any other status emits a Failure
            // that carries errorDetail.
            if(response.status == "success"){
                emit(ApiResult.Success(response))
            }else{
                emit(ApiResult.Failure(HException(response.errorDetail)))
            }
        }catch(e:Exception){
            // Any thrown exception becomes a Failure, and httpCode is set only for HTTP errors, so
            // a 404 response gives httpCode 404.
            val ex = HException().apply {
                if (e is HttpException) {
                    httpCode = e.code()
                }
            }
            emit(ApiResult.Failure(ex))
        }
    }


}
