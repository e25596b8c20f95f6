/*
 * Runs the launch screen. It plays a short logo and slogan animation and fetches tab and ad
 * settings in the background. After a fixed delay it either opens the privacy screen or works
 * through an ordered list of splash-ad networks before opening MainActivity. The order arrives
 * through the view model's splashAdList into sortAd, and adIndex is the shared cursor that each
 * network's failure callback advances before calling loadSortedAd again. The resumed flag connects
 * the lifecycle to ad dismissal, so leaving for an ad's target and coming back still ends on the
 * main screen.
 */
package com.pridador.video.ui.other

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.ads.TtAdHelper
import app.api.AdApi
import app.api.ChannelApi
import app.api.CollectApi
import app.api.result.ApiResult
import app.bus.EventBus
import app.http.ResultObserver
import app.http.RetrofitProvider
import app.util.DensityUtil
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.google.gson.Gson
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.splash.SplashView
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import app.http.HException
import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import com.cylara.video.R
import com.pridador.video.bean.ADInfo
import com.pridador.video.bean.ADStatusData
import com.pridador.video.bean.MainBottomTab
import com.pridador.video.bean.RecUserData
import com.pridador.video.config.Constant
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.internal.CancelAdapt

/**
 * CancelAdapt marks this activity so the AutoSize library leaves its screen density unadapted.
 */
class SplashActivity : BaseActivity(), CancelAdapt {
    /**
     * Stays null unless onCreate finds privacy already agreed; only loadPangleSplash uses it.
     */
    private var adNative: TTAdNative? = null
    private var pangleAd: TTSplashAd? = null
    /**
     * Set false in onPause and true on each onResume. tryGoToMain uses it as a latch: while
     * paused, a dismissal only arms it, and the next onResume then navigates.
     */
    private var resumed = false
    /**
     * Position in sortAd of the network being tried. Each failure path adds one before calling
     * loadSortedAd, so failures walk the list in order.
     */
    private var adIndex = 0
    /**
     * Set just before the "baidu" entry loads, so onDestroy touches the lazy baiduSplashAd only
     * when it has already been created.
     */
    private var baiduLoading = false
    /**
     * Set once the "hw" ad loads; onRestart then goes straight to the main screen.
     */
    private var hwAdLoaded = false

    private val gson: Gson by lazy { Gson() }
    /**
     * Holds the JSON of the tab config's guidance field, persisted through Preference.
     */
    private var mainBottomTab: String by Preference("main_bottom_tab", "")
    /**
     * Read and cleared by goToMain only when playParams has entries.
     */
    private var isFirstInstall: Boolean by Preference("isFirstInstall",true)
    private val focusApi: CollectApi by lazy { RetrofitProvider.create(CollectApi::class.java) }
    /**
     * Read from the "userInfo" preference store. When empty, the launchApp and rec-user requests
     * are skipped; ad error reports send it as it is.
     */
    private var userToken: String by Preference("userToken", "", "userInfo")
    /**
     * True only when getAdStatus lists "pangle" with status 1; false when that entry is missing.
     */
    private var pangolin: Boolean by Preference("ad_pangolin", false)
    private val commonApi: AdApi by lazy { RetrofitProvider.create(AdApi::class.java) }
    /**
     * Decides both whether adNative is created in onCreate and whether checkPrivacy loads ads or
     * opens the privacy screen.
     */
    private var isAgreePrivacy by Preference("isAgreePrivacy", false)
    /**
     * Default order is just "pangle"; it is replaced only by a non-empty server list, so it never
     * becomes empty.
     */
    private val sortAd: ArrayList<String> by lazy { arrayListOf("pangle") }
    private val otherViewModel: OtherViewModel by viewModels()
    /**
     * Sent as the "major" body of getSplashAdSort to ask for the launch-position ad order.
     */
    private val majorAdParams: HashMap<String, Any> by lazy {
        HashMap<String, Any>().apply {
            put("code", "launch")
        }
    }
    /**
     * One map reused by every failure callback, which clears it and refills code, name,
     * description and position before reporting.
     */
    private val adErrorReport: HashMap<String, Any> by lazy {
        HashMap<String, Any>()
    }
    /**
     * goToMain reads it; while it is empty, the plain MainActivity launch is used.
     */
    private val playParams: HashMap<String, String> by lazy {
        HashMap<String, String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The ad SDK's native loader is created only after consent, before any ad is requested.
        if (isAgreePrivacy) adNative = TtAdHelper.helper.getAdManager().createAdNative(this)
        val intent: Intent? = intent
        // A launcher start of this activity when it is not the task root means a task is already
        // running, so it closes instead of stacking a second splash over it.
        if (!isTaskRoot) {
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }

        // Under the "com.cylara.app" package, hand off to the "com.cylara.video" app when it is
        // installed, and close this screen. The layout and ad flow are then skipped.
        if ("com.cylara.app" == packageName) {
            val launchIntent = packageManager.getLaunchIntentForPackage("com.cylara.video")
            if (launchIntent != null) {
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(launchIntent)
                finish()
                return
            }
        }

        // Fullscreen is set before setContentView so the splash layout is drawn without the status
        // bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(com.cylara.video.R.layout.activity_splash)
        // Fire-and-forget; RecUserCallback discards both success and failure.
        loadRecUserData()
        // The logo and slogan animations start after a 500 ms delay on the main thread.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle())
            .subscribe(object : Consumer<Long?> {
                override fun accept(t: Long?) {
                    animateLogo()
                    animateSlogan()
                }
            })

        //获取底部tab配置
        RetrofitProvider.create(ChannelApi::class.java).getMainBottomTab()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle()).subscribe(object : ResultObserver<MainBottomTab?>() {
                override fun onSuccess(data: MainBottomTab?) {
                    // Only the guidance part is stored. A null payload, a null guidance or a
                    // failure leaves the earlier stored value untouched.
                    data?.guidance?.let {
                        mainBottomTab = gson.toJson(it)
                    }
                }

                override fun onFailure(e: HException) {}
            })


        //获取广告配置
        commonApi.getAdStatus().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle()).subscribe(object : ResultObserver<ArrayList<ADStatusData>?>() {
                override fun onSuccess(data: ArrayList<ADStatusData>?) {
                    // Example: [{pangle, status 2}] sets pangolin false, and a list with no
                    // "pangle" entry also ends false through exists. A failed request keeps the
                    // previous value.
                    var exists = false
                    data?.forEach {
                        if ("pangle" == it.advertiserCode) {
                            pangolin = it.status == 1
                            exists = true
                        }
                    }
                    if (!exists) pangolin = false
                }

                override fun onFailure(e: HException) {
                }

            })

        // This fires after 3 s whether or not the ad-order and config requests have returned yet,
        // unless the activity is gone by then.
        Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle()).subscribe(object : Consumer<Long> {
            override fun accept(t: Long?) {
                checkPrivacy()
            }
        })

        //开屏广告上报
        if (userToken.isNotEmpty()) {
            // The response is ignored through EmptyModelConsumer; only the call itself matters.
            commonApi.launchApp(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(EmptyModelConsumer)
        }

        // Results arrive asynchronously through splashAdList, observed below.
        otherViewModel.getSplashAdSort(PostJsonBodyBuilder().addParam("major", majorAdParams).toRequestBody())

        otherViewModel.splashAdList.observe(this, object : Observer<ApiResult<HttpBaseModel<ArrayList<ADInfo>>>> {
            override fun onChanged(it: ApiResult<HttpBaseModel<ArrayList<ADInfo>>>) {
                if (it is ApiResult.Success) {
                    it.value.data?.let {
                        // An empty or missing list keeps the default order. Example: a server list
                        // of gdt then pangle makes sortAd [gdt, pangle], so index 0 tries gdt.
                        // loadSortedAd reads sortAd on every call, so a list arriving after the 3
                        // s timer changes only the entries tried from then on.
                        if(it.isNotEmpty()){
                            sortAd.clear()
                            it.forEach {
                                sortAd.add(it.advertiserCode)
                            }
                        }
                    }
                }
            }
        })

        // Any FinishEvent posted on EventBus closes this screen.
        EventBus.getInstance().toObservable(FinishEvent::class.java)
            .compose(bindLifecycle()).subscribe {
                finish()
            }

    }

    override fun onBackPressed() {
        // Back is ignored on the splash screen.
    }


    override fun onDestroy() {
        super.onDestroy()
        // Checking the flag first avoids building the lazy Baidu ad object just to destroy it.
        if (baiduLoading) baiduSplashAd.destroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to this activity after the "hw" ad has loaded, for example from the ad's
        // target, ends the splash.
        if (hwAdLoaded) goToMain()
    }

    override fun onResume() {
        super.onResume()
        // The first onResume only sets the flag. A later one navigates only if a dismissal armed
        // resumed while the activity was paused, because onPause always clears it.
        if (resumed) tryGoToMain()
        resumed = true

    }

    /**
     * Asks for page 1 with page size 1, and only for a logged-in token.
     */
    private fun loadRecUserData(){
        if (userToken.isNotEmpty()) {
            val recUserDataParam= HashMap<String,Any>()
            recUserDataParam["pageIndex"]=1
            recUserDataParam["pageSize"]=1
            focusApi.getRecUser(userToken,PostJsonBodyBuilder().addParam("major",recUserDataParam).toRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(RecUserCallback())
        }
    }

    private fun loadGdtSplash() {

        val splashAD = SplashAD(
            this, Constant.GDTSDKID.SPLASHADID.id, object : SplashADListener {
                override fun onADDismissed() {
                    tryGoToMain()
                }

                override fun onADLoaded(expireTimestamp: Long) {
                    // The container is revealed only once the ad reports it has loaded.
                    findViewById<FrameLayout>(R.id.splash_container).visibility = View.VISIBLE
                }

                // The next network is started before the error report is built, so reporting never
                // delays the fallback.
                override fun onNoAD(error: AdError?) {
                    adIndex += 1
                    loadSortedAd(adIndex)
                    adErrorReport.clear()
                    adErrorReport["code"]  = error?.errorCode.toString()
                    adErrorReport["name"]  = "gdt"
                    adErrorReport["description"]  = error?.errorMsg.toString()
                    adErrorReport["position"]  = "gdt开屏"
                    otherViewModel.reportADInfo(userToken, PostJsonBodyBuilder().addParam("major",adErrorReport).toRequestBody())
                }
                override fun onADExposure() {}
                override fun onADTick(millisUntilFinished: Long) {}
                override fun onADClicked() {}
                override fun onADPresent() {}
            }, 5
        )

        // The SDK both fetches the ad and draws it into the container.
        splashAD.fetchFullScreenAndShowIn(findViewById<FrameLayout>(R.id.splash_container))

    }

    private fun loadPangleSplash() {
        // Requests images sized for a 1080×1920 portrait screen.
        val adSlot: AdSlot =
            AdSlot.Builder().setCodeId(Constant.PangleSDKID.SPLASHADID.id).setImageAcceptedSize(1080, 1920)
                .build()
        adNative?.loadSplashAd(adSlot,  object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String?) {
                adIndex += 1
                loadSortedAd(adIndex)
                adErrorReport.clear()
                adErrorReport["code"]  = code.toString()
                adErrorReport["name"]  = "pangle"
                adErrorReport["description"]  = message.toString()
                adErrorReport["position"]  = "pangle开屏"
                otherViewModel.reportADInfo(userToken, PostJsonBodyBuilder().addParam("major",adErrorReport).toRequestBody())
            }


            // A timeout moves on to the next network like an error but sends no report.
            override fun onTimeout() {
                adIndex += 1
                loadSortedAd(adIndex)
            }
            override fun onSplashAdLoad(ad: TTSplashAd?) {
                // A successful callback with no ad counts as a failure.
                if (ad == null) {
                    adIndex += 1
                    loadSortedAd(adIndex)
                    return
                }
                pangleAd = ad
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener{
                    override fun onAdClicked(view: View?, type: Int) {

                    }

                    // Skipping or running out the timer goes to main directly, without the resumed
                    // latch.
                    override fun onAdSkip() {
                        goToMain()
                    }

                    override fun onAdTimeOver() {
                        goToMain()
                    }

                    override fun onAdShow(view: View?, type: Int) {

                    }

                })
                val splashView = pangleAd?.splashView
                if (splashView != null) {
                    // If the activity is already finishing, the view is not attached and the
                    // splash moves straight on to main.
                    if (!isFinishing) {
                        findViewById<FrameLayout>(R.id.splash_container).visibility = View.VISIBLE
                        findViewById<FrameLayout>(R.id.splash_container).removeAllViews()
                        findViewById<FrameLayout>(R.id.splash_container).addView(splashView)
                    } else {
                        goToMain()
                    }
                }
            }


        }, 5000)
    }

    /**
     * Dispatches on sortAd[adIndex] by advertiser code. Example with sortAd [pangle, gdt]: index 0
     * loads pangle, index 1 loads gdt, and index 2 is out of range, so lau_fail is logged and main
     * opens.
     */
    private fun loadSortedAd(adIndex: Int) {
        val size = sortAd.size
        if (adIndex >= 0 &&  size> adIndex ) {
            if (adIndex == sortAd.size) {
                goToMain()
                return
            }
            val item = sortAd[adIndex]

            if ("pangle" == item) {
                loadPangleSplash()
            } else if ("gdt" == item) {
                loadGdtSplash()
            } else if ("hw" == item) {
                loadHuaweiSplash()
            } else if ("ks" == item) {
                loadKsSplash()
            } else if ("baidu" == item) {
                // Set before load so onDestroy knows to destroy this ad.
                baiduLoading = true
                baiduSplashAd.load()
            } else {
                // An unknown advertiser code ends the ad chain and opens main.
                goToMain()
            }
        } else {
            // lau_fail is logged only when at least one network was tried; a negative index still
            // goes to main without it.
            if (adIndex > 0) MobclickAgent.onEvent(this,"lau_fail")
            goToMain()
        }
    }

    private fun loadKsSplash() {
        val scene = KsScene.Builder(Constant.KuaiShouSDKID.SPLASHADID.id).build()
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, object : KsLoadManager.SplashScreenAdListener {
            override fun onRequestResult(adNumber: Int) {

            }

            override fun onError(code: Int, msg: String?) {
                adIndex += 1
                loadSortedAd(adIndex)
                adErrorReport.clear()
                adErrorReport["code"]  = code.toString()
                adErrorReport["name"]  = "ks"
                adErrorReport["description"]  = msg.toString()
                adErrorReport["position"]  = "ks开屏"
                otherViewModel.reportADInfo(userToken, PostJsonBodyBuilder().addParam("major",adErrorReport).toRequestBody())
            }

            // A null ad counts as a failure and moves to the next network.
            override fun onSplashScreenAdLoad(ksSplashScreenAd: KsSplashScreenAd?) {
                if (ksSplashScreenAd == null) {
                    adIndex += 1
                    loadSortedAd(adIndex)
                } else {
                    showKsSplashAd(ksSplashScreenAd)
                }
            }

        })
    }

    private fun showKsSplashAd(splashScreenAd: KsSplashScreenAd) {
        splashScreenAd.setBidEcpm(5)
        val splashView = splashScreenAd.getView(this, object : KsSplashScreenAd.SplashScreenAdInteractionListener {

            override fun onAdClicked() {
            }

            // A display error also falls through to the next network, without a report.
            override fun onAdShowError(code: Int, msg: String?) {
                adIndex += 1
                loadSortedAd(adIndex)
            }

            override fun onAdShowEnd() {
                // The isFinishing check prevents a second navigation if the activity is already
                // closing.
                if (!isFinishing) goToMain()
            }

            override fun onAdShowStart() {
            }

            override fun onSkippedAd() {
                goToMain()
            }

            override fun onDownloadTipsDialogShow() {
            }

            override fun onDownloadTipsDialogDismiss() {
            }

            override fun onDownloadTipsDialogCancel() {
            }
        })
        // The view is attached only while the activity is alive; otherwise the splash goes to
        // main.
        if (!isFinishing) {
            findViewById<FrameLayout>(R.id.splash_container).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.splash_container).removeAllViews()
            findViewById<FrameLayout>(R.id.splash_container).addView(splashView)
        } else {
            goToMain()
        }
    }

    /**
     * Called once, from the 3 s timer. When consent is missing, the privacy screen opens and no ad
     * is loaded from here.
     */
    private fun checkPrivacy() {
        if (isAgreePrivacy) {
            loadSortedAd(adIndex)
        } else {
            PrivacyInterceptActivity.start(this@SplashActivity)
        }
    }

    /**
     * Unlike the others, this ad draws into its own SplashView in the layout, not into
     * splash_container, and is locked to portrait.
     */
    private fun loadHuaweiSplash() {
        val adParam = AdParam.Builder().build()
        val loadListener: SplashView.SplashAdLoadListener = object : SplashView.SplashAdLoadListener() {
            override fun onAdLoaded() {
                findViewById<SplashView>(R.id.splash_ad_hw).visibility = View.VISIBLE
                hwAdLoaded = true
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // A load failure ends the splash through the resumed latch instead of trying the
                // next network, then reports the error with an empty description.
                tryGoToMain()
                adErrorReport.clear()
                adErrorReport["code"]  = errorCode.toString()
                adErrorReport["name"]  = "huawei"
                adErrorReport["description"]  = ""
                adErrorReport["position"]  = "huawei开屏"
                otherViewModel.reportADInfo(userToken, PostJsonBodyBuilder().addParam("major",adErrorReport).toRequestBody())
            }

            // Dismissal also goes through the latch, so if the user is away the navigation waits
            // for onResume.
            override fun onAdDismissed() {
                tryGoToMain()
            }
        }
        findViewById<SplashView>(R.id.splash_ad_hw).load(
            Constant.HuaWeiSDKID.SPLASHADID.id,
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            adParam,
            loadListener
        )
    }

    private fun animateLogo() {
        val logo = findViewById<ImageView>(R.id.iv_logo)
        logo.visibility = View.VISIBLE
        // Slides the logo up by 30 dp over 600 ms.
        val animator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.iv_logo),
            "TranslationY",
            0f,
            -DensityUtil.dp2px(30f).toFloat()
        )
        animator.duration = 600
        animator.start()
    }

    private fun animateSlogan() {
        val slogan = findViewById<ImageView>(R.id.iv_slogan)
        slogan.visibility = View.VISIBLE
        // Fades the slogan in from transparent to opaque over 800 ms.
        val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_slogan), "alpha", 0f, 1f)
        animator.duration = 800
        animator.start()
    }

    /**
     * While in the foreground this navigates at once. While paused it only arms resumed, and the
     * next onResume completes it.
     */
    private fun tryGoToMain() {
        if (resumed) {
            goToMain()
        } else {
            resumed = true
        }
    }

    private fun goToMain() {
        if (playParams.isEmpty()){
            val intent = Intent(this, MainActivity::class.java)
            // Clearing the task means Back from main cannot return to the splash.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }else{
            val playVideo= playParams["playVideo"]
            val videoId= playParams["videoId"]
            val intent = Intent(this, MainActivity::class.java)
            intent.apply {
                putExtra("ksurl", playVideo ?: "")
                putExtra("videoId", videoId ?: "")
                // The first launch with extras clears the task and persists isFirstInstall false;
                // later launches only clear activities above an existing MainActivity.
                if (isFirstInstall){
                    isFirstInstall = false
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }else{
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }

            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Both callbacks are empty; the request runs only for its side effect on the server.
     */
    private class RecUserCallback: ResultObserver<RecUserData?>(){
        override fun onFailure(e: HException) {}
        override fun onSuccess(data: RecUserData?) { }
    }

    /**
     * Accepts and drops any response body.
     */
    private object EmptyModelConsumer : Consumer<HttpBaseModel<Any>> {
        @Throws(Exception::class)
        override fun accept(t: HttpBaseModel<Any>?) {

        }
    }

    /**
     * Marker type; posting an instance on EventBus closes this activity.
     */
    class FinishEvent

    companion object


    /**
     * Built on first access, either when loadSortedAd reaches a "baidu" entry or in onDestroy once
     * baiduLoading is set.
     */
    private val baiduSplashAd: SplashAd by lazy {
        SplashAd(this, Constant.BaiduSDKID.SPLASHADID.id, object : SplashInteractionListener {
            override fun onADLoaded() {
                // Old content is removed before the ad is shown, so it is the only child.
                findViewById<FrameLayout>(R.id.splash_container).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.splash_container).removeAllViews()
                baiduSplashAd.show(findViewById<FrameLayout>(R.id.splash_container))
            }

            override fun onAdDismissed() {
                // Goes to main first and then frees the ad.
                goToMain()
                baiduSplashAd.destroy()
            }

            override fun onAdFailed(reason: String?) {
                // Baidu failures move to the next network without a report.
                adIndex += 1
                loadSortedAd(adIndex)
            }

            override fun onLpClosed() {
                // Closing the ad's opened page also ends the splash.
                goToMain()
            }

            override fun onAdCacheFailed() {}

            override fun onAdCacheSuccess() {}

            override fun onAdClick() {}

            override fun onAdPresent() {}
        })
    }

}
