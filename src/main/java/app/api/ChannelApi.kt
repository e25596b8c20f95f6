/*
 * Declares Retrofit POST calls for channel streams, top and bottom tabs, the video feed and play
 * URLs. Each returns a cold RxJava Observable of HttpBaseModel that sends its request only when
 * subscribed. Bodies either come from the caller or default to a JSON body built fresh per call.
 */
package app.api

import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.MainBottomTab
import com.pridador.video.bean.MainTabList
import com.pridador.video.bean.MainTopTab
import com.pridador.video.bean.TestKsVideo
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ChannelApi {

    /**
     * 获取分类下列表
     */
    @POST("/bit/channel/stream")
    fun getChannelStream(@Body body: RequestBody): Observable<HttpBaseModel<MainTabList>>

    /**
     * 获取主页顶部tab数据
     */
    @POST("/bit/top/listnew")
    fun getMainTopTab(@Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()): Observable<HttpBaseModel<ArrayList<MainTopTab>>>

    /**
     * The static ms_haotu header is attached to every feed request, and no other call in this
     * interface sends it.
     */
    @Headers(value = ["ms_haotu:haotu"])
    @POST("/bit/video/feed")
    fun getVideoFeed(@Body body: RequestBody): Observable<HttpBaseModel<MainTabList>>

    /**
     * videoId travels in the URL query string, while the JSON body still defaults to a freshly
     * built one.
     */
    @POST("/bit/ks/relationvideo")
    fun getKSEpisodePlayUrl(@Query("videoId") videoId: String, @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()): Observable<HttpBaseModel<String>>

    /**
     * 获取快手所有视频
     */
    @POST("/bit/ks/all")
    fun getKSAllPlayUrl(@Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()): Observable<HttpBaseModel<ArrayList<TestKsVideo>>>

    @POST("/bit/boot")
    fun getMainBottomTab(@Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()): Observable<HttpBaseModel<MainBottomTab>>

}
