/*
 * Declares one Retrofit POST call whose cold Observable, once subscribed, sends the caller's
 * uToken header and body and emits the HttpBaseModel reply.
 */
package app.api

import app.http.HttpBaseModel
import com.pridador.video.bean.RecUserData
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CollectApi {

    @POST("/bit/collects/rec")
    fun getRecUser(@Header("uToken") uToken: String, @Body body: RequestBody): Observable<HttpBaseModel<RecUserData>>
}
