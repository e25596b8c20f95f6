/*
 * Hosts a web page in a WebView and plays reward video ads from three ad SDKs when the page asks
 * for one. The page's script reaches JsBridge under the name callDyAd. A JsBridge.PlayDyVideo
 * event on the EventBus then calls playSortedAd, which picks an SDK from the server-provided order
 * in sortSignAd. Each load or playback failure increments failCount and calls playSortedAd again,
 * so the next entry in that order is tried. A finished or skipped video posts coinMap to
 * taskViewModel.watchAllowanceVideo, and a successful reply shows the earned coins in a toast.
 * Until the ad-order response arrives, sortSignAd is empty and play requests do nothing.
 */
package com.pridador.video.ui.other

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.ishumei.smantifraud.SmAntiFraud
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.cylara.video.R
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import app.http.PostJsonBodyBuilder
import com.pridador.video.config.Constant
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import com.pridador.video.ui.task.viewmodel.TaskViewModel
import com.umeng.analytics.MobclickAgent
import app.ads.JsBridge
import app.ads.TtAdHelper
import app.bus.EventBus
import app.toast.ToastUtils
import app.api.result.ApiResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_webview.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("PrivatePropertyName")
class DeepWebViewActivity : BaseActivity() {

    // 激励视频
    private var adNative: TTAdNative? = null
    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Counts failed ad attempts and also serves as the index into sortSignAd for the next attempt;
     * it only ever increases here, so a later play request resumes at the current count rather
     * than at zero.
     */
    private var failCount: Int = 0
    private var ksRewardVideoAd: KsRewardVideoAd? = null

    /**
     * Delegated to Preference with key userToken, an empty default and the userInfo store; every
     * reward report sends it as the token.
     */
    private var mUserToken: String by Preference("userToken", "", "userInfo")

    private val taskViewModel by viewModels<TaskViewModel>()
    /**
     * Only starts the load; the ad is shown from the onADLoad callback of gdtRewardVideoAD.
     */
    private fun loadGdtRewardVideoAd() {
        gdtRewardVideoAD.loadAD()
    }

    /**
     * Built on first use with this activity as host; onADLoad shows the ad as soon as it loads,
     * onReward reports the reward, and onError moves on to the next advertiser.
     */
    private val gdtRewardVideoAD: RewardVideoAD by lazy {
        RewardVideoAD(this, Constant.GDTSDKID.STIMULATEADID.id, object : RewardVideoADListener {
            override fun onADLoad() {
                gdtRewardVideoAD.showAD()
            }

            override fun onVideoCached() {

            }

            override fun onADShow() {

            }

            override fun onADExpose() {

            }

            // Writes the current deviceId into coinMap and posts it as the major field; deviceId
            // is still empty if the delayed lookup in onCreate has not finished.
            override fun onReward(map: Map<String, Any>?) {
                coinMap["deviceId"] = deviceId
                taskViewModel.watchAllowanceVideo(
                    mUserToken,
                    PostJsonBodyBuilder().addParam("major", coinMap).toRequestBody()
                )
            }

            override fun onADClick() {

            }

            override fun onVideoComplete() {

            }

            override fun onADClose() {

            }

            // failCount equals the index that just failed, so incrementing it and replaying
            // selects the next entry in sortSignAd.
            override fun onError(error: AdError?) {
                failCount++
                playSortedAd(failCount)
            }

        })
    }

    /**
     * Sent empty as the major field of the ad-order request in onCreate; nothing writes to it.
     */
    private val majorSignAD: HashMap<String, Any> by lazy {
        HashMap<String, Any>()
    }

    /**
     * Shared by every reward callback; each one writes only the deviceId key before posting, so
     * that is the map's only entry.
     */
    private val coinMap: HashMap<String, Any> by lazy {
        HashMap<String, Any>()
    }

    /**
     * Used once, in onCreate, to read the device id off the main thread.
     */
    private val asyncScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    private fun loadKsRewardVideoAd() {
        val ksScene = KsScene.Builder(Constant.KuaiShouSDKID.SIGNSTIMULATEADID.id).build()
        ksRewardVideoAd = null
        KsAdSDK.getLoadManager().loadRewardVideoAd(ksScene, object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                failCount++
                playSortedAd(failCount)
            }

            override fun onRequestResult(adNumber: Int) {
            }

            override fun onRewardVideoAdLoad(adList: MutableList<KsRewardVideoAd>?) {
                // A null or empty list counts as a failed load and falls through to the next
                // advertiser.
                if (!adList.isNullOrEmpty()) {
                    ksRewardVideoAd = adList[0]
                } else {
                    failCount++
                    playSortedAd(failCount)
                    return
                }

                ksRewardVideoAd?.let { ad ->
                    if (ad.isAdEnable) {
                        ad.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
                            override fun onPageDismiss() {

                            }

                            override fun onVideoPlayError(code: Int, extra: Int) {
                                failCount++
                                playSortedAd(failCount)
                            }

                            override fun onAdClicked() {

                            }

                            // Both playing to the end and skipping to the end post the reward, so
                            // either path credits the user.
                            override fun onVideoPlayEnd() {
                                coinMap["deviceId"] = deviceId
                                taskViewModel.watchAllowanceVideo(
                                    mUserToken,
                                    PostJsonBodyBuilder().addParam("major", coinMap).toRequestBody()
                                )
                            }

                            override fun onVideoPlayStart() {

                            }

                            override fun onVideoSkipToEnd(playDuration: Long) {
                                coinMap["deviceId"] = deviceId
                                taskViewModel.watchAllowanceVideo(
                                    mUserToken,
                                    PostJsonBodyBuilder().addParam("major", coinMap).toRequestBody()
                                )
                            }

                            override fun onRewardVerify() {
                            }

                            override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
                            }

                        })
                        ksRewardVideoAd?.showRewardVideoAd(this@DeepWebViewActivity, null)
                    } else {
                        failCount++
                        playSortedAd(failCount)
                    }
                }
            }

        })
    }

    private val sortSignAd: ArrayList<String> by lazy {
        arrayListOf<String>()
    }
    private val otherViewModel by viewModels<OtherViewModel>()

    /**
     * Starts the loader for the advertiser code at index and does nothing when the list is empty.
     * Example: with the list [pangle, gdt] and failCount 0, the Pangle loader runs. If it fails,
     * failCount becomes 1 and the gdt loader runs. A second failure gives index 2, which equals
     * the size, so the video_ad_fail event is logged and no ad plays.
     */
    private fun playSortedAd(index: Int) {
        if (sortSignAd.isEmpty()) return
        val size = sortSignAd.size
        // A positive out-of-range index means every entry has been tried, so the failure event is
        // logged; a negative index returns without logging.
        if (index < 0 || size <= index) {
            if (index > 0) {
                MobclickAgent.onEvent(this@DeepWebViewActivity, "video_ad_fail")
            }
            return
        }
        when {
            index == sortSignAd.size -> {

            }
            // Codes must match exactly; an unknown code falls to the empty branch without
            // incrementing failCount, so the chain stops there.
            sortSignAd[index] == "pangle" -> {
                loadPangleRewardVideoAd()
            }
            sortSignAd[index] == "gdt" -> {
                loadGdtRewardVideoAd()
            }
            sortSignAd[index] == "ks" -> {
                loadKsRewardVideoAd()
            }
            else -> {

            }
        }
    }


    /**
     * Attaches the reward listener and shows the ad right after it loads; the field is nulled
     * after the show call, so it holds the ad only while this method runs.
     */
    private fun showPangleAd(ttRewardVideoAd: TTRewardVideoAd?) {
        rewardVideoAd = ttRewardVideoAd
        rewardVideoAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {

            }

            override fun onAdVideoBarClick() {
            }

            override fun onAdClose() {
            }

            // As with the other SDKs, both a completed video and a skipped one report the reward.
            override fun onVideoComplete() {
                coinMap["deviceId"] = deviceId
                taskViewModel.watchAllowanceVideo(
                    mUserToken,
                    PostJsonBodyBuilder().addParam("major", coinMap).toRequestBody()
                )
            }

            override fun onVideoError() {
                failCount++
                playSortedAd(failCount)
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
            }

            override fun onSkippedVideo() {
                coinMap["deviceId"] = deviceId
                taskViewModel.watchAllowanceVideo(
                    mUserToken,
                    PostJsonBodyBuilder().addParam("major", coinMap).toRequestBody()
                )
            }

        })
        rewardVideoAd?.showRewardVideoAd(this@DeepWebViewActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test")
        rewardVideoAd = null
    }

    /**
     * Requests a vertical ad for H5STIMULATEADID through adNative; while adNative is null, the
     * safe call skips the request, no callback fires, and failCount does not advance.
     */
    private fun loadPangleRewardVideoAd() {
        val adSlot =
            AdSlot.Builder().setCodeId(Constant.PangleSDKID.H5STIMULATEADID.id).setOrientation(TTAdConstant.VERTICAL).build()
        adNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                failCount++
                playSortedAd(failCount)
            }

            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

            }

            // A null ad counts as a failure; otherwise it is shown at once, without waiting for
            // either cached callback.
            override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd?) {
                if (ttRewardVideoAd == null) {
                    failCount++
                    playSortedAd(failCount)
                    return
                }
                showPangleAd(ttRewardVideoAd)
            }

        })

    }

    /**
     * Empty until the delayed lookup in onCreate writes it from a Default-dispatcher thread; the
     * reward callbacks read it when they post.
     */
    private var deviceId: String = ""

    @SuppressLint("AddJavascriptInterface")
    private fun initWebView() {
        wv_webview.addJavascriptInterface(
            JsBridge(),
            "callDyAd"
        )
        wv_webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
            }

            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // weixin scheme links are handed to another app through ACTION_VIEW; if no app can
                // take them, the exception is swallowed and the link is still consumed, so the
                // WebView never loads that scheme.
                if (url.startsWith("weixin://")) {
                    //打开微信
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
                // Any other URL is loaded into this same WebView and true is returned, so link
                // navigation stays inside the activity.
                view.loadUrl(url)

                return true
            }
        }
        wv_webview.webChromeClient =
            DeepWebChromeClient()
        val settings = wv_webview.settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content setting exists only from Lollipop on, so the version check guards
            // older API levels.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        settings.javaScriptEnabled = true //支持Js
        settings.useWideViewPort = true //将图片调整到适合webView大小
        settings.loadWithOverviewMode = true //缩放至屏幕的大小
        settings.setSupportZoom(true) //支持缩放，默认为true,是下面哪个的前提
        settings.builtInZoomControls = true //设置出现缩放工具 是否显示缩放按钮，默认false
        settings.displayZoomControls = false //隐藏webview缩放按钮
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //优先使用缓存
        settings.allowFileAccess = false //页面不可访问本地文件

        // 是否可以打开窗口通过js
        settings.javaScriptCanOpenWindowsAutomatically = true
        // 自动加载图片
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val title = intent.getStringExtra("title")
        tv_title_name.text = title
        // The WebView is configured before the URL loads, so the JsBridge interface is already
        // registered when the page's script runs.
        initWebView()
        // A missing url extra turns into the text null through toString, and that text is loaded
        // as the URL.
        wv_webview.loadUrl(intent.getStringExtra("url").toString())
        iv_title_back.setOnClickListener {
            // 返回
            finish()
        }
        otherViewModel.getH5AdSort(
            PostJsonBodyBuilder().addParam("major", majorSignAD).toRequestBody()
        )
        // A non-empty success replaces the order with each advertiserCode in the order the server
        // returned them; an empty result or any failure keeps the previous list, which starts out
        // empty.
        otherViewModel.h5AdList.observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    val data = it.data.data
                    if (!data.isNullOrEmpty()) {
                        sortSignAd.clear()
                        data.forEach { info ->
                            sortSignAd.add(info.advertiserCode)
                        }
                    }
                }
                else -> {}
            }
        }
        // Pangle loads go through this object, and it stays null until onCreate reaches this line.
        adNative = TtAdHelper.getAdManager().createAdNative(this)

        // Each PlayDyVideo event from the page starts playback at index failCount; the
        // subscription is composed with bindToLifecycle.
        EventBus.getInstance().toObservable(JsBridge.PlayDyVideo::class.java)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                playSortedAd(failCount)
            }

        // Each successful reward report shows a toast with the returned coinCount; if the inner
        // data is null, the template prints null in its place.
        taskViewModel.allowanceCoin.observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    val data = it.data
                    ToastUtils.showShort(
                        this@DeepWebViewActivity,
                        "恭喜获得${data.data?.coinCount}金币"
                    )
                }
                else -> {}
            }
        }
        // Waits 3000 ms on the Default dispatcher before reading the device id, so any reward
        // earned before then is posted with an empty deviceId.
        asyncScope.launch {
            delay(3000)
            deviceId = SmAntiFraud.getDeviceId()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any Pangle ad still referenced; showPangleAd normally clears the field right after
        // showing.
        rewardVideoAd = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first walks the WebView history and falls through to the default key handling only
        // when there is no page to go back to.
        return if (keyCode == KeyEvent.KEYCODE_BACK && wv_webview.canGoBack()) {
            wv_webview.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /** Chrome client used by the page's WebView. */
    private class DeepWebChromeClient : WebChromeClient()

    companion object {

        /**
         * Puts the title and url extras that onCreate reads, then starts the activity from the
         * given context.
         */
        fun start(context: Context, title: String, url: String) {
            var intent = Intent(context, DeepWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
