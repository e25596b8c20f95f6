/*
 * Declares the Retrofit POST calls for coin awards, sign-in, cards, exchanges, cash-out and ad
 * reporting, each replying with an HttpBaseModel envelope. Every call except getPersonService and
 * getCoinExchangeList takes the user's uToken header. Most are suspend functions that throw on
 * failed HTTP calls. addDailyWelfare and getDurationInfo instead return cold Observables that send
 * only when subscribed. A call with a default body builds a new JSON body whenever it is invoked
 * without one.
 */
package app.api

import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.AwardCoinData
import com.pridador.video.bean.CardBag
import com.pridador.video.bean.CashEarnings
import com.pridador.video.bean.CoinChangeResult
import com.pridador.video.bean.CoinEarnings
import com.pridador.video.bean.CoinExchangeData
import com.pridador.video.bean.DailyWelfare
import com.pridador.video.bean.DaySignResult
import com.pridador.video.bean.ExchangeItem
import com.pridador.video.bean.IncentiveTaskData
import com.pridador.video.bean.NewRegister
import com.pridador.video.bean.ServiceData
import com.pridador.video.bean.SigninData
import com.pridador.video.bean.TaskEarnings
import com.pridador.video.bean.TaskSchedule
import com.pridador.video.bean.TimeDownData
import com.pridador.video.bean.WelfareTaskData
import com.pridador.video.bean.WithdrawalCashType
import com.pridador.video.bean.WithdrawalType
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface TaskApi {

    /**
     * The task_sign:playTask header goes out with this call. addInspireCoin, cashOut,
     * addAfterMealCoin, addVoiceInspireCoin and addDailyWelfare are the only calls here that carry
     * it.
     */
    @Headers(value = ["task_sign:playTask"])
    @POST("/bit/uc/addinspirecoin")
    suspend fun addInspireCoin(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<AwardCoinData>

    @POST("/bit/uc/receivenewpeopletask")
    suspend fun receiveNewPeopleTask(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<String>

    @POST("/bit/card/use")
    suspend fun useCard(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<Any>

    /**
     * Shares the AwardCoinData reply type with addInspireCoin, addAfterMealCoin and
     * addVoiceInspireCoin, but unlike them it is sent without the task_sign header.
     */
    @POST("/bit/uc/autosigninspirecoin")
    suspend fun autoSignInspireCoin(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<AwardCoinData>

    /**
     * Cash-out carries the same task_sign header as the coin-award calls and returns its payload
     * as a String.
     */
    @Headers(value = ["task_sign:playTask"])
    @POST("/bit/uc/cashout")
    suspend fun cashOut(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<String>

    /**
     * This is the only call in the interface with a versioned path segment, and its default body
     * is rebuilt on each call that omits one.
     */
    @POST("/bit/uc/v2/dailywelfaretask")
    suspend fun dailyWelfare(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): HttpBaseModel<DailyWelfare>

    /**
     * The ad report calls return HttpBaseModel<Any>, so only the envelope is read and the payload
     * stays untyped.
     */
    @POST("/bit/adclick")
    suspend fun reportAdClick(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<Any>

    /**
     * getAd also declares no payload type, so whatever the server puts there reaches callers
     * without a declared type.
     */
    @POST("/bit/adget")
    suspend fun getAd(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<Any>

    @Headers(value = ["task_sign:playTask"])
    @POST("/bit/uc/aftermealcoin")
    suspend fun addAfterMealCoin(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<AwardCoinData>

    /**
     * The reply type CoinChangeResult is shared with getExchangeAmount, so both calls are read the
     * same way.
     */
    @POST("/bit/coinexchange/exchangecard")
    suspend fun exchangeCard(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<CoinChangeResult>


    @Headers(value = ["task_sign:playTask"])
    @POST("/bit/uc/addvoiceinspirecoin")
    suspend fun addVoiceInspireCoin(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<AwardCoinData>

    /**
     * 添加每日福利任务
     */
    @Headers(value = ["task_sign:playTask", "retryNeed:true"])
    @POST("/bit/uc/adddailywelfare")
    fun addDailyWelfare(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): Observable<HttpBaseModel<TaskSchedule>>

    /**
     * 获取福利任务
     */
    @POST("/bit/uc/getwelfaretask")
    suspend fun getWelfareTask(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): HttpBaseModel<ArrayList<WelfareTaskData>>

    /**
     * Sends no uToken header; only the default or caller-supplied body goes out.
     */
    @POST("/bit/uc/commonservice")
    suspend fun getPersonService(@Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()): HttpBaseModel<ArrayList<ServiceData>>

    /**
     * 获取我的任务收益
     */
    @POST("/bit/uc/coincash")
    suspend fun getMyTaskEarnings(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): HttpBaseModel<TaskEarnings>

    /**
     * Takes a required body with no default, unlike getMyTaskEarnings above, so the caller must
     * build the request JSON.
     */
    @POST("/bit/exchange/amount")
    suspend fun getExchangeAmount(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<CoinChangeResult>

    /**
     * Forms the ad report group with reportAdClick and reportAdFinish, all posting caller-built
     * bodies under the user's uToken.
     */
    @POST("/bit/adshow")
    suspend fun reportAdShow(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<Any>

    /**
     * 用户签到
     */
    @POST("/bit/uc/signin")
    suspend fun signIn(@Header("uToken") uToken: String, @Body body: RequestBody): HttpBaseModel<DaySignResult>

    /**
     * There is no leading slash, so Retrofit resolves this path relative to the base URL's path
     * rather than the host root.
     */
    @POST("bit/card/list")
    suspend fun getCardList(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<ArrayList<CardBag>>

    /**
     * Returns a list of ExchangeItem from the exchange list path and needs no caller body, because
     * one is built by default.
     */
    @POST("/bit/exchange/list")
    suspend fun exchangeCoin(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): HttpBaseModel<ArrayList<ExchangeItem>>

    @POST("/bit/uc/getauthorizeparam")
    suspend fun getAlipayAuthor(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): HttpBaseModel<String>

    @POST("/bit/uc/newpeopletask")
    suspend fun newRegistUser(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): HttpBaseModel<NewRegister>

    @POST("/bit/uc/countdown")
    suspend fun getCountdown(@Header("uToken") uToken: String, @Body body: RequestBody): HttpBaseModel<TimeDownData>

    @POST("/bit/uc/coinlist")
    suspend fun getCoinEarningsList(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<ArrayList<CoinEarnings>>



    @POST("/bit/uc/inspirecoin")
    suspend fun getIncentiveTask(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): HttpBaseModel<ArrayList<IncentiveTaskData>>

    /**
     * 获取时长信息
     */
    @POST("/bit/uc/durationinfo")
    fun getDurationInfo(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): Observable<HttpBaseModel<TaskSchedule>>

    /**
     * Like getPersonService, it sends no uToken header, and the list comes back in the usual
     * HttpBaseModel envelope.
     */
    @POST("/bit/coinexchange/list")
    suspend fun getCoinExchangeList(@Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()): HttpBaseModel<ArrayList<CoinExchangeData>>

    @POST("/bit/adfinish")
    suspend fun reportAdFinish(
        @Header("uToken") uToken: String,
        @Body body: RequestBody
    ): HttpBaseModel<Any>

    /**
     * This relative path has no leading slash and is resolved against the base URL's path, like
     * getCardList.
     */
    @POST("bit/uc/cashoutaccount")
    suspend fun getWithdrawalType(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): HttpBaseModel<ArrayList<WithdrawalType>>

    @POST("/bit/uc/cashoutrule")
    suspend fun cashSelectList(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): HttpBaseModel<ArrayList<WithdrawalCashType>>

    @POST("/bit/uc/signintask")
    suspend fun getSignInDay(
        @Header("uToken") uToken: String,
        @Body body: RequestBody = PostJsonBodyBuilder().toRequestBody()
    ): HttpBaseModel<SigninData>

    /**
     * Where getCoinEarningsList returns CoinEarnings, this call returns CashEarnings, and both
     * require a caller-built body.
     */
    @POST("/bit/uc/cashlist")
    suspend fun getCashEarningsList(@Header("uToken") uToken: String,@Body body: RequestBody): HttpBaseModel<ArrayList<CashEarnings>>

}
