/*
 * Wraps each TaskApi call used for tasks, rewards, earnings, withdrawals, cards and ad reports in
 * a cold Flow that emits exactly one ApiResult. Every method follows the same path: call the
 * matching taskApi method with the caller's token and, where taken, a RequestBody. A response
 * whose status equals "success" becomes Success carrying the whole HttpBaseModel, and any other
 * status becomes Failure built from errorDetail. Any thrown Exception becomes Failure with a fresh
 * HException, which carries the HTTP code when the throw was a Retrofit HttpException. The only
 * shared state is the lazily created taskApi, and no method needs another to be called first.
 */
package com.pridador.video.ui.task.repository

import app.api.TaskApi
import app.api.result.ApiResult
import app.http.HException
import app.http.HttpBaseModel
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
import com.pridador.video.bean.TimeDownData
import com.pridador.video.bean.WelfareTaskData
import com.pridador.video.bean.WithdrawalCashType
import com.pridador.video.bean.WithdrawalType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * Holds no per-call state, so one instance can serve many callers. Because each flow is cold,
 * calling a method sends nothing; a request goes out each time the returned flow is collected.
 */
class TaskRepository {

    /**
     * 每日签到
     */
    fun daySignIn(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<DaySignResult>>> = flow {
        // The try/catch is an expression: result is whichever ApiResult its taken branch produced.
        // Both outcomes, Success and Failure, share one emit below.
        val result = try {
            // The token and body are passed through unchanged; the repository neither checks nor
            // builds them, so an empty or stale token is handed to taskApi as given.
            val response = taskApi.signIn(token, params)
            // This is a case-sensitive string comparison, so only "success" counts. "SUCCESS", an
            // empty status or a null status all take the else branch. Example: status "fail" with
            // errorDetail X gives Failure(HException(X)).
            if (response.status == "success") {
                // Success wraps the whole HttpBaseModel, not just its payload, so collectors read
                // the data out of the model themselves.
                ApiResult.Success(response)
            } else {
                // A server-reported failure arrives here without any exception, so httpCode is not
                // set. errorDetail is what tells it apart from a transport failure.
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            // Built with no arguments, so the caught exception itself is not attached. Only its
            // HTTP code, when it has one, survives into the Failure.
            val error = HException()
            // Only Retrofit's HttpException, thrown for a non-2xx reply, carries a code. Any other
            // exception, such as a lost connection or a body that fails to convert, leaves
            // httpCode unset. Example: a 401 reply yields Failure with httpCode 401.
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            // The catch yields a Failure instead of rethrowing, so a collector's own catch operator
            // never sees these errors.
            ApiResult.Failure(error)
        }
        // emit sits outside the try, so an exception thrown by a downstream operator or by the
        // collector propagates instead of being turned into a Failure. The flow completes right
        // after this single value.
        emit(result)
    }

    /**
     * 签到天数获取
     */
    fun getSignInDay(token: String): Flow<ApiResult<HttpBaseModel<SigninData>>> = flow {
        val result = try {
            // Takes only the token, with no body. Like most flows here it has no flowOn, so the
            // call runs in whatever coroutine context the collector uses.
            val response = taskApi.getSignInDay(token)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            // This catch sets no responseMessage, unlike getTaskTimeDown and many others. A
            // collector that shows responseMessage gets whatever HException holds without it.
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 获取新人注册好礼
     */
    fun getNewRegister(token: String): Flow<ApiResult<HttpBaseModel<NewRegister>>> = flow {
        // Collecting this flow twice sends two requests, because flow re-runs its block for every
        // collector. Keep the emitted result if it is needed more than once.
        val result = try {
            val response = taskApi.newRegistUser(token)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 获取任务倒计时
     */
    fun getTaskTimeDown(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<TimeDownData>>> = flow {
        val result = try {
            val response = taskApi.getCountdown(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            // The fixed network-instability message is set before the code is read, so every
            // thrown exception gets the same text, including an HTTP error reply. Server-reported
            // failures in the else branch carry errorDetail instead.
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 领取新人金币
     */
    fun getNewerCoin(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<String>>> = flow {
        val result = try {
            // The payload is typed String, so Success carries whatever string the model holds;
            // only the status check decides the outcome.
            val response = taskApi.receiveNewPeopleTask(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 福利任务
     */
    fun getWelfareTask(token: String): Flow<ApiResult<HttpBaseModel<ArrayList<WelfareTaskData>>>> = flow {
        val result = try {
            // The payload is a list, and an empty list with status "success" is still Success.
            // Handling the empty case falls to the collector.
            val response = taskApi.getWelfareTask(token)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 激励视频任务
     */
    fun getIncentiveTask(token: String): Flow<ApiResult<HttpBaseModel<ArrayList<IncentiveTaskData>>>> = flow {
        // Same shape and fixed message as getWelfareTask. The two flows are independent and may be
        // collected in either order or at the same time.
        val result = try {
            val response = taskApi.getIncentiveTask(token)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 观看视频完成任务得金币
     */
    fun watchIncentiveVideo(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<AwardCoinData>>> =
        flow {
            val result = try {
                // Each collection repeats this reward request, so re-collecting after a Success,
                // for example on a retry or a restarted collector, sends the request again. How a
                // repeat is treated is decided by the server's reply, which arrives here only as a
                // status.
                val response = taskApi.addInspireCoin(token, params)
                if (response.status == "success") {
                    ApiResult.Success(response)
                } else {
                    ApiResult.Failure(HException(response.errorDetail))
                }
            } catch (exception: Exception) {
                val error = HException()
                error.responseMessage = "当前网络不稳定,请稍后重试"
                if (exception is HttpException) {
                    error.httpCode = exception.code()
                }
                ApiResult.Failure(error)
            }
            emit(result)
        }

    /**
     * 每日福利
     */
    fun getDailyWelfare(token: String): Flow<ApiResult<HttpBaseModel<DailyWelfare>>> = flow {
        val result = try {
            val response = taskApi.dailyWelfare(token)
            // No body and no fixed message; on a thrown exception, the Failure carries just the
            // optional httpCode.
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 获取我的收益
     */
    fun getMyEarnings(token: String): Flow<ApiResult<HttpBaseModel<TaskEarnings>>> = flow {
        val result = try {
            // Same flow as getDailyWelfare: token only, status check, and no responseMessage on a
            // thrown exception.
            val response = taskApi.getMyTaskEarnings(token)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 获取提现类型
     */
    fun getWithdrawalType(token: String): Flow<ApiResult<HttpBaseModel<ArrayList<WithdrawalType>>>> = flow {
        val result = try {
            // The payload is a list of WithdrawalType. A thrown exception gets the fixed message,
            // which cashSelectList below does not set.
            val response = taskApi.getWithdrawalType(token)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 获取提现选项
     */
    fun cashSelectList(token: String): Flow<ApiResult<HttpBaseModel<ArrayList<WithdrawalCashType>>>> = flow {
        val result = try {
            // The payload is a list of WithdrawalCashType. This catch leaves responseMessage
            // unset, so its error text differs from getWithdrawalType's for the same kind of
            // failure.
            val response = taskApi.cashSelectList(token)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 获取金币兑换选项
     */
    fun exchangeCoin(token: String): Flow<ApiResult<HttpBaseModel<ArrayList<ExchangeItem>>>> = flow {
        val result = try {
            // Token only, with a list of ExchangeItem as the payload. getCoinExchangeList below
            // calls a different TaskApi method and sends no token.
            val response = taskApi.exchangeCoin(token)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 获取卡包列表
     */
    fun getCardBag(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<ArrayList<CardBag>>>> = flow {
        val result = try {
            // The body comes from the caller, so any filtering it holds is passed through as is.
            // An empty list is still Success.
            val response = taskApi.getCardList(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 提现
     */
    fun getTaskWithdrawal(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<String>>> = flow {
        val result = try {
            // A thrown exception yields Failure even if the request had already been sent, for
            // example on a read timeout. The Failure says only that no reply was handled here, not
            // that nothing happened.
            val response = taskApi.cashOut(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 金币兑换
     */
    fun coinExchangeAction(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<CoinChangeResult>>> = flow {
        val result = try {
            // On Success, the payload type CoinChangeResult is the same one exchangeCard returns.
            val response = taskApi.getExchangeAmount(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 我的金币收益
     */
    fun getCoinEarnings(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<ArrayList<CoinEarnings>>>> = flow {
        val result = try {
            // Paired with getCashEarnings: both take a body, return a list and set no fixed
            // message on a thrown exception.
            val response = taskApi.getCoinEarningsList(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 我的现金收益
     */
    fun getCashEarnings(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<ArrayList<CashEarnings>>>> = flow {
        val result = try {
            // Differs from getCoinEarnings only in the TaskApi method called and the list element
            // type.
            val response = taskApi.getCashEarningsList(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 获取绑定支付宝参数
     */
    fun getAlipayAuthorParams(token: String): Flow<ApiResult<HttpBaseModel<String>>> = flow {
        val result = try {
            // The String payload is passed on as received. A thrown exception leaves
            // responseMessage unset, so callers fall back on httpCode or HException's own state.
            val response = taskApi.getAlipayAuthor(token)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 在线客服
     */
    fun getPersonService(): Flow<ApiResult<HttpBaseModel<ArrayList<ServiceData>>>> = flow {
        val result = try {
            // No token is sent. This method and getCoinExchangeList are the only ones that call
            // taskApi without one.
            val response = taskApi.getPersonService()
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 获取金币兑换列表
     */
    fun getCoinExchangeList(): Flow<ApiResult<HttpBaseModel<ArrayList<CoinExchangeData>>>> = flow {
        val result = try {
            val response = taskApi.getCoinExchangeList()
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        // flowOn(Dispatchers.IO) on the closing brace moves this block, including the taskApi call
        // and the emit, onto the IO dispatcher while the collector stays in its own context. Only
        // this flow and exchangeCard carry it.
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 广告请求事件上报
     */
    fun requestSmAdEvent(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<Any>>> = flow {
        val result = try {
            // The result is typed HttpBaseModel<Any>, so there is no typed payload and the status
            // is the only outcome. The flow must still be collected for the report to be sent at
            // all.
            val response = taskApi.getAd(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 广告展示事件上报
     */
    fun showSmAdEvent(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<Any>>> = flow {
        val result = try {
            // Same shape as requestSmAdEvent. Each collection sends one report, so collecting it
            // twice for one showing reports twice.
            val response = taskApi.reportAdShow(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 广告点击事件上报
     */
    fun clickSmAdEvent(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<Any>>> = flow {
        val result = try {
            // Same shape as the other ad reports; the body is whatever the caller built for this
            // click.
            val response = taskApi.reportAdClick(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 广告关闭事件上报
     */
    fun dismissSmAdEvent(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<Any>>> = flow {
        val result = try {
            // The last of the four ad reports. All four set the fixed message on a thrown
            // exception and run in the collector's context.
            val response = taskApi.reportAdFinish(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 语音激励视频任务
     */
    fun watchVoiceIncentiveVideo(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<AwardCoinData>>> =
        flow {
            val result = try {
                // Shares the AwardCoinData payload with watchIncentiveVideo but calls a separate
                // TaskApi method.
                val response = taskApi.addVoiceInspireCoin(token, params)
                if (response.status == "success") {
                    ApiResult.Success(response)
                } else {
                    ApiResult.Failure(HException(response.errorDetail))
                }
            } catch (exception: Exception) {
                val error = HException()
                error.responseMessage = "当前网络不稳定,请稍后重试"
                if (exception is HttpException) {
                    error.httpCode = exception.code()
                }
                ApiResult.Failure(error)
            }
            emit(result)
        }

    /**
     * 自动激励视频奖励
     */
    fun awardAutoIncentiveVideo(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<AwardCoinData>>> =
        flow {
            val result = try {
                // Another AwardCoinData reward with its own TaskApi method. Like the other reward
                // flows, it re-sends on every collection.
                val response = taskApi.autoSignInspireCoin(token, params)
                if (response.status == "success") {
                    ApiResult.Success(response)
                } else {
                    ApiResult.Failure(HException(response.errorDetail))
                }
            } catch (exception: Exception) {
                val error = HException()
                error.responseMessage = "当前网络不稳定,请稍后重试"
                if (exception is HttpException) {
                    error.httpCode = exception.code()
                }
                ApiResult.Failure(error)
            }
            emit(result)
        }

    /**
     * 观看补贴视频领取金币
     */
    fun watchAllowanceVideo(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<AwardCoinData>>> =
        flow {
            val result = try {
                // Fourth flow returning AwardCoinData. The handling is identical, so collectors
                // can treat all four results alike.
                val response = taskApi.addAfterMealCoin(token, params)
                if (response.status == "success") {
                    ApiResult.Success(response)
                } else {
                    ApiResult.Failure(HException(response.errorDetail))
                }
            } catch (exception: Exception) {
                val error = HException()
                error.responseMessage = "当前网络不稳定,请稍后重试"
                if (exception is HttpException) {
                    error.httpCode = exception.code()
                }
                ApiResult.Failure(error)
            }
            emit(result)
        }

    /**
     * 使用卡片
     */
    fun useCard(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<Any>>> = flow {
        val result = try {
            // The result is HttpBaseModel<Any>, so success is known only from the status. The body
            // decides which card is used.
            val response = taskApi.useCard(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        emit(result)
    }

    /**
     * 兑换卡片
     */
    fun exchangeCard(token: String, params: RequestBody): Flow<ApiResult<HttpBaseModel<CoinChangeResult>>> = flow {
        val result = try {
            // The other flow with flowOn(Dispatchers.IO). Its result type matches
            // coinExchangeAction, so one handler can read both.
            val response = taskApi.exchangeCard(token, params)
            if (response.status == "success") {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(HException(response.errorDetail))
            }
        } catch (exception: Exception) {
            val error = HException()
            error.responseMessage = "当前网络不稳定,请稍后重试"
            if (exception is HttpException) {
                error.httpCode = exception.code()
            }
            ApiResult.Failure(error)
        }
        // Emitted on the IO dispatcher because of the flowOn below. Collectors still receive the
        // value in their own context.
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * TaskApiInitializer() runs on first access, which is the first collection of any flow here, not
     * construction of the repository. By default lazy synchronizes, so concurrent first
     * collections share one instance.
     */
    val taskApi: TaskApi by lazy { TaskApiInitializer() }
}
