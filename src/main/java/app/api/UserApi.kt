/*
 * Declares Retrofit endpoints for the user account: login and logout, SMS codes and phone binding,
 * account cancel, profile read and update, third-party binding, reports, award tips, unread counts
 * and the shade calls. Most take a JSON RequestBody and identify the user with a uToken header,
 * some with ms_uuid, and their replies are wrapped in HttpBaseModel. The calls up to getUserInfo
 * return RxJava Observables; the rest are suspend functions that return the body directly. The
 * shade paths lack a leading slash, so Retrofit resolves them against the base URL's path, while
 * the others start from the host root.
 */
package app.api

import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.AwardTipsData
import com.pridador.video.bean.CarveUpCoin
import com.pridador.video.bean.CarveUpInfo
import com.pridador.video.bean.MyInfo
import com.pridador.video.bean.ThirdInfo
import com.pridador.video.bean.UnReadMessage
import com.pridador.video.bean.UserInfo
import com.pridador.video.bean.WxAuthBean
import com.pridador.video.bean.WxUserInfoBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Default arguments on logoutApp, getAwardTips and getAuthInfo apply only to Kotlin callers that
 * omit them; fetchAuthInfo gives no default for grant_type.
 */
interface UserApi {
    /**
     * 退出登录
     */
    @POST("/bit/uc/login/exit")
    fun logoutApp(
            @Header("uToken") uToken: String,
            @Body requestBody: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): Observable<HttpBaseModel<Any>>

    /**
     * login, bindLogin, loginByPhone and bindThird all yield UserInfo, while the profile call
     * getUserInfo yields MyInfo.
     */
    @POST("/bit/uc/login")
    fun login(@Body requestBody: RequestBody): Observable<HttpBaseModel<UserInfo>>

    /**
     * 第三方登显示登录页面
     */
    @POST("/bit/uc/login/bind")
    fun bindLogin(@Body requestBody: RequestBody): Observable<HttpBaseModel<UserInfo>>

    /**
     * 检测绑定
     */
    @POST("/bit/uc/login/checkphone")
    fun checkPhone(
            @Header("uToken") uToken: String,
            @Body requestBody: RequestBody
    ): Observable<HttpBaseModel<Any>>


    /**
     * 微信授权
     */
    @GET("/sns/oauth2/access_token")
    @Headers("urlName:wxapi")
    fun getAuthInfo(
            @Query("appid") appid: String, @Query("secret") secret: String, @Query("code") code: String,
            @Query("grant_type") grant_type: String = "authorization_code"
    ): Observable<WxAuthBean>

    /**
     * Passes access_token and openid as query parameters and, like the other urlName:wxapi calls,
     * returns the bare bean without HttpBaseModel.
     */
    @GET("/sns/userinfo")
    @Headers("urlName:wxapi")
    fun getWxUserInfo(
            @Query("access_token") access_token: String, @Query("openid") openid: String
    ): Observable<WxUserInfoBean>

    /**
     * 发送验证码
     */
    @POST("/bit/uc/login/smcodebyphone")
    fun sendSmsCode(
            @Header("ms_uuid") header_ms_uuid: String, @Body requestBody: RequestBody
    ): Observable<HttpBaseModel<Any>>

    /**
     * 验证码登录
     */
    @POST("/bit/uc/loginbyphone")
    fun loginByPhone(
            @Header("ms_uuid") header_ms_uuid: String, @Body requestBody: RequestBody
    ): Observable<HttpBaseModel<UserInfo>>

    /**
     * 绑定手机号
     */
    @POST("/bit/uc/login/changebindphone")
    fun changeBindPhone(
            @Header("uToken") header_uToken: String, @Body requestBody: RequestBody
    ): Observable<HttpBaseModel<Any>>

    /**
     * 注销
     */
    @POST("/bit/uc/login/cancelaccount")
    fun cancelAccount(
            @Header("ms_uuid") header_ms_uuid: String,
            @Header("uToken") header_uToken: String,
            @Body requestBody: RequestBody
    ): Observable<HttpBaseModel<Any>>


    /**
     * Sent as a POST with a body even though it only reads; the result is MyInfo.
     */
    @POST("/bit/uc/info")
    fun getUserInfo(
            @Header("uToken") uToken: String,
            @Body requestBody: RequestBody
    ): Observable<HttpBaseModel<MyInfo>>


    /**
     * 微信授权
     */
    @GET("/sns/oauth2/access_token")
    @Headers("urlName:wxapi")
    suspend fun fetchAuthInfo(
            @Query("appid") appid: String, @Query("secret") secret: String, @Query("code") code: String,
            @Query("grant_type") grant_type: String
    ): WxAuthBean

    /**
     * Suspend twin of getWxUserInfo: Retrofit throws on failure, for example HttpException on a
     * non-2xx status, instead of calling onError.
     */
    @GET("/sns/userinfo")
    @Headers("urlName:wxapi")
    suspend fun fetchWxUserInfo(
            @Query("access_token") access_token: String, @Query("openid") openid: String
    ): WxUserInfoBean

    /**
     * The data part is untyped Any, so only the wrapper's own fields carry the outcome.
     */
    @POST("/bit/uc/info/upd")
    suspend fun updateUserInfo(
            @Header("uToken") uToken: String,
            @Body requestBody: RequestBody
    ): HttpBaseModel<Any>

    /**
     * getThird, bindThird and unbindThird all send uToken and a body; only bindThird returns a
     * UserInfo.
     */
    @POST("/bit/uc/getthird")
    suspend fun getThird(
            @Header("uToken") uToken: String,
            @Body requestBody: RequestBody
    ): HttpBaseModel<ThirdInfo>

    @POST("/bit/uc/bindthird")
    suspend fun bindThird(
            @Header("uToken") uToken: String,
            @Body requestBody: RequestBody
    ): HttpBaseModel<UserInfo>

    @POST("/bit/uc/unbindthird")
    suspend fun unbindThird(
            @Header("uToken") uToken: String,
            @Body requestBody: RequestBody
    ): HttpBaseModel<Any>

    /**
     * Sends no uToken; the body defaults to a fresh PostJsonBodyBuilder().toRequestBody(), and the
     * list arrives as a java.util.ArrayList.
     */
    @POST("/bit/lottery/userawardlist")
    suspend fun getAwardTips(@Body requestBody: RequestBody = PostJsonBodyBuilder().toRequestBody()): HttpBaseModel<java.util.ArrayList<AwardTipsData>>

    /**
     * Returns UnReadMessage; as in most suspend calls here, uToken goes in a header, not the body.
     */
    @POST("/bit/interact/unreadnumber")
    suspend fun getUnreadNumber(@Header("uToken") uToken: String, @Body requestBody: RequestBody): HttpBaseModel<UnReadMessage>
    /**
     * 举报用户
     */
    @POST("/bit/user/report")
    suspend fun reportUser(@Header("uToken") uToken: String, @Body requestBody: RequestBody): HttpBaseModel<Any>

    /**
     * 获取分成碎片数
     */
    @POST("bit/getshadeinfo")
    suspend fun getShadeInfo(@Header("uToken") uToken: String, @Body requestBody: RequestBody): HttpBaseModel<CarveUpInfo>

    /**
     *  添加分成碎片数
     */
    @POST("bit/uc/addshadecoin")
    suspend fun addShadeCoin(@Header("uToken") uToken: String, @Body requestBody: RequestBody): HttpBaseModel<CarveUpCoin>

    /**
     *  关闭分成
     */
    @POST("bit/uc/closeshade")
    suspend fun closeShade(@Header("uToken") uToken:String,@Body requestBody: RequestBody): HttpBaseModel<Any>

}
