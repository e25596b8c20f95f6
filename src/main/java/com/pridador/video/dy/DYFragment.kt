/*
 * Hosts a full-screen video feed widget in a child fragment and inserts interstitial ads from
 * several provider SDKs into it. The server supplies an ordered list of provider codes and an
 * interval. A countdown runs only while a feed video plays, the fragment is resumed and
 * isKsVisible is true. Its ticks post PageChangeEvents that raise pageChangeCount. Once that count
 * reaches intervalTime, the next feed page change starts an ad chain at index 0. showAdAt loads
 * the provider at sortIndex; every failure callback bumps sortIndex and calls it again, and a
 * shown ad moves its code to the end of the order.
 */
package com.pridador.video.dy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.bus.EventBus
import app.http.ResultObserver
import app.http.RetrofitProvider
import app.ads.TtAdHelper
import app.ads.DrawAdSdk
import app.api.TaskApi
import app.core.video.timer.CountdownTimer
import app.task.TaskTimer as TimerHelper
import app.api.result.ApiResult
import core.common.ui.widget.bar.status.StatusBarHelper
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.cylara.video.R
import com.miui.zeus.mimo.sdk.InterstitialAd as MimoInterstitialAd
import com.miui.zeus.mimo.sdk.InterstitialAd.InterstitialAdInteractionListener
import com.miui.zeus.mimo.sdk.InterstitialAd.InterstitialAdLoadListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.lazyfragment.LazyFragment
import app.http.HException
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.TaskSchedule
import com.pridador.video.config.Constant
import com.pridador.video.ks.KSFragment
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds the feed widget, the ad order, the counters and one lazily built loader per provider;
 * every provider callback feeds back into showAdAt or rotateSortSignAd.
 */
class DYFragment: LazyFragment() {

    /**
     * Read and written through Preference under key "userToken" in store "userInfo", defaulting to
     * ""; an empty value skips loadDuration.
     */
    private var mUserToken: String by Preference("userToken", "", "userInfo")

    private var pangolin by Preference("ad_pangolin", false)

    /**
     * When true, each countdown tick also reports progress to TimerHelper's listener.
     */
    private var haveWelfare by Preference("haveWelfare", false)

    private var nativeExpressAd: TTNativeExpressAd ?= null

    private var ksInterstitialAd: KsInterstitialAd ?= null

    private var fullScreenVideoAd: TTFullScreenVideoAd ?= null

    private var widget: IDPWidget ?= null

    /**
     * Index into sortSignAd of the provider being tried; reset to 0 when a chain starts and raised
     * by one after each failure.
     */
    var sortIndex: Int = 0

    /**
     * Raised by every PageChangeEvent this fragment receives and compared with intervalTime on
     * each feed page change.
     */
    private var pageChangeCount: Int = 0

    private var duration: Int = 0

    private var totalDuration: Int = 0

    /**
     * Gate for startCountdown; set by loadDuration when time remains and set or cleared by the
     * KSFragmentVisibleEvent subscription.
     */
    private var isKsVisible: Boolean = false

    /**
     * Threshold for pageChangeCount, replaced by the server value; 0 turns the ad trigger off,
     * since the check needs a value above 0.
     */
    private var intervalTime: Int = 120

    /**
     * Starts true, so no countdown runs before the first onResume.
     */
    private var isPaused: Boolean = true

    /**
     * 计数事件，position 为 0 时先重置计数
     */
    class PageChangeEvent(val position: Int) {}

    /**
     * Single timer shared by startCountdown and every cancel call in the feed listener and the
     * lifecycle methods.
     */
    private val rxTimer by lazy {
        CountdownTimer()
    }

    private val apiTask by lazy {
        RetrofitProvider.create(TaskApi::class.java)
    }

    private val viewModel: OtherViewModel by viewModels()

    /**
     * Its entries are sent under the "major" key of the ad-order request in onLazyLoad.
     */
    private val majorSignImageAd by lazy {
        HashMap<String, Any>()
    }
    /**
     * 广告的顺序，按顺序来就行了
     */
    private val sortSignAd by lazy {
        ArrayList<String>()
    }

    private val videoPosition by lazy {
        ArrayList<Int>()
    }

    /**
     * Its entries are sent under the "major" key of the duration request.
     */
    private val majorTask by lazy {
        HashMap<String, Any>()
    }

    private val eventMap by lazy {
        HashMap<String, String>()
    }
    /**
     * 广点通广告
     */
    private val gdtPopAd: UnifiedInterstitialAD by lazy {
        // Built on first use by loadGdtPopAd with requireActivity(), so it must first be touched
        // while the fragment is attached.
        UnifiedInterstitialAD(
            requireActivity(),
            Constant.GDTSDKID.INTERSTITIALADID.id,
            object : UnifiedInterstitialADListener {
                override fun onADReceive() { }
                override fun onADExposure() {

                }
                override fun onADClicked() { }
                override fun onADLeftApplication() { }
                override fun onADOpened() { }
                override fun onADClosed() { }
                override fun onVideoCached() { }

                // The ad is shown only after rendering succeeds, and its code is rotated at that
                // point.
                override fun onRenderSuccess() {
                    gdtPopAd.show()
                    rotateSortSignAd()
                }

                // Advances to the next provider; showAdAt itself returns early if the fragment is
                // no longer added.
                override fun onRenderFail() {
                    sortIndex += 1
                    showAdAt(sortIndex)
                }

                // Each provider's load failure logs the "Plaque_ad_fail" event before advancing to
                // the next code.
                override fun onNoAD(adError: AdError?) {
                    if (!isAdded) return
                    MobclickAgent.onEvent(requireContext(), "Plaque_ad_fail")
                    sortIndex += 1
                    showAdAt(sortIndex)
                }
            }
        )
    }
    /**
     * 穿山甲广告
     */
    private val ttAdNative: TTAdNative by lazy {
        TtAdHelper.adSdk.createAdNative(requireContext())
    }


    private val adSlot by lazy {
        AdSlot.Builder().build()
    }
    /**
     * 快手广告
     */
    private val videoPlayConfig by lazy {
        KsVideoPlayConfig.Builder().build()
    }

    private val scene by lazy {
        KsScene.Builder(0L).build()
    }
    /**
     * 华为广告
     */
    private val huaweiInterstitialAd: InterstitialAd by lazy {
        // Built once and reused; the listener shows the ad as soon as it loads, so
        // loadHuaweiInterstitial is all showAdAt needs to call.
        val hwInterstitialAd = InterstitialAd(requireContext())
        hwInterstitialAd.adId = Constant.HuaWeiSDKID.INTERSTITIALADID.id
        hwInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                if (!isAdded) return
                hwInterstitialAd.show(requireActivity())
                rotateSortSignAd()
            }

            // Same failure path as the other providers: log, advance sortIndex, try the next code.
            override fun onAdFailed(errorCode: Int) {
                super.onAdFailed(errorCode)
                if (!isAdded) return
                MobclickAgent.onEvent(requireContext(), "Plaque_ad_fail")
                sortIndex += 1
                showAdAt(sortIndex)
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdLeave() {
                super.onAdLeave()
            }

            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }
        }

        hwInterstitialAd
    }
    /**
     * 小米广告
     */
    private val mimoInterstitialAd: MimoInterstitialAd by lazy {
        MimoInterstitialAd()
    }

    /**
     * On a successful load the ad is shown at once with mimoShowListener; rotation waits for the
     * show callback rather than the load.
     */
    private val mimoLoadListener by lazy {
        object : InterstitialAdLoadListener {
            override fun onAdLoadSuccess() {
                if (!isAdded) return
                mimoInterstitialAd.show(requireActivity(), mimoShowListener)
            }

            override fun onAdLoadFailed(code: Int, msg: String?) {
                if (!isAdded) return
                MobclickAgent.onEvent(requireContext(), "Plaque_ad_fail")
                sortIndex += 1
                showAdAt(sortIndex)
            }
        }
    }

    private val mimoShowListener by lazy {
        object : InterstitialAdInteractionListener {
            override fun onAdShow() {
                rotateSortSignAd()
            }

            override fun onAdClick() {

            }

            override fun onAdClosed() {

            }

            /**
             * A render failure advances the chain but, unlike a load failure, logs no event.
             */
            override fun onRenderFail(errCode: Int, errMsg: String?) {
                sortIndex += 1
                showAdAt(sortIndex)
            }

            override fun onVideoStart() {

            }

            override fun onVideoPause() {

            }

            override fun onVideoResume() {

            }

            override fun onVideoEnd() {

            }
        }
    }

    private val adNewSlot by lazy {
        AdSlot.Builder().build()
    }

    /**
     * 把当前位置的广告移到队尾
     */
    private fun rotateSortSignAd() {
        // With zero or one code, rotating would not change the order. Example: order [gdt, hw, ks]
        // with sortIndex 1 after gdt failed and hw showed gives [gdt, ks, hw].
        if (sortSignAd.size > 1) {
            // An index past the end moves the last code instead, so removeAt never gets an
            // out-of-range index.
            if (sortIndex >= sortSignAd.size) {
                sortSignAd.add(sortSignAd.removeAt(sortSignAd.size - 1))
            } else {
                sortSignAd.add(sortSignAd.removeAt(sortIndex))
            }
        }
    }

    /**
     * Fetches watched and total duration for the user; while duration is below totalDuration the
     * countdown may run. A failed request changes nothing.
     */
    private fun loadDuration() {
        if (mUserToken.isNotEmpty()) {
            apiTask.getDurationInfo(
                mUserToken,
                PostJsonBodyBuilder().addParam("major", majorTask).toRequestBody()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(object : ResultObserver<TaskSchedule>() {
                    override fun onFailure(e: HException) {
                    }

                    override fun onSuccess(t: TaskSchedule?) {
                        if (t != null) {
                            duration = t.duration
                            totalDuration = t.totalDuration
                            // Example: duration 300 and totalDuration 600 turn isKsVisible on; 600
                            // and 600 leave it as it was, not forced false.
                            if (duration < totalDuration) {
                                isKsVisible = true
                            }
                        }
                    }
                })
        }
    }

    /**
     * Builds the feed widget and wires its play, pause and page callbacks to the countdown and the
     * ad trigger.
     */
    private fun initDrawWidget() {
        val params = DPWidgetDrawParams.obtain()
            .adOffset(0)
            .showGuide(false)
            .hideClose(true, null)
            .listener(object : IDPDrawListener() {

                override fun onDPRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
                    super.onDPRequestFail(code, msg, map)
                    // The countdown runs only while a video is actually playing, so every
                    // stop-like callback cancels it.
                    rxTimer.cancel()
                }

                override fun onDPVideoOver(map: Map<String, Any>?) {
                    super.onDPVideoOver(map)
                    rxTimer.cancel()
                }

                override fun onDPVideoPlay(map: Map<String, Any>?) {
                    super.onDPVideoPlay(map)
                    // Play and continue restart the countdown, which still checks isKsVisible and
                    // isPaused.
                    startCountdown()
                }

                override fun onDPVideoPause(map: Map<String, Any>?) {
                    super.onDPVideoPause(map)
                    rxTimer.cancel()
                }

                override fun onDPVideoContinue(map: Map<String, Any>?) {
                    super.onDPVideoContinue(map)
                    startCountdown()
                }

                override fun onDPVideoCompletion(map: Map<String, Any>?) {
                    super.onDPVideoCompletion(map)
                    rxTimer.cancel()
                }

                override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
                    super.onDPPageChange(position, map)
                    // Example: with intervalTime 120 and 120 ticks counted, the next page change
                    // starts a chain; an empty order or interval 0 never does.
                    if (intervalTime > 0 && pageChangeCount >= intervalTime && sortSignAd.isNotEmpty()) {
                        // The count is zeroed here and again by the posted position-0 event; that
                        // event's handler then adds one, so counting restarts from 1.
                        pageChangeCount = 0
                        if (EventBus.instance.hasSubscribers()) EventBus.instance.post(PageChangeEvent(0))
                        sortIndex = 0
                        showAdAt(sortIndex)
                    }
                }
            })
        // If the SDK returns no widget, nothing is placed in the container and the forwarding
        // lifecycle calls below do nothing.
        widget = DrawAdSdk.instance.createDrawWidget(params)
        if (widget != null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container, widget!!.fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun loadGdtPopAd() {
        gdtPopAd.loadAD()
    }

    /**
     * Builds the feed, asks the view model for the ad order and applies each result to sortSignAd
     * and intervalTime.
     */
    override fun onLazyLoad() {

        // Clears any countdown left from earlier callbacks before the feed is rebuilt.
        rxTimer.cancel()

        initDrawWidget()

        viewModel.getInterstitialAdSort(PostJsonBodyBuilder().addParam("major", majorSignImageAd).toRequestBody())

        viewModel.interstitialAdList.observe(this, Observer{
            when (it) {
                is ApiResult.Success -> {
                     // A success with null data leaves both the order and the interval as they
                     // were.
                     it.value.data?.let {
                        if (it.isNotEmpty()) {
                            // A non-empty list replaces the whole order, keeping server order and
                            // any duplicates.
                            sortSignAd.clear()
                            it.forEach { item ->
                                sortSignAd.add(item.advertiserCode)
                                // Each item overwrites the interval, so the last item's
                                // intervalTime is the one that applies.
                                intervalTime = item.intervalTime
                            }
                        } else {
                            // An empty list keeps the old codes but sets the interval to 0, which
                            // stops the page-change trigger.
                            intervalTime = 0
                        }
                    }
                }
                else -> {}
            }
        })
    }

    private fun loadHuaweiInterstitial() {
        val adParam: AdParam = AdParam.Builder().build()
        huaweiInterstitialAd.loadAd(adParam)
    }

    /**
     * Requests one interstitial from the KsAdSDK load manager and shows the first ad returned.
     */
    private fun loadKsInterstitial() {
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
            override fun onInterstitialAdLoad(list: List<KsInterstitialAd>?) {
                if (!isAdded) return
                // An empty or null list counts as a failure and advances the chain without logging
                // an event.
                if (list.isNullOrEmpty()) {
                    sortIndex += 1
                    showAdAt(sortIndex)
                } else {
                    // Only the first ad is used; any others in the list are ignored.
                    ksInterstitialAd = list[0]
                    ksInterstitialAd?.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {
                        override fun onAdClicked() { }
                        override fun onAdShow() { }
                        override fun onAdClosed() { }
                        override fun onPageDismiss() { }
                        override fun onVideoPlayError(code: Int, extra: Int) { }
                        override fun onVideoPlayEnd() { }
                        override fun onVideoPlayStart() { }
                        override fun onSkippedAd() { }
                    })
                    ksInterstitialAd?.showInterstitialAd(requireActivity(), videoPlayConfig)
                    // Rotation happens right after the show call, not on the ad's own show
                    // callback.
                    rotateSortSignAd()
                }
            }
            override fun onError(code: Int, msg: String?) {
                if (!isAdded) return
                MobclickAgent.onEvent(requireContext(), "Plaque_ad_fail")
                sortIndex += 1
                showAdAt(sortIndex)
            }
            override fun onRequestResult(adNumber: Int) { }
        })
    }

    private fun loadMimoInterstitial() {
        mimoInterstitialAd.loadAd(Constant.MimoSDKID.INTERSTITIALADID.id, mimoLoadListener)
    }

    /**
     * Loads a full-screen video ad through ttAdNative; the callback shows it as soon as it loads.
     */
    private fun loadTtFullScreenVideo() {
        val scenes = TTAdConstant.RitScenes.GAME_GIFT_BONUS
        val customData: String? = null
        val callback = object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                if (!isAdded) return
                MobclickAgent.onEvent(requireContext(), "Plaque_ad_fail")
                sortIndex += 1
                showAdAt(sortIndex)
            }

            override fun onFullScreenVideoCached() { }
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) { }

            // The ad is shown immediately and the field is cleared, so no loaded ad is kept for
            // reuse; the code moves to the end of the order like the other shown ones.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                if (!isAdded) return
                fullScreenVideoAd = ad
                fullScreenVideoAd?.showFullScreenVideoAd(requireActivity(), scenes, customData)
                fullScreenVideoAd = null
                rotateSortSignAd()
            }
        }
        // Uses adNewSlot, an AdSlot built with default builder settings.
        ttAdNative.loadFullScreenVideoAd(adNewSlot, callback)
    }

    /**
     * Entry point of the fallback chain. Each provider's failure path increments sortIndex and
     * calls back here, so an index past the end stops the chain, as does a fragment that has left
     * its activity.
     */
    private fun showAdAt(position: Int) {
        // Every failure path re-enters here, so these checks are what end a chain.
        if (!isAdded || sortSignAd.isEmpty()) {
            return
        }
        val size = sortSignAd.size
        // Example: order [pangle, gdt]; a pangle error makes sortIndex 1 and loads gdt; a gdt
        // failure makes it 2, and 2 <= size stops here.
        if (position < 0 || size <= position) {
            return
        }
        if (position == sortSignAd.size) {
            return
        }
        when {
            // A code matching none of these branches loads nothing and calls no callback, so the
            // chain stops at it.
            sortSignAd[position] == "pangle" -> {
                loadTtFullScreenVideo()
            }
            sortSignAd[position] == "gdt" -> {
                loadGdtPopAd()
            }
            sortSignAd[position] == "hw" -> {
                loadHuaweiInterstitial()
            }
            sortSignAd[position] == "mimo" -> {
                loadMimoInterstitial()
            }
            sortSignAd[position] == "ks" -> {
                loadKsInterstitial()
            }
        }
    }

    /**
     * Starts the shared timer only when the feed is marked visible and the fragment is resumed;
     * otherwise it leaves any timer alone.
     */
    private fun startCountdown() {
        if (isKsVisible && !isPaused) {
            // Cancelling first means repeated play or continue callbacks restart the timer instead
            // of adding a second listener.
            rxTimer.cancel()

            // The first argument is 1 * 1000L; its exact meaning belongs to CountdownTimer.
            rxTimer.start(1 * 1000L, object : CountdownTimer.TickListener {
                override fun onTick(seconds: Long) {
                    // Progress goes out only when the haveWelfare preference is set, with the tick
                    // value as an Int and the current wall-clock time.
                    if (haveWelfare) {
                        TimerHelper.instance.listener?.onProgress(seconds.toInt(), System.currentTimeMillis())
                    }
                    // Position 1 only adds to pageChangeCount; position 0 is kept for resets when
                    // a chain starts.
                    if (EventBus.instance.hasSubscribers()) EventBus.instance.post(PageChangeEvent(1))
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The duration request starts each time the view is created, before the view is even
        // inflated.
        loadDuration()
        return inflater.inflate(R.layout.fragment_ks, container,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        nativeExpressAd?.destroy()
        // Reading the lazy property builds the ad object here if no ad was ever loaded, then
        // destroys it.
        mimoInterstitialAd.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears videoPosition when the view goes away.
        videoPosition.clear()
    }

    override fun onDetach() {
        super.onDetach()
        rxTimer.cancel()
    }

    /**
     * Passes the host's hidden state to the feed's own fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (widget?.fragment != null) {
            widget?.fragment?.onHiddenChanged(hidden)
        }
    }

    override fun onPause() {
        super.onPause()
        rxTimer.cancel()
        // Setting isPaused blocks startCountdown until onResume, even if the feed reports play in
        // between.
        isPaused = true
        if (widget?.fragment != null) {
            widget?.fragment?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing isPaused lets the next play or continue callback start the countdown; resuming
        // does not start it by itself.
        isPaused = false
        StatusBarHelper.setStatusBarLightMode(requireActivity(), false)
        if (widget?.fragment != null) {
            widget?.fragment?.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        rxTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This event overrides the visibility that loadDuration set. Both subscriptions end with
        // the view, so a recreated view counts each event once.
        EventBus.instance.toObservable(KSFragment.KSFragmentVisibleEvent::class.java).compose(bindLifecycle()).subscribe {
            if (it.visible) {
                isKsVisible = true
                startCountdown()
            } else {
                isKsVisible = false
                rxTimer.cancel()
            }
        }

        // Position 0 zeroes the count before the increment, so a reset event always leaves it at
        // 1.
        EventBus.instance.toObservable(PageChangeEvent::class.java).compose(bindLifecycle()).subscribe {
            if (it?.position == 0) {
                pageChangeCount = 0
            }
            pageChangeCount += 1
        }
    }

    /**
     * Passes the host's visibility hint to the feed's own fragment.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (widget?.fragment != null) {
            widget?.fragment?.userVisibleHint = isVisibleToUser
        }
    }
}
