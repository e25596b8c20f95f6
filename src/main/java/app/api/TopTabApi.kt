/*
 * Declares one suspend Retrofit POST call that returns the top tab list in HttpBaseModel and
 * throws if the HTTP call fails.
 */
package app.api

import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.MainTopTab
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface TopTabApi {

    /**
     * 获取顶部tab列表
     */
    @POST("/bit/top/v3/list")
    suspend fun getChannelTopTab(@Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()): HttpBaseModel<ArrayList<MainTopTab>>
}
