/*
 * Hosts the main screen: a ViewPager whose pages and bottom tabs are both built from a JSON tab
 * list kept in preferences, with tab clicks and page changes kept in step. A stored userToken
 * (empty when logged out) decides whether the task layer, the login prompt and the withdraw-tips
 * banner show; EventBus login, logout and tab events change that state later. TaskTimer calls
 * onProgress once per tick. Every appTaskDistanceTime ticks it reports to TaskApi and takes new
 * duration counters from the reply. onCreate also starts carve-up, coin, award-tip, unread-count,
 * ad-order, update and device-ID loads. haveWelfare is reset to false and set true only when
 * setupBottomTabs finds an action-2 tab, so every later haveWelfare check relies on initData
 * running first.
 */
package com.pridador.video.ui.main.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.component.dly.xzzq_ywsdk.YwSDK
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ishumei.smantifraud.SmAntiFraud
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import app.http.HException
import app.http.RetrofitProvider as HttpUtil
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.BottomGuidance
import com.pridador.video.bean.CarveUpInfo
import com.pridador.video.bean.LogoutUser
import com.pridador.video.bean.TaskSchedule
import com.pridador.video.bean.UpgradeAppBean
import com.pridador.video.bean.UserInfo
import com.pridador.video.dy.gromore.OaidHelper
import com.pridador.video.ks.KSFragment
import com.pridador.video.ui.customview.ExitAppDialog
import com.pridador.video.ui.customview.ImageAdDialog
import com.pridador.video.ui.customview.OnlyIconItemView
import com.pridador.video.ui.customview.OnlyTextTab
import com.pridador.video.ui.main.adapter.MainPageAdapter
import com.pridador.video.ui.main.viewmodel.MainViewModel
import com.pridador.video.ui.message.MessageDetailActivity
import com.pridador.video.ui.other.DeepWebViewActivity
import com.pridador.video.ui.other.LoginActivity
import com.pridador.video.ui.other.SplashActivity
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import com.pridador.video.upgrade.UpdateManger
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle4.LifecycleProvider
import com.umeng.analytics.MobclickAgent
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.entity.UpdateEntity
import app.api.TaskApi
import app.bus.EventBus
import app.http.BuildConfig
import app.http.ResultObserver
import app.task.TaskProgressListener
import app.task.TaskTimer
import app.api.result.ApiResult
import app.ui.dialog.CarveUpDialog
import app.ui.dialog.PermissionTipDialog
import app.ui.dialog.UpdateTipsDialog
import app.lib.video.ui.permission.helper.PermissionHelper as PermissionUtil
import app.util.DensityUtil
import app.util.NotificationUtil
import com.jakewharton.rxbinding4.view.clicks
import sdk.init.AdIdConfig
import me.majiajie.pagerbottomtabstrip.NavigationController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity(), TaskProgressListener, OaidHelper.OaidCallback {

    /**
     * Background scope on the IO dispatcher. SupervisorJob keeps one failed launch from cancelling
     * the other, and the handler only prints the exception.
     */
    private val asyncScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
        })
    }

    /**
     * Read fresh from the intent on every access. It yields an empty string when the extra is
     * absent or after clearKsUrl has blanked it.
     */
    val ksUrl: String
        get() {
            return intent.getStringExtra("ksurl") ?: ""
        }

    /**
     * An empty token means logged out. Nearly every branch below that calls the API or opens a web
     * page checks this first.
     */
    private var userToken by Preference("userToken", "", "userInfo")
    private var userInfoJson by Preference("userInfo", "", "userInfo")
    /**
     * Default tab list of five entries with actions 0 to 4, where only the action-2 entry asks for
     * the large icon. setupBottomTabs parses whatever this preference currently holds.
     */
    private var mainBottomTab by Preference(
        "main_bottom_tab",
        "[\n      {\n        \"action\": 0,\n        \"icon\": \"http://img.example/img/20190820/拍摄@3x-1566297125246.png\",\n        \"name\": \"首页\",\n        \"selectedIcon\": \"\",\n        \"useLargeIcon\": 0\n      },\n      {\n        \"action\": 1,\n        \"icon\": \"http://img.example/img/20190820/拍摄@3x-1566297125246.png\",\n        \"name\": \"关注\",\n        \"selectedIcon\": \"\",\n        \"useLargeIcon\": 0\n      },\n      {\n        \"action\": 2,\n        \"icon\": \"http://img.example/img/20190820/拍摄@3x-1566297125246.png\",\n        \"name\": \"拍摄\",\n        \"selectedIcon\": \"\",\n        \"useLargeIcon\": 1\n      },\n      {\n        \"action\": 3,\n        \"icon\": \"http://img.example/img/20190820/拍摄@3x-1566297125246.png\",\n        \"name\": \"消息\",\n        \"selectedIcon\": \"\",\n        \"useLargeIcon\": 0\n      },\n      {\n        \"action\": 4,\n        \"icon\": \"http://img.example/img/20190820/拍摄@3x-1566297125246.png\",\n        \"name\": \"我的\",\n        \"selectedIcon\": \"\",\n        \"useLargeIcon\": 0\n      }\n    ]"
    )

    /**
     * Filled by ensureDeviceId on every resume and appended as deviceModel to the lottery URLs.
     */
    private var deviceId by Preference("deviceId", "")

    /**
     * Set true right after the channel report is issued, whatever its outcome, so later launches
     * skip the report.
     */
    private var reportChannel by Preference("ReportChannel", false)

    private val apiTask: TaskApi by lazy {
        HttpUtil.Companion.createService(TaskApi::class.java)
    }

    private val mainViewModel: MainViewModel by viewModels()
    private val otherViewModel: OtherViewModel by viewModels()
    private lateinit var bottomTabController: NavigationController
    private var userInfo: UserInfo? = null
    /**
     * Gson type used to turn the stored userInfo JSON back into a UserInfo.
     */
    private val type: Type by lazy {
        object : TypeToken<UserInfo>() {}.type
    }

    /**
     * Sent as the "major" body of getDurationInfo. No entries are put into it in this class.
     */
    private val majorTaskParams by lazy {
        hashMapOf<String, Any>()
    }

    /**
     * Gets the SmAntiFraud device id before each welfare report in onProgress.
     */
    private val majorReportParams by lazy {
        hashMapOf<String, Any>()
    }
    /**
     * Carries shadeId of the carve-up info when its type is 1.
     */
    private val majorCoinParams by lazy {
        hashMapOf<String, Any>()
    }
    private val majorSignParams by lazy {
        hashMapOf<String, Any>()
    }

    /**
     * Disposed on logout if present; nothing in this class assigns it.
     */
    private var progressDisposable: Disposable? = null
    private var scheduleDisposable: Disposable? = null
    /**
     * True only while the last server reply showed duration still below totalDuration.
     * onPageSelected uses it to decide whether the task layer shows.
     */
    private var taskInProgress = false
    /**
     * duration counts completed watch cycles and totalDuration is the server's limit.
     * progressSeconds counts ticks inside the current cycle.
     */
    private var duration = 0
    private var totalDuration = 0
    private var progressSeconds = 0
    private val settingDialog: PermissionTipDialog by lazy {
        PermissionTipDialog(this@MainActivity)
    }

    private val imageAdDialog: ImageAdDialog by lazy {
        ImageAdDialog(this)
    }

    /**
     * onExit calls the superclass back handling directly, because the override below would just
     * show this dialog again.
     */
    private val exitAppDialog: ExitAppDialog by lazy {
        ExitAppDialog(this).apply {
            exitListener = object : ExitAppDialog.ExitListener {
                override fun onExit() {
                    super@MainActivity.onBackPressed()
                }
            }
        }
    }

    private val carveUpDialog: CarveUpDialog by lazy {
        CarveUpDialog(this).apply {
            setCallback(object : CarveUpDialog.CarveUpCallback {
                override fun onClose() {
                    dismiss()
                    // The close request goes to the server only when logged in. Logged-out users
                    // just get the dialog dismissed.
                    if (userToken.isNotEmpty()) {
                        mainViewModel.closeCarveUp(userToken)
                    }
                }

                override fun onCoverClick() {
                    if (userToken.isEmpty()) {
                        LoginActivity.launch(this@MainActivity)
                    } else {
                        // carveUpInfo is set by the observer in onCreate only when showStatus is
                        // 1. While it is null, a cover tap does nothing and the dialog stays open.
                        val info = carveUpInfo
                        if (info != null) {
                            // Type 1 requests a coin reward, and the reply arrives through the
                            // coinInfo observer, which shows the reward dialog. Type 2 opens a web
                            // page instead.
                            if (info.type == 1) {
                                majorCoinParams["shadeId"] = info.id
                                mainViewModel.loadCarveUpCoin(
                                    userToken, PostJsonBodyBuilder().addParam(
                                        "major", majorCoinParams
                                    ).toRequestBody()
                                )
                            } else if (info.type == 2) {
                                val url = if (info.redirectUrl.contains("?")) {
                                    info.redirectUrl + "&uToken=" + userToken
                                } else {
                                    info.redirectUrl + "?uToken=" + userToken
                                }
                                DeepWebViewActivity.start(
                                    this@MainActivity, info.name, url
                                )
                            }
                            // Reached for any non-null info, including types other than 1 and 2.
                            // The dialog is dismissed and marked closed for the user either way.
                            dismiss()
                            if (userToken.isNotEmpty()) {
                                mainViewModel.closeCarveUp(userToken)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Confirm opens the system notification settings. Cancel moves straight on to the update
     * check.
     */
    private val notifySettingDialog: PermissionTipDialog by lazy {
        PermissionTipDialog(this, "美视需要通知权限，用于显示最新动态").apply {
            setCallback(object : PermissionTipDialog.PermissionCallback {
                override fun onConfirm() {
                    NotificationUtil.openNotificationSettings(this@MainActivity)
                }

                override fun cancel() {
                    checkAppUpdate()
                }
            })
        }
    }

    /**
     * Last page reported by onPageSelected. updateTaskLayer reads it to decide whether the layer
     * may show.
     */
    private var currentPage = 0

    private var videoTips by Preference("video_tips", false)

    /**
     * Number of progress ticks in one reward cycle. It is 30 for the "com.cylara.video" package
     * and 60 for every other package name.
     */
    private val appTaskDistanceTime: Float by lazy {
        if (packageName == "com.cylara.app") 60.0f else if (packageName == "com.cylara.video") 30.0f else 60.0f
    }

    /**
     * Lets EventBus subscriptions in bindObservers end automatically at ON_DESTROY.
     */
    private val loginLifecycle: LifecycleProvider<Lifecycle.Event> by lazy {
        AndroidLifecycle.createLifecycleProvider(this)
    }
    private var smDeviceId = ""

    private var haveWelfare by Preference("haveWelfare", false)
    private var carveUpInfo: CarveUpInfo? = null

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.color_transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Cleared before initData so it reflects only the current tab list. setupBottomTabs turns
        // it back on when an action-2 tab exists.
        haveWelfare = false
        postSplashEvent()
        MobclickAgent.onEvent(this, "tuijian_tab")

        initData()
        // Gson returns null for an empty string, so a logged-out user leaves userInfo null.
        userInfo = Gson().fromJson(userInfoJson, type)
        mainViewModel.loadCarveUpInfo(userToken)
        // Must follow initData, because bindObservers and the event handlers use
        // bottomTabController, which setupBottomTabs creates.
        bindObservers()
        checkAppUpdate()
        // A HomeTabEvent from anywhere jumps both the tab bar and the pager to the first page
        // without animation.
        EventBus.getInstance().toObservable(HomeTabEvent::class.java)
            .compose(lifecycleTransformer())
            .subscribe {
                bottomTabController.setSelect(0)
                vp_viewpager.setCurrentItem(0, false)
            }

        // This activity becomes the timer's only listener. onDestroy clears it so ticks stop
        // reaching a destroyed activity.
        TaskTimer.getInstance().listener = this
        bindClickListeners()


        if (haveWelfare)
            loadTaskSchedule()

        // The latest show flag is stored for onPageSelected. Showing also requires a welfare tab,
        // but hiding always applies.
        EventBus.getInstance().toObservable(TaskLayerEvent::class.java)
            .compose(lifecycleTransformer())
            .subscribe {
                withdrawTipsEnabled = it.show
                if (it.show) {
                    if (haveWelfare) layout_withdraw_tips.visibility = View.VISIBLE
                } else {
                    layout_withdraw_tips.visibility = View.INVISIBLE
                }
            }

        // Only a successful reply with showStatus 1 replaces carveUpInfo and loads its cover. Any
        // other reply keeps the previous value.
        mainViewModel.carveUpInfo.observe(this) {
            if (it == null)
                return@observe
            if (it is ApiResult.Success) {
                if (it.data.data?.showStatus == 1) {
                    carveUpInfo = it.data.data
                    carveUpDialog.loadCover(carveUpInfo?.imgUrl)
                }
            }
        }

        // A successful coin reply with data opens the reward dialog with its coinCount. Failures
        // are ignored.
        mainViewModel.coinInfo.observe(this) {
            if (it == null)
                return@observe
            if (it is ApiResult.Success) {
                val coinInfo = it.data.data
                if (coinInfo != null) {
                    imageAdDialog.showRewardDialog(coinInfo.coinCount)
                }
            }
        }
        // The award-tips observer exists only with a welfare tab, although the load is always
        // requested. Without the tab, the result has no observer in this class.
        if (haveWelfare)
            observeAwardTips()
        mainViewModel.loadAwardTips()

        // The device id is read after a 3 s delay, and the channel report is sent only once,
        // guarded by reportChannel.
        asyncScope.launch {
            delay(3000)
            smDeviceId = SmAntiFraud.getDeviceId()
            if (!reportChannel) {
                val major = hashMapOf<String, Any>()
                major["deviceId"] = smDeviceId
                otherViewModel.repostSMChannel(
                    PostJsonBodyBuilder()
                        .addParam("major", major)
                        .toRequestBody()
                )
                reportChannel = true
            }

        }

        mainViewModel.loadUserData(userToken)
        // There are three paths here. With no cached cert, it is fetched first. With a cached cert
        // and cached OAID, the OAID is pushed to YwSDK directly. Otherwise OaidHelper is asked for
        // IDs, which come back in onDeviceIds.
        asyncScope.launch {
            if (userInfo != null) {
                YwSDK.refreshMediaUserId(userInfo?.userId.toString())
            }
            if (certpemInfo.isEmpty()) {
                otherViewModel.getCertPem()
            } else {
                if (oaidInfo.isNotEmpty()) {
                    YwSDK.refreshOaid(oaidInfo)
                } else {
                    oaidHelper.getDeviceIds(this@MainActivity, certpemInfo)
                }
            }
        }

        // A fetched cert is cached in preferences and immediately used to request device IDs. An
        // empty or failed result stops here.
        otherViewModel.certPemInfo.observe(this@MainActivity) {
            if (it == null)
                return@observe
            if (it is ApiResult.Success) {
                certpemInfo = it.data.data ?: ""
                if (certpemInfo.isNotEmpty()) {
                    oaidHelper.getDeviceIds(this@MainActivity, certpemInfo)
                }
            }
        }
    }

    /**
     * Both disposables are disposed if still active, and this activity is detached from TaskTimer.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loopDisposable != null) {
            if (!loopDisposable!!.isDisposed) {
                loopDisposable!!.dispose()
            }
        }
        if (tickDisposable != null) {
            if (!tickDisposable!!.isDisposed) {
                tickDisposable!!.dispose()
            }
        }
        TaskTimer.getInstance().listener = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded to PermissionUtil, which handles each request code.
        PermissionUtil.handleResult(this, requestCode, grantResults)
    }

    /**
     * Builds the tabs and pager. It also sets the videoTips preference once, so it is true from
     * the first launch on.
     */
    private fun initData() {
        setupBottomTabs()
        if (!videoTips) {
            videoTips = true
        }
    }

    private var withdrawTipsEnabled = true

    /**
     * Each parsed entry adds a tab in list order. Its list position is the index used for both the
     * controller and the pager.
     */
    private fun setupBottomTabs() {
        val list: ArrayList<BottomGuidance> = Gson().fromJson(
            mainBottomTab, object : TypeToken<ArrayList<BottomGuidance>>() {}.type
        )
        val builder = tab.custom()

        list.forEachIndexed { index, bottomGuidance ->
            if (bottomGuidance.action == 0 || bottomGuidance.action == 1 || bottomGuidance.action == 4 || bottomGuidance.action == 5) {
                val tabView = OnlyTextTab(this, bottomGuidance.name)
                tabView.layoutRoot.setOnClickListener {
                    bottomTabController.setSelect(index)
                    vp_viewpager.setCurrentItem(index, false)
                }
                builder.addItem(tabView)
            } else if (bottomGuidance.action == 3) {
                val tabView = OnlyTextTab(this, bottomGuidance.name)
                // Action 3 also gets a text tab. Clicks arriving within one second of the previous
                // one are dropped.
                tabView.layoutRoot.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)//一秒钟
                    .subscribe {
                        bottomTabController.setSelect(index)
                        vp_viewpager.setCurrentItem(index, false)
                    }
                builder.addItem(tabView)
            } else if (bottomGuidance.action == 2) {
                // Only an action-2 entry turns the welfare features on. It is drawn as a two-state
                // icon instead of text.
                haveWelfare = true
                val tabView = OnlyIconItemView(this).initialize(
                    R.drawable.img_lucky_bag, R.drawable.img_locky_uncheck_bag
                )
                tabView.addClickListener {
                    bottomTabController.setSelect(index)
                    vp_viewpager.setCurrentItem(index, false)
                }
                builder.addItem(tabView)
            }
        }
        bottomTabController = builder.enableAnimateLayoutChanges().build()
        // The adapter receives the full parsed list, so page count equals list size.
        val adapter = MainPageAdapter(supportFragmentManager, list.size, list)
        vp_viewpager.adapter = adapter
        // A limit of 4 keeps up to four pages on each side alive, so with five pages none is
        // destroyed when switching.
        vp_viewpager.offscreenPageLimit = 4
        vp_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Logged in, the task layer shows only on page 0 or 1 while a task runs and a welfare
            // tab exists. Logged out, the login prompt shows only on page 0. For example, a
            // logged-out user on page 1 sees neither.
            override fun onPageSelected(position: Int) {
                currentPage = position
                if (userToken.isNotEmpty()) {
                    if ((currentPage == 0 || currentPage == 1) && taskInProgress && haveWelfare) {
                        layout_task_layer.visibility = View.VISIBLE
                    } else {
                        layout_task_layer.visibility = View.GONE
                    }
                } else {
                    if (currentPage == 0 && haveWelfare) {
                        layout_money_task.visibility = View.VISIBLE
                    } else {
                        layout_money_task.visibility = View.GONE
                    }
                }
                // The withdraw banner can reappear only on page 0, and only if tips loaded, the
                // last TaskLayerEvent allowed it, and welfare exists. Any other page hides it.
                if (position == 0) {
                    if (withdrawTipsList.isNotEmpty() && withdrawTipsEnabled && haveWelfare)
                        layout_withdraw_tips.visibility = View.VISIBLE
                } else {
                    layout_withdraw_tips.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Filled by observeAwardTips. It is appended on each successful reply and never cleared.
     */
    private val withdrawTipsList by lazy {
        arrayListOf<String>()
    }

    private fun bindClickListeners() {
        // The task layer always jumps to index 2, where the default tab list places its action-2
        // entry.
        layout_task_layer.setOnClickListener {
            bottomTabController.setSelect(2)
            vp_viewpager.setCurrentItem(2, false)
        }
        layout_money_task.setOnClickListener {
            LoginActivity.launch(this@MainActivity)
        }
        // Logged out, this does nothing. Otherwise it opens the lottery page. The
        // "com.cylara.video" package uses its own URL, and other packages pick the test or live
        // URL from BuildConfig.ISDEBUG.
        layout_withdraw_tips.setOnClickListener {
            if (packageName == "com.cylara.video") {
                if (userToken.isNotEmpty())
                    DeepWebViewActivity.start(
                        this@MainActivity,
                        "抽奖",
                        "http://h5.example/lottery_video" +
                                "?uToken=" + userToken + "&deviceModel=" + deviceId
                    )
            } else {
                if (userToken.isNotEmpty())
                    DeepWebViewActivity.start(
                        this@MainActivity,
                        "抽奖",
                        if (BuildConfig.ISDEBUG) "http://h5.example/lotterytest/" +
                                "?uToken=" + userToken + "&deviceModel=" + deviceId
                        else "http://h5.example/lottery" +
                                "?uToken=" + userToken + "&deviceModel=" + deviceId
                    )
            }
        }
        // Tapping any scrolling tip acts like tapping the whole banner.
        atv_withdraw_tips.setOnItemClickListener({
            layout_withdraw_tips.performClick()
        })
    }

    /**
     * Runs once per TaskTimer tick. Only the tick count is used, not the arguments.
     */
    override fun onProgress(seconds: Int, timeMillisFromLastTime: Long) {
        // This also fires when both counters are still 0 before any schedule has loaded. The
        // fragment is told to hide and no progress is counted.
        if (duration >= totalDuration) {
            //观看次数到达上限
            EventBus.getInstance().post(KSFragment.KSFragmentVisibleEvent(false))
            return
        }
        progressSeconds++
        cpb_task_progress.setProgressPersent(progressSeconds / appTaskDistanceTime)
        // On the 30th tick with a 30-tick cycle, the count resets to 0 and duration is bumped
        // before the report. The server reply then overwrites duration.
        if (progressSeconds == appTaskDistanceTime.toInt()) {
            progressSeconds = 0
            duration++
            majorReportParams["deviceId"] = smDeviceId
            apiTask.addDailyWelfare(
                userToken, PostJsonBodyBuilder()
                    .addParam("major", majorReportParams)
                    .toRequestBody()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer())
                .subscribe(object : ResultObserver<TaskSchedule>() {
                    override fun onSuccess(t: TaskSchedule?) {
                        if (t != null) {
                            // While the server limit is still above the finished count, the
                            // counters are taken from the reply and the bar restarts at 0.
                            // Otherwise the task ends, the layer hides and the counters reset.
                            if (t.totalDuration > t.duration) {
                                taskInProgress = true
                                duration = t.duration
                                totalDuration = t.totalDuration
                                EventBus.getInstance().post(KSFragment.KSFragmentVisibleEvent(true))
                                cpb_task_progress.setProgressPersent(0f)
                            } else {
                                taskInProgress = false
                                EventBus.getInstance().post(KSFragment.KSFragmentVisibleEvent(false))
                                updateTaskLayer(false)
                            }
                            // The coin gain animates in both branches, so the final cycle also
                            // shows its reward.
                            showTaskCoinAnimation("+" + t.coinCount)
                        }
                    }

                    // Failure stops the task flag but leaves duration and totalDuration as they
                    // were.
                    override fun onFailure(e: HException) {
                        taskInProgress = false
                    }

                })
        }
    }

    private fun showTaskCoinAnimation(coin: String) {
        tv_task_coin.visibility = View.VISIBLE
        tv_task_coin.text = coin
        // Over 600 ms the coin label floats 30 dp up from its rest position, then hides at the
        // end. Each run starts again from 0.
        val animator = ObjectAnimator.ofFloat(
            tv_task_coin,
            "translationY",
            0f,
            -DensityUtil.DpConverter.dp2px(30.0f).toFloat()
        )
        animator.duration = 600L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                tv_task_coin.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10001 re-runs the update check on return.
        if (requestCode == 10001) {
            checkAppUpdate()
        }
    }

    override fun onBackPressed() {
        // Back never closes the activity directly. Leaving happens only through the exit dialog's
        // onExit.
        exitAppDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but does work only until a device id has been stored.
        ensureDeviceId()
    }

    /**
     * Showing is allowed only on page 0. Hiding also resets the bar and both counters, so
     * onProgress stops counting at its first guard.
     */
    private fun updateTaskLayer(show: Boolean) {
        if (show) {
            if (currentPage == 0)
                layout_task_layer.visibility = View.VISIBLE
            else
                layout_task_layer.visibility = View.GONE
        } else {
            layout_task_layer.visibility = View.GONE
            cpb_task_progress.setProgressPersent(0f)
            duration = 0
            totalDuration = 0
        }
    }

    /**
     * Does nothing when logged out. Otherwise the reply decides whether a task is running.
     */
    private fun loadTaskSchedule() {
        if (userToken.isEmpty()) {
            return
        }
        apiTask.getDurationInfo(
            userToken,
            PostJsonBodyBuilder()
                .addParam("major", majorTaskParams)
                .toRequestBody()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleTransformer())
            .subscribe(object : ResultObserver<TaskSchedule>() {
                override fun onSuccess(t: TaskSchedule?) {
                    if (t != null) {
                        // Equal counts mean the day's limit is reached, so nothing is shown. Any
                        // other pair starts the task with the server's counters.
                        if (t.duration == t.totalDuration) {
                            taskInProgress = false
                        } else {
                            taskInProgress = true
                            duration = t.duration
                            totalDuration = t.totalDuration
                            // The argument is always true in this branch, so the layer appears
                            // only if page 0 is current.
                            updateTaskLayer(t.duration != t.totalDuration)
                            EventBus.getInstance().post(KSFragment.KSFragmentVisibleEvent(true))
                        }
                    }
                }

                override fun onFailure(e: HException) {
                    taskInProgress = false
                }

            })
    }

    private var loopDisposable: Disposable? = null
    private var tickDisposable: Disposable? = null

    private fun scheduleLoop() {}

    fun clearKsUrl() {
        // The extra is blanked rather than removed, so ksUrl returns an empty string afterwards.
        intent.putExtra("ksurl", "")
    }

    private fun bindObservers() {
        // Initial login-prompt state. It is hidden when logged in and shown only with a welfare
        // tab when logged out.
        if (userToken.isNotEmpty()) {
            layout_money_task.visibility = View.GONE
        } else {
            if (haveWelfare)
                layout_money_task.visibility = View.VISIBLE
        }
        // On login, the prompt is hidden, the task schedule and main status reload, and YwSDK gets
        // the new user id.
        EventBus.getInstance().toObservable(UserInfo::class.java)
            .compose(loginLifecycle.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe {
                layout_money_task.visibility = View.GONE
                userInfo = it
                if (haveWelfare)
                    loadTaskSchedule()
                refreshMainData()
                mainViewModel.loadUserData(userToken)
                YwSDK.refreshMediaUserId(it.userId.toString())

            }

        // On logout, the view returns to the first page, the message badge clears, progress state
        // resets, and the fragment is told to hide.
        EventBus.getInstance().toObservable(LogoutUser::class.java)
            .compose(loginLifecycle.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe {
                if (haveWelfare)
                    layout_money_task.visibility = View.VISIBLE
                bottomTabController.setSelect(0)
                vp_viewpager.setCurrentItem(0, false)
                userInfo = null
                // The five-tab check keeps index 3 valid before touching its badge.
                if (bottomTabController.itemCount >= 5) {
                    bottomTabController.setHasMessage(3, false)
                }
                progressDisposable?.let {
                    if (!it.isDisposed) it.dispose()
                }
                scheduleDisposable?.let {
                    if (!it.isDisposed) it.dispose()
                }
                progressSeconds = 0
                if (haveWelfare)
                    updateTaskLayer(false)
                EventBus.getInstance().post(KSFragment.KSFragmentVisibleEvent(false))
            }

        refreshMainData()
        // The count is shown on tab 3. For example, "99+" shows 100, "0" removes the badge and "7"
        // shows 7. A null number shows 0.
        mainViewModel.unreadMessageCount.observe(this@MainActivity) { result ->
            if (result is ApiResult.Success) {
                val data = result.data.data?.number
                if (bottomTabController.itemCount >= 5) {
                    bottomTabController.setHasMessage(3, true)
                    if (data == "99+") {
                        bottomTabController.setMessageNumber(3, 100)
                    } else if (data == "0") {
                        bottomTabController.setHasMessage(3, false)
                    } else {
                        bottomTabController.setMessageNumber(3, data?.toInt() ?: 0)
                    }
                }
            }
        }


        // Submitting from the message detail screen refreshes the main status.
        EventBus.getInstance().toObservable(MessageDetailActivity.SubmitSuccessEvent::class.java)
            .compose(loginLifecycle.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe {
                refreshMainData()
            }

        // Requests the advertiser order for the image-ad and exit dialogs.
        otherViewModel.getSignInImageAdSort(
            PostJsonBodyBuilder()
                .addParam("major", majorSignParams)
                .toRequestBody()
        )
        otherViewModel.signInImageAdList.observe(this@MainActivity) { result ->
            if (result is ApiResult.Success) {
                val data = result.data.data
                // Both dialogs get the same advertiser-code order and reload the ad at their
                // current index. An empty or failed result keeps their old order.
                if (!data.isNullOrEmpty()) {
                    imageAdDialog.sortSignAd.clear()
                    exitAppDialog.sortSignAd.clear()
                    data.forEach {
                        imageAdDialog.sortSignAd.add(it.advertiserCode)
                        exitAppDialog.sortSignAd.add(it.advertiserCode)
                    }
                    imageAdDialog.loadAdAt(imageAdDialog.position)
                    exitAppDialog.loadAdAt(exitAppDialog.adIndex)
                }
            }
        }
    }

    @SuppressLint("HardwareIds")
    private fun ensureDeviceId() {
        if (deviceId.isEmpty()) {
            val rawDeviceId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (rawDeviceId == null || rawDeviceId.isEmpty())
                deviceId = UUID.randomUUID().toString()
            else
                deviceId = rawDeviceId
        }
    }

    /**
     * Cert and device-ID values cached across launches. A non-empty cert or OAID skips the
     * matching fetch in onCreate.
     */
    private var certpemInfo by Preference("oaid_cert_pem", "")
    private var oaidInfo by Preference("oaid_info", "")
    private var aaidInfo by Preference("aaid_info", "")
    private var vaidInfo by Preference("vaid_info", "")
    private val oaidHelper: OaidHelper by lazy {
        OaidHelper(this)
    }

    /**
     * Nothing is stored unless a non-empty OAID arrives. The preference writes and YwSDK refresh
     * run on the calling thread, while AdIdConfig init is posted to the main thread.
     */
    override fun onDeviceIds(ids: String?, oaid: String?, aaid: String?, vaid: String?) {
        if (!oaid.isNullOrEmpty()) {
            oaidInfo = oaid
            aaidInfo = aaid ?: ""
            vaidInfo = vaid ?: ""
            YwSDK.refreshOaid(oaid)
            runOnUiThread {
                AdIdConfig.initFromContext(this@MainActivity)
            }
        }
    }

    private fun openAppSettings() {
        // The callback is attached only the first time, and later calls just show the dialog.
        // Confirm opens this app's system settings page under request code 2000.
        if (settingDialog.getCallback() == null) {
            settingDialog.setCallback(object : PermissionTipDialog.PermissionCallback {
                override fun onConfirm() {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.parse("package:$packageName")
                    intent.data = uri
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    startActivityForResult(intent, 2000)
                }

                override fun cancel() {

                }
            })
        }
        settingDialog.show()
    }

    private fun postSplashEvent() {
        // Tells SplashActivity listeners that the main screen has started.
        EventBus.getInstance().post(SplashActivity.FinishEvent())
    }

    private fun refreshMainData() {
        // Logged-out users trigger no request.
        if (userToken.isNotEmpty()) {
            mainViewModel.loadMainStatus(userToken)
        }
    }

    private fun observeAwardTips() {
        // Successful tips are appended to the list, and a non-empty list starts the auto-scrolling
        // banner. An empty success or a failure hides it.
        mainViewModel.awardTips.observe(this) {
            if (it is ApiResult.Success) {
                it.data.data?.let { data ->
                    data.forEach { item ->
                        withdrawTipsList.add(item.description)
                    }
                }
                if (withdrawTipsList.isNotEmpty()) {
                    atv_withdraw_tips.setTextList(withdrawTipsList)
                    atv_withdraw_tips.startAutoScroll()
                    layout_withdraw_tips.visibility = View.VISIBLE
                } else
                    layout_withdraw_tips.visibility = View.INVISIBLE
            }
            if (it is ApiResult.Failure) {
                layout_withdraw_tips.visibility = View.INVISIBLE
            }
        }
    }

    private val updateTipsDialog by lazy {
        // Confirm opens the market page for the fixed "com.cylara.app" package name.
        UpdateTipsDialog(this).apply {
            listener = object : UpdateTipsDialog.ConfirmListener {
                override fun onConfirm() {
                    openMarket("com.cylara.app")
                }
            }
        }
    }

    private fun openMarket(appPkg: String) {
        // Any exception from building or starting the intent, such as no app handling market
        // links, is printed and swallowed.
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return
            }
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkAppUpdate() {
        // The listener is replaced on each call, so only the latest callback reacts to a result.
        val updateManger = UpdateManger.getInstance(this)
        updateManger.setListener(object : UpdateManger.UpdateCallback {
            override fun showUpgrade(result: UpgradeAppBean) {
                // Other packages always go through XUpdate, and the type "force" makes it
                // mandatory. The "com.cylara.app" package uses XUpdate only for forced updates,
                // otherwise the market-based tips dialog.
                if (packageName != "com.cylara.app") {
                    val updateEntity = UpdateEntity()
                    updateEntity.downloadUrl = result.updateData.downlink
                    updateEntity.isHasUpdate = true
                    updateEntity.isForce = result.updateData.type == "force"
                    updateEntity.updateContent = result.updateData.desc
                    updateEntity.versionName = result.updateData.version
                    XUpdate.newBuild(this@MainActivity)
                        .b(result.updateData.type != "force")
                        .build().update(updateEntity)
                } else if (result.updateData.type == "force") {
                    val updateEntity = UpdateEntity()
                    updateEntity.downloadUrl = result.updateData.downlink
                    updateEntity.isHasUpdate = true
                    updateEntity.isForce = result.updateData.type == "force"
                    updateEntity.updateContent = result.updateData.desc
                    updateEntity.versionName = result.updateData.version
                    XUpdate.newBuild(this@MainActivity)
                        .b(result.updateData.type != "force")
                        .build().update(updateEntity)
                } else {
                    updateTipsDialog.show(
                        "是否升级到" + result.updateData.version + "版本？",
                        result.updateData.desc
                    )
                }
            }

            override fun onCheckFinished(hasUpdate: Boolean, force: Boolean) {
            }

            override fun onError() {
            }
        })
        // A new check starts only when none is already running. Repeated calls while one is in
        // flight just swap the listener.
        if (!updateManger.isRequesting) {
            updateManger.startCheck(
                false, this
            )
        }
    }

    /**
     * Posted to return to the first tab.
     */
    class HomeTabEvent

    /**
     * Its show flag sets whether the withdraw-tips banner may be visible.
     */
    class TaskLayerEvent(val show: Boolean)

    class FinishEvent
}
