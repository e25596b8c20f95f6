/*
 * Declares Retrofit POST calls, each with its reply wrapped in HttpBaseModel. The Observable calls
 * are cold and send nothing until subscribed. The suspend calls send when awaited in a coroutine
 * and throw when the HTTP call fails. Calls with a default body build a new JSON body each time
 * they are called without one.
 */
package app.api

import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.ADInfo
import com.pridador.video.bean.ADStatusData
import com.pridador.video.bean.UpgradeAppBean
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AdApi {

    /**
     * 添加访问信息
     */
    @POST("/bit/uc/addvisitinfo")
    fun launchApp(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): Observable<HttpBaseModel<Any>>

    /**
     * Returns its payload as one String, and the default body means callers can invoke it with no
     * arguments.
     */
    @POST("/bit/xlx/getcert")
    suspend fun getCertPem(@Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()): HttpBaseModel<String>

    @POST("/bit/upgrade")
    fun checkAppUpgrade(@Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()): Observable<HttpBaseModel<UpgradeAppBean>>

    @POST("/bit/getadvertiser")
    fun getAdStatus(@Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()): Observable<HttpBaseModel<ArrayList<ADStatusData>>>


    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @POST("bit/advert/report")
    suspend fun reportAdvert(@Header("uToken") uToken: String, @Body body: RequestBody): HttpBaseModel<Any>

    @POST("/bit/getadvertiserrelation")
    suspend fun getAdvertiserRelation(@Body body: RequestBody): HttpBaseModel<ArrayList<ADInfo>>

    @POST("/bit/monitor")
    suspend fun sendMonitor(@Body body: RequestBody): HttpBaseModel<Any>
}
