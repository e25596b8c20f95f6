/*
 * Turns task, sign-in, earnings, reward and ad-countdown requests into LiveData updates for the
 * UI. Each public request method launches a coroutine in viewModelScope on Dispatchers.IO and
 * collects a flow from one shared TaskRepository. Results are posted with postValue, so observers
 * get them on the main thread. Some methods unwrap ApiResult.Success into plain data fields and
 * send failures, including a thrown HException, to separate failure fields. Others post the whole
 * ApiResult, so observers must check success themselves, and the ad-event methods discard what
 * they collect.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.HException
import app.http.HttpBaseModel
import com.pridador.video.bean.AwardCoinData
import com.pridador.video.bean.DailyWelfare
import com.pridador.video.bean.DaySignResult
import com.pridador.video.bean.IncentiveTaskData
import com.pridador.video.bean.NewRegister
import com.pridador.video.bean.SigninData
import com.pridador.video.bean.TaskEarnings
import com.pridador.video.bean.TimeDownData
import com.pridador.video.bean.WelfareTaskData
import app.api.result.ApiResult
import com.pridador.video.ui.task.repository.TaskRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * Every field uses lazy with its default synchronized mode, so the first access from an IO
 * coroutine and from the UI both get the same MutableLiveData instance.
 */
class TaskViewModel : ViewModel() {

    /**
     * 收益数据
     */
    val myEarnings by lazy { MutableLiveData<TaskEarnings>() }
    /**
     * Filled by getMyTaskEarnings when the request fails. A failure does not clear the last value
     * in myEarnings.
     */
    val myEarningsFailure by lazy { MutableLiveData<HException>() }

    /**
     * 签到数据
     */
    val dayData by lazy { MutableLiveData<SigninData>() }
    /**
     * 完成每日任务奖励
     */
    val dailyWelfare by lazy { MutableLiveData<DailyWelfare>() }

    /**
     * 新用户注册任务状态
     */
    val newRegister by lazy { MutableLiveData<NewRegister>() }
    /**
     * 新用户注册任务积分
     */
    val newerCoin by lazy { MutableLiveData<String>() }
    /**
     * Filled by getNewCoin when the request fails.
     */
    val newerCoinFail by lazy { MutableLiveData<HException>() }

    /**
     * 签到积分返回结果
     */
    val dailySign by lazy { MutableLiveData<DaySignResult>() }
    /**
     * Filled by daySignIn when the request fails.
     */
    val dailySignFail by lazy { MutableLiveData<HException>() }

    /** 看激励视频积分奖励 */
    val awardCoin by lazy { MutableLiveData<ApiResult<HttpBaseModel<AwardCoinData>>>() }
    /** 激励任务 */
    val incentiveTask by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<IncentiveTaskData>>>>() }
    /** 看激励视频积分奖励  */
    val watchCoin by lazy { MutableLiveData<ApiResult<HttpBaseModel<AwardCoinData>>>() }
    /**
     * Receives the whole ApiResult from watchAllowanceVideo, success or failure alike.
     */
    val allowanceCoin by lazy { MutableLiveData<ApiResult<HttpBaseModel<AwardCoinData>>>() }

    /** 福利任务 */
    val welfareTask by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<WelfareTaskData>>>>() }

    /** 广点通激励视频倒计时 */
    val gdtTime by lazy { MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>>() }

    /** 百度激励视频倒计时 */
    val baiduTime by lazy { MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>>() }

    /** 小米激励视频倒计时 */
    val xiaomiTime by lazy { MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>>() }

    /** 华为激励视频倒计时 */
    val huaWeiTime by lazy { MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>>() }

    /** 小灵犀激励视频倒计时 */
    val xlxTime by lazy { MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>>() }

    /** 快手激励视频倒计时 */
    val ksTime by lazy { MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>>() }

    /** 穿山甲激励视频倒计时 */
    val pangleTime by lazy { MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>>() }

    /**
     * One repository serves every request; it is created the first time any request method runs.
     */
    internal val repository by lazy { TaskRepository() }

    /**
     * Nothing in this class launches in or cancels this scope; it is only handed out through
     * mainScopeOf.
     */
    internal val mainScope by lazy { CoroutineScope(Dispatchers.Main) }

    /** The repository and main scope, for the helper functions beside this class. */
    fun repositoryOf(viewModel: TaskViewModel) = viewModel.repository

    fun mainScopeOf(viewModel: TaskViewModel) = viewModel.mainScope

    /**
     * The same accessors as the member functions, callable as TaskViewModel.repositoryOf(vm)
     * without first holding an instance to call them on.
     */
    companion object {
        fun repositoryOf(viewModel: TaskViewModel) = viewModel.repository

        fun mainScopeOf(viewModel: TaskViewModel) = viewModel.mainScope
    }

    /**
     * 获取我的收益数据
     */
    fun getMyTaskEarnings(token: String) {
        // The block runs off the main thread, so every update inside it uses postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository.getMyEarnings(token).collect {
                    // Only the data field of the response body is posted, not the wrapper.
                    if (it is ApiResult.Success) myEarnings.postValue(it.value.data)
                    if (it is ApiResult.Failure) myEarningsFailure.postValue(it.error)
                }
            } catch (e: HException) {
                // Only HException is caught here; any other exception thrown while collecting ends
                // the coroutine without reaching myEarningsFailure.
                myEarningsFailure.postValue(e)
            }
        }
    }

    /**
     * Follows the same success and failure routing as getMyTaskEarnings, posting the String data
     * to newerCoin and errors to newerCoinFail.
     */
    fun getNewCoin(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository.getNewerCoin(token, body).collect {
                    if (it is ApiResult.Success) newerCoin.postValue(it.value.data)
                    if (it is ApiResult.Failure) newerCoinFail.postValue(it.error)
                }
            } catch (e: HException) {
                newerCoinFail.postValue(e)
            }
        }
    }

    /**
     * 获取新手注册奖励信息
     */
    fun getNewRegister(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only Success is handled; on failure newRegister keeps its previous value and no
            // failure field is posted.
            repository.getNewRegister(token).collect { if (it is ApiResult.Success) newRegister.postValue(it.value.data) }
        }
    }

    /**
     * All seven countdown methods call the same getTaskTimeDown. Only the receiving LiveData
     * differs, so the caller picks the field by choosing the method and must supply the matching
     * request body.
     */
    fun getPangleTime(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getTaskTimeDown(token, body).collect { pangleTime.postValue(it) }
        }
    }

    /** 签到积分统计 */
    fun getSignInDay(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // As in getNewRegister, a failed result is dropped silently and dayData keeps its last
            // value.
            repository.getSignInDay(token).collect { if (it is ApiResult.Success) dayData.postValue(it.value.data) }
        }
    }

    /**
     * 获取福利任务
     */
    fun getWelfareTask(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts the whole ApiResult, so a failure also reaches welfareTask observers.
            repository.getWelfareTask(token).collect { welfareTask.postValue(it) }
        }
    }

    /**
     * The result goes to xlxTime; see getPangleTime.
     */
    fun getXLXTime(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getTaskTimeDown(token, body).collect { xlxTime.postValue(it) }
        }
    }

    /**
     * The result goes to xiaomiTime; see getPangleTime.
     */
    fun getXiaomiTime(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getTaskTimeDown(token, body).collect { xiaomiTime.postValue(it) }
        }
    }

    fun requestSmAdEvent(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // The empty collect is still needed: the flow only runs its request while it is
            // collected, and the emitted result is then thrown away.
            repository.requestSmAdEvent(token, body).collect { }
        }
    }

    fun showSmAdEvent(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // Fire-and-forget like requestSmAdEvent, for the show event.
            repository.showSmAdEvent(token, body).collect { }
        }
    }

    /** 津贴视频播放完毕-奖励津贴 */
    fun watchAllowanceVideo(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts the whole ApiResult, including failures.
            repository.watchAllowanceVideo(token, body).collect { allowanceCoin.postValue(it) }
        }
    }

    fun watchIncentiveVideo(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both watch methods post to watchCoin, so an observer cannot tell which request
            // produced a value. If both post before the main thread runs, postValue delivers only
            // the later one.
            repository.watchIncentiveVideo(token, body).collect { watchCoin.postValue(it) }
        }
    }

    fun watchVoiceIncentiveVideo(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // Shares watchCoin with watchIncentiveVideo; see the note there.
            repository.watchVoiceIncentiveVideo(token, body).collect { watchCoin.postValue(it) }
        }
    }

    /** 激励视频播放完毕-奖励积分 */
    fun awardAutoIncentiveVideo(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts the whole ApiResult to awardCoin, including failures.
            repository.awardAutoIncentiveVideo(token, body).collect { awardCoin.postValue(it) }
        }
    }

    fun clickSmAdEvent(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // Fire-and-forget like requestSmAdEvent, for the click event.
            repository.clickSmAdEvent(token, body).collect { }
        }
    }

    fun daySignIn(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Routes results like getMyTaskEarnings: the unwrapped data goes to dailySign, and
                // both Failure results and a thrown HException go to dailySignFail.
                repository.daySignIn(token, body).collect {
                    if (it is ApiResult.Success) dailySign.postValue(it.value.data)
                    if (it is ApiResult.Failure) dailySignFail.postValue(it.error)
                }
            } catch (e: HException) {
                dailySignFail.postValue(e)
            }
        }
    }

    fun dismissSmAdEvent(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // Fire-and-forget like requestSmAdEvent, for the dismiss event.
            repository.dismissSmAdEvent(token, body).collect { }
        }
    }


    fun getBaiduTime(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // The result goes to baiduTime; see getPangleTime.
            repository.getTaskTimeDown(token, body).collect { baiduTime.postValue(it) }
        }
    }

    fun getDailyWelfare(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only success is posted, and failures leave dailyWelfare unchanged.
            repository.getDailyWelfare(token).collect { if (it is ApiResult.Success) dailyWelfare.postValue(it.value.data) }
        }
    }

    fun getGdtTime(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // The result goes to gdtTime; see getPangleTime.
            repository.getTaskTimeDown(token, body).collect { gdtTime.postValue(it) }
        }
    }

    fun getHuaWeiTime(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // The result goes to huaWeiTime; see getPangleTime.
            repository.getTaskTimeDown(token, body).collect { huaWeiTime.postValue(it) }
        }
    }

    fun getIncentiveTask(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts the whole ApiResult with its task list, including failures.
            repository.getIncentiveTask(token).collect { incentiveTask.postValue(it) }
        }
    }

    fun getKSTime(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // The result goes to ksTime; see getPangleTime.
            repository.getTaskTimeDown(token, body).collect { ksTime.postValue(it) }
        }
    }

}
