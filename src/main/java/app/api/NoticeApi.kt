/*
 * Declares suspend Retrofit POST calls for notice and interaction lists, plus interaction delete
 * and status change. Each sends the caller's uToken header and a caller-built body, and throws
 * rather than returning when the HTTP call fails. Delete and status change declare no payload
 * type.
 */
package app.api

import app.http.HttpBaseModel
import com.pridador.video.bean.InformData
import com.pridador.video.bean.InteractData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NoticeApi {

    /**
     * 获取信息列表
     */
    @POST("/bit/notice/list")
    suspend fun getNoticeList(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<InformData>

    @POST("/bit/interact/list")
    suspend fun getInteractList(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<InteractData>

    @POST("/bit/interact/delete")
    suspend fun deleteInteract(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<Any>

    @POST("/bit/interact/changestatus")
    suspend fun changeInteractStatus(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<Any>
}
