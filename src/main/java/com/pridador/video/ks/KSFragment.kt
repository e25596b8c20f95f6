/*
 * Embeds a Kuaishou content page (a short-video feed) in this fragment, adds ad items to that page
 * and shows interstitial ads between videos, while a one-second countdown reports viewing
 * progress. onCreateView builds the scene and requests the task schedule, and onLazyLoad then
 * creates the page, hands it to bindContentPage for its listeners and fetches two server-ordered
 * source lists through OtherViewModel. Interstitials run as a chain: loadSignAd picks the source
 * at signAdIndex, each failure callback increments the index and calls loadSignAd again, and a
 * shown ad moves its source to the end of the list. Ticks post PageChangeEvent(1), which the
 * subscriber in onViewCreated counts into showCount, and a video start checks that count against
 * intervalSeconds to begin a new round. timerEnabled, paused and the lifecycle callbacks decide
 * when ticking may run.
 */
package com.pridador.video.ks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.cylara.video.R
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.lazyfragment.LazyFragment
import app.http.HException
import app.http.PostJsonBodyBuilder
import app.http.RetrofitProvider as RetrofitClient
import com.pridador.video.bean.TaskSchedule
import com.pridador.video.config.Constant
import com.pridador.video.dy.DYFragment
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle4.android.FragmentEvent
import com.trello.rxlifecycle4.LifecycleProvider
import app.util.DensityUtil
import core.common.ui.widget.bar.status.StatusBarHelper
import app.http.ResultObserver
import app.api.ChannelApi
import app.api.TaskApi
import app.ads.ExpressAdPageItem
import app.ads.TtAdHelper
import ad.nativefeed.NativeAdItem
import ad.nativefeed.NativeImageItem
import app.api.result.ApiResult
import app.core.video.timer.CountdownTimer
import app.task.TaskTimer as CountdownHolder
import app.bus.EventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 快手短视频页
 */
class KSFragment : LazyFragment() {

    /**
     * Both values are filled from the task schedule reply; the timer is switched on only when
     * duration is still below totalDuration.
     */
    private var duration = 0
    private var totalDuration = 0

    /**
     * Read through the Preference delegate on every tick; when true, each tick reports the elapsed
     * seconds to CountdownHolder's listener.
     */
    private var haveWelfare by Preference("haveWelfare", false)

    /**
     * startRxTimer's first gate. The task schedule reply or a visible KSFragmentVisibleEvent sets
     * it, and only an invisible event clears it.
     */
    private var timerEnabled = false
    /**
     * One countdown shared by every caller. startRxTimer cancels it before each start, and the
     * pause, stop, detach, page-leave and error paths cancel it without touching timerEnabled.
     */
    private val rxTimer by lazy {
        CountdownTimer()
    }

    /**
     * Holds a Pangle full-screen ad only between its load callback and the call that shows it.
     */
    private var fullScreenAd: TTFullScreenVideoAd? = null
    /**
     * Built in onCreateView from ks_id. onLazyLoad reads it to create the page, so onCreateView
     * must run first.
     */
    private lateinit var scene: KsScene
    /**
     * Assigned in onLazyLoad, in the push case only once the episode URL reply arrives. The ad
     * loaders that append sub items are reached only from onLoadFinish of an already bound page.
     */
    private lateinit var contentPage: KsContentPage
    /**
     * Used only for the episode URL request, which it disposes at ON_DESTROY.
     */
    private lateinit var lifecycleProvider: LifecycleProvider<Lifecycle.Event>
    private val channelApi by lazy {
        RetrofitClient.create(ChannelApi::class.java)
    }
    private val taskApi by lazy {
        RetrofitClient.create(TaskApi::class.java)
    }
    private val otherViewModel: OtherViewModel by viewModels()
    private var signAdIndex = 0 //当前插屏广告分发次序
    /**
     * Advertiser codes in the server's interstitial order. loadSignAd reads it by signAdIndex, and
     * rotateSignAds reorders it in place after each shown ad.
     */
    private val sortSignAds by lazy {
        arrayListOf<String>()
    }
    /**
     * Only its head is read by loadImmerseAd, which then rotates it, so successive page loads
     * cycle through the sources.
     */
    private val sortImmerseAds by lazy {
        arrayListOf<String>()
    }
    /**
     * Sent under the "major" key of the interstitial order request. Nothing in this class puts
     * entries into it.
     */
    private val majorSignImageParams by lazy {
        hashMapOf<String, Any>()
    }

    /**
     * loadTaskSchedule sends its request only when this token is non-empty.
     */
    private var mUserToken by Preference("userToken", "", "userInfo")
    private val majorImmerseParams by lazy {
        hashMapOf<String, Any>()
    }

    //沉浸式视频广告位申请类
    private val gdtNativeAd: NativeUnifiedAD by lazy {
        // Loaded native ads are wrapped with videoOption and appended to the page. The isAdded
        // check drops replies that come after detachment, where requireContext would throw.
        NativeUnifiedAD(
            requireContext(),
            Constant.GDTSDKID.IMMERSEADID.id,
            object : NativeADUnifiedListener {
                override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
                    if (!isAdded) {
                        return
                    }
                    val result = arrayListOf<KsContentPage.SubShowItem>()
                    ads?.forEach {
                        result.add(NativeAdItem(requireContext(), it, videoOption))
                    }
                    contentPage.addSubItem(result)
                }

                // A failure here adds nothing and, unlike the interstitial sources, advances no
                // index.
                override fun onNoAD(error: AdError?) {
                }
            })
    }
    /**
     * Requests two express draw ads sized to the screen width and the screen height minus 40. For
     * example, 1080 by 2340 gives 1080 by 2300.
     */
    private val drawAdSlot by lazy {
        AdSlot.Builder()
            .setCodeId(Constant.PangleSDKID.IMMERSEADID.id)
            .setExpressViewAcceptedSize(
                DensityUtil.getScreenWidth(requireContext()).toFloat(),
                (DensityUtil.getScreenHeight(requireActivity()) - 40).toFloat()
            )
            .setAdCount(2).build()
    }
    private val majorTaskParams by lazy {
        hashMapOf<String, Any>()
    }
    private val drawScene by lazy {
        KsScene.Builder(Constant.KuaiShouSDKID.IMMERSEADID.id).build()
    }

    // 广点通弹窗广告
    private val gdtPopAd: UnifiedInterstitialAD by lazy {
        // Receiving an ad does not show it. Display waits for onRenderSuccess, while onNoAD and
        // onRenderFail both move the chain to the next source.
        UnifiedInterstitialAD(
            requireActivity(),
            Constant.GDTSDKID.INTERSTITIALADID.id,
            object : UnifiedInterstitialADListener {
                override fun onADReceive() {
                }

                override fun onVideoCached() {
                }

                override fun onNoAD(error: AdError?) {
                    signAdIndex++
                    loadSignAd(signAdIndex)
                }

                override fun onADOpened() {
                }

                override fun onADExposure() {
                }

                override fun onADClicked() {
                }

                override fun onADLeftApplication() {
                }

                override fun onADClosed() {
                }

                // Shows the rendered ad, then moves the gdt entry to the end of the order so
                // another source leads the next round.
                override fun onRenderSuccess() {
                    gdtPopAd.show()
                    rotateSignAds()
                }

                override fun onRenderFail() {
                    signAdIndex++
                    loadSignAd(signAdIndex)
                }

            })
    }
    /**
     * One native loader shared by the Pangle draw-feed and full-screen requests.
     */
    private val ttAdNative: TTAdNative by lazy {
        TtAdHelper.getAdManager().createAdNative(requireContext())
    }
    private val adSlot: AdSlot by lazy {
        AdSlot.Builder()
            .setCodeId(Constant.PangleSDKID.INTERSTITIALADID.id)
            .build()
    }

    //创建华为插屏广告并初始化
    private val huaweiInterstitialAd: InterstitialAd by lazy {
        // Shows as soon as loading finishes, provided the fragment is still attached. onAdFailed
        // hands the chain to the next source.
        InterstitialAd(requireContext()).apply {
            adId = Constant.HuaWeiSDKID.INTERSTITIALADID.id
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    if (!isAdded) return
                    this@apply.show(requireActivity())
                    rotateSignAds()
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

                override fun onAdFailed(errorCode: Int) {
                    super.onAdFailed(errorCode)
                    signAdIndex++
                    loadSignAd(signAdIndex)
                }
            }
        }
    }
    /**
     * Created on first use and destroyed in onDestroy.
     */
    private val mimoInterstitialAd: com.miui.zeus.mimo.sdk.InterstitialAd by lazy {
        com.miui.zeus.mimo.sdk.InterstitialAd()
    }
    private val mimoInterstitialListener: com.miui.zeus.mimo.sdk.InterstitialAd.InterstitialAdLoadListener by lazy {
        object : com.miui.zeus.mimo.sdk.InterstitialAd.InterstitialAdLoadListener {
            override fun onAdLoadFailed(code: Int, msg: String?) {
                signAdIndex++
                loadSignAd(signAdIndex)
            }

            /**
             * A load success only shows the ad. Rotation and advancing on render failure happen in
             * mimoShowListener.
             */
            override fun onAdLoadSuccess() {
                if (!isAdded) return
                mimoInterstitialAd.show(requireActivity(), mimoShowListener)
            }
        }
    }
    private val mimoShowListener by lazy {
        object : com.miui.zeus.mimo.sdk.InterstitialAd.InterstitialAdInteractionListener {
            /**
             * Rotation for this source happens when the ad is actually displayed, not when it
             * loads.
             */
            override fun onAdShow() {
                rotateSignAds()
            }

            override fun onAdClick() {
            }

            override fun onRenderFail(code: Int, msg: String?) {
                signAdIndex++
                loadSignAd(signAdIndex)
            }

            override fun onAdClosed() {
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
    /**
     * The slot passed to loadFullScreenVideoAd.
     */
    private val adNewSlot: AdSlot by lazy {
        AdSlot.Builder()
            .setCodeId(Constant.PangleSDKID.INTERSTITIALADID.id)
            .build()
    }

    private val interstitialScene by lazy {
        KsScene.Builder(Constant.KuaiShouSDKID.INTERSTITIALADID.id).build()
    }
    /**
     * Default play configuration handed to every Kuaishou interstitial show.
     */
    private val videoPlayConfig by lazy {
        KsVideoPlayConfig.Builder().build()
    }
    /**
     * Starts true and stays true until the first onResume; onPause sets it again, and startRxTimer
     * refuses to start while it is true.
     */
    private var paused = true

    private val videoOption: VideoOption by lazy {
        VideoOption.Builder().build()
    }
    /**
     * Counts PageChangeEvents since the last reset; bindContentPage compares it with
     * intervalSeconds.
     */
    private var showCount = 0 //弹广告
    /**
     * Replaced by the intervalTime of the last entry in a non-empty interstitial order. For
     * entries with 60 then 90, it becomes 90.
     */
    private var intervalSeconds = 120

    override fun onLazyLoad() {
        // Ends with the view; a recreated view loads and subscribes again.
        EventBus.getInstance()
            .toObservable(KSFragmentVisibleEvent::class.java)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe {
                if (it.visible) {
                    timerEnabled = true
                    startRxTimer()
                } else {
                    timerEnabled = false
                    rxTimer.cancel()
                }
            }
        // Drops any countdown left over before this load. timerEnabled stays as it is, so a later
        // startRxTimer can still run.
        rxTimer.cancel()

        var videoId = ""
        //获取快手url以及videoId
        val ksId = arguments?.getLong("ks_id") ?: Constant.KSdkID.KSTHEATRES.id
        var url = ""
        val activity = requireContext()
        // Only the default theatre id inside MainActivity picks up a pushed URL and videoId. Any
        // other id or host opens the plain page for scene.
        if (activity is MainActivity && ksId == Constant.KSdkID.KSTHEATRES.id) {
            url = activity.ksUrl
            videoId = activity.intent.getStringExtra("videoId") ?: ""
        }
        // With a pushed URL, the server is asked for an episode play URL. A non-empty reply
        // replaces the pushed URL, while an empty reply or a failure falls back to it. Every
        // branch binds the page and swaps it into R.id.container with commitAllowingStateLoss,
        // which also accepts a commit that arrives after state was saved.
        if (url.isNotEmpty()) {
            channelApi.getKSEpisodePlayUrl(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(object : ResultObserver<String?>() {
                    override fun onFailure(error: HException) {
                        contentPage = KsAdSDK.getLoadManager().loadContentPageByPush(scene, url)
                        bindContentPage(contentPage)
                        childFragmentManager.beginTransaction()
                            .replace(R.id.container, contentPage.fragment)
                            .commitAllowingStateLoss()
                    }

                    override fun onSuccess(value: String?) {
                        if (value?.isNotEmpty() == true) {
                            contentPage =
                                KsAdSDK.getLoadManager().loadContentPageByPush(scene, value)
                            bindContentPage(contentPage)
                            childFragmentManager.beginTransaction()
                                .replace(R.id.container, contentPage.fragment)
                                .commitAllowingStateLoss()
                        } else {
                            contentPage = KsAdSDK.getLoadManager().loadContentPageByPush(scene, url)
                            bindContentPage(contentPage)
                            childFragmentManager.beginTransaction()
                                .replace(R.id.container, contentPage.fragment)
                                .commitAllowingStateLoss()
                        }
                    }
                })
        } else {
            contentPage = KsAdSDK.getLoadManager().loadContentPage(scene)
            bindContentPage(contentPage)
            childFragmentManager.beginTransaction()
                .replace(R.id.container, contentPage.fragment)
                .commitAllowingStateLoss()
        }
        // Requests the interstitial source order; its reply reaches the observer below through
        // interstitialAdList.
        otherViewModel.getInterstitialAdSort(
            PostJsonBodyBuilder()
                .addParam("major", majorSignImageParams) //必带上主体参数
                .toRequestBody()
        )
        // A failed or empty result keeps the previous order and interval. A non-empty one replaces
        // the whole order. For example, entries gdt and hw give the order [gdt, hw].
        otherViewModel.interstitialAdList.observe(this) { result ->
            if (result is ApiResult.Success) {
                result.value.data?.let { data ->
                    if (data.isEmpty()) {
                        return@let
                    }
                    sortSignAds.clear()
                    data.forEach { ad ->
                        sortSignAds.add(ad.advertiserCode)
                        intervalSeconds = ad.intervalTime
                    }
                }
            }
        }
        otherViewModel.getImmerseAdSort(
            PostJsonBodyBuilder()
                .addParam("major", majorImmerseParams) //必带上主体参数
                .toRequestBody()
        )
        // Same rules for the in-feed order: an empty or failed result keeps the old list.
        otherViewModel.immerseAdList.observe(this) { result ->
            if (result is ApiResult.Success) {
                result.value.data?.let { data ->
                    if (data.isEmpty()) {
                        return@let
                    }
                    sortImmerseAds.clear()
                    data.forEach { ad ->
                        sortImmerseAds.add(ad.advertiserCode)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The theatre id is used only when arguments is null, because a Bundle without the key
        // returns 0 from getLong.
        val ksId = arguments?.getLong("ks_id")
        scene = KsScene.Builder(ksId ?: Constant.KSdkID.KSTHEATRES.id).build()
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this)
        // Runs on every view creation, so a recreated view asks for the schedule again.
        loadTaskSchedule()
        return inflater.inflate(R.layout.fragment_ks, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy property here creates the MiMo object if no load ever used it, so that
        // it can be destroyed.
        mimoInterstitialAd.destroy()
    }

    /**
     * Stops ticking. For the theatre id inside MainActivity, it also asks the activity to clear
     * its stored KS URL.
     */
    override fun onDetach() {
        super.onDetach()
        rxTimer.cancel()
        val activity = requireContext()
        val ksId = arguments?.getLong("ks_id") ?: Constant.KSdkID.KSTHEATRES.id
        if (activity is MainActivity && ksId == Constant.KSdkID.KSTHEATRES.id) {
            activity.clearKsUrl()
        }
    }

    override fun onPause() {
        super.onPause()
        // Setting paused keeps play-start or resume callbacks that arrive while paused from
        // starting the timer again.
        rxTimer.cancel()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Does not restart the timer. Ticking resumes with the next play start or resume, a
        // visible event or the schedule reply.
        paused = false
        StatusBarHelper.setStatusBarLightMode(requireActivity(), false)
    }

    override fun onStop() {
        super.onStop()
        rxTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ends with the view, so a recreated view counts each event once.
        EventBus.getInstance().toObservable(DYFragment.PageChangeEvent::class.java)
            .compose(bindToLifecycle())
            .subscribe {
                // Position 0 resets the count before the increment, so a reset leaves showCount at
                // 1. Any other position, including the timer's 1, adds one.
                if (it?.position == 0) {
                    showCount = 0
                }
                showCount++
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the head is used, and the caller has already checked that the list is non-empty. For
     * [ks, pangle], the ks draw ads load and the order becomes [pangle, ks]. An unknown code loads
     * nothing and leaves the order as it is.
     */
    private fun loadImmerseAd() {
        when (sortImmerseAds[0]) {
            "pangle" -> {
                loadPangleDrawAd()
                rotateImmerseAds()
            }
            "ks" -> {
                loadKsDrawAd()
                rotateImmerseAds()
            }
        }
    }

    //顺序加载插屏广告
    private fun loadSignAd(index: Int) {
        // A failure that arrives after the fragment left its activity ends the chain.
        if (!isAdded || sortSignAds.isEmpty()) {
            return
        }
        // An index past the end stops the round without an ad. For example, with three sources, a
        // failure of the third sets the index to 3 and the chain ends here.
        val sortSize = sortSignAds.size
        if (index < 0 || sortSize <= index) return
        if (index == sortSignAds.size) return
        // An unrecognized code starts no load, so no callback advances the index and the round
        // stops at that entry.
        when (sortSignAds[index]) {
            "pangle" -> {
                loadPangleFullScreenAd()
            }
            "gdt" -> {
                loadGdtPopAd()
            }
            "mimo" -> {
                loadMimoInterstitial()
            }
            "hw" -> {
                loadHuaweiInterstitial()
            }
            "ks" -> {
                loadKsInterstitial()
            }
        }
    }

    private fun bindContentPage(contentPage: KsContentPage) {
        // the page may be created asynchronously, so sub items are enabled here
        contentPage.setAddSubEnable(true)
        // Play start, resume and the events below drive the countdown, so ticking follows actual
        // playback.
        contentPage.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                startRxTimer()
                // showCount grows by one for every PageChangeEvent, and startRxTimer posts one per
                // second. With the default intervalSeconds of 120, a round starts on the first
                // play start after about two minutes of ticking. An intervalSeconds of zero or
                // less, or an empty order, switches interstitials off.
                if (intervalSeconds <= 0 || !(showCount >= intervalSeconds && sortSignAds.isNotEmpty())) {
                    return
                }
                // Reset here and again through PageChangeEvent(0). The subscriber in onViewCreated sets
                // showCount to 0 and then counts that event, leaving 1.
                showCount = 0
                if (EventBus.getInstance().hasSubscribers()) {
                    EventBus.getInstance().post(DYFragment.PageChangeEvent(0))
                }
                // Every round starts from the head of the current order, which rotation has
                // already reshuffled.
                signAdIndex = 0
                loadSignAd(signAdIndex)
            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                // Stops ticking; onVideoPlayResume restarts it, subject to startRxTimer's gates.
                rxTimer.cancel()
            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                startRxTimer()
            }

            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                // Only completion of material type 2 stops the timer. Other types keep it ticking
                // into the next item.
                if (item?.materialType != 2) {
                    return
                }
                rxTimer.cancel()
            }

            override fun onVideoPlayError(item: KsContentPage.ContentItem?, what: Int, extra: Int) {
                rxTimer.cancel()
            }
        })
        // Leaving or pausing a page stops ticking; entering or resuming waits for the video
        // callbacks to restart it.
        contentPage.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem?) {
            }

            override fun onPageLeave(item: KsContentPage.ContentItem?) {
                rxTimer.cancel()
            }

            override fun onPagePause(item: KsContentPage.ContentItem?) {
                rxTimer.cancel()
            }

            override fun onPageResume(item: KsContentPage.ContentItem?) {
            }
        })


        contentPage.addPageLoadListener(object : KsContentPage.OnPageLoadListener {
            override fun onLoadStart(page: KsContentPage?, type: Int) {
            }

            override fun onLoadFinish(page: KsContentPage?, count: Int) {
                // A page with no sub slots, or no in-feed order yet, gets no ads.
                if (contentPage.subCountInPage <= 0 || sortImmerseAds.isEmpty()) return
                // The app's package name picks the path: one package asks GDT for as many native
                // ads as the page has sub slots, the other uses the server-ordered loadImmerseAd,
                // and any other package adds none.
                if (requireContext().packageName == "com.cylara.app") {
                    gdtNativeAd.loadData(contentPage.subCountInPage)
                } else if (requireContext().packageName == "com.cylara.video") {
                    loadImmerseAd()
                }
            }

            override fun onLoadError(page: KsContentPage?, msg: String?) {
                rxTimer.cancel()
            }
        })
    }

    private fun startRxTimer() {
        // Ticks run only when the task schedule or a KSFragmentVisibleEvent enabled the timer and the
        // fragment is resumed. paused starts true, so nothing ticks before the first onResume.
        if (!timerEnabled) {
            return
        }
        if (paused) {
            return
        }
        // Cancelling first means a second call restarts the countdown instead of starting another
        // beside it.
        rxTimer.cancel()
        rxTimer.start(1000, object : CountdownTimer.TickListener {
            override fun onTick(seconds: Long) {
                // The 1000 ms interval drives both the welfare report and, through PageChangeEvent(1),
                // the showCount used to space interstitials.
                if (haveWelfare) {
                    CountdownHolder.getInstance().listener?.onProgress(
                        seconds.toInt(),
                        System.currentTimeMillis()
                    )
                }
                //通知刷新
                if(EventBus.getInstance().hasSubscribers()) {
                    EventBus.getInstance().post(DYFragment.PageChangeEvent(1))
                }
            }
        })
    }

    /**
     * Moves the source at signAdIndex to the end. With [gdt, hw, ks] and index 1, hw was shown and
     * the list becomes [gdt, ks, hw]. An index past the end moves the last entry, and lists of one
     * or none stay unchanged.
     */
    private fun rotateSignAds() {
        if (sortSignAds.size > 1) {
            if (signAdIndex >= sortSignAds.size) {
                sortSignAds.add(sortSignAds.removeAt(sortSignAds.size - 1))
            } else {
                sortSignAds.add(sortSignAds.removeAt(signAdIndex))
            }
        }
    }

    /**
     * Moves the head to the tail: [pangle, ks] becomes [ks, pangle].
     */
    private fun rotateImmerseAds() {
        if (sortImmerseAds.size > 1) {
            sortImmerseAds.add(sortImmerseAds.removeAt(0))
        }
    }

    private fun loadTaskSchedule() {
        // Without a stored token no request is sent, so the timer stays off unless a
        // KSFragmentVisibleEvent turns it on.
        if (mUserToken.isNotEmpty()) {
            taskApi.getDurationInfo(
                mUserToken,
                PostJsonBodyBuilder()
                    .addParam("major", majorTaskParams) //必带上主体参数
                    .toRequestBody()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : ResultObserver<TaskSchedule?>() {
                    override fun onFailure(error: HException) {
                    }

                    // A null value or a failure leaves the timer as it was. For example, 300 of
                    // 600 turns it on, while 600 of 600 does not. This reply never sets
                    // timerEnabled back to false.
                    override fun onSuccess(value: TaskSchedule?) {
                        value?.let {
                            duration = it.duration
                            totalDuration = it.totalDuration
                            if (duration < totalDuration) {
                                timerEnabled = true
                                startRxTimer()
                            }
                        }
                    }

                })
        }
    }

    /**
     * Success or failure comes back through gdtPopAd's listener, which shows the ad or advances
     * the chain.
     */
    private fun loadGdtPopAd() {
        gdtPopAd.loadAD();
    }

    private fun loadHuaweiInterstitial() {
        // A fresh AdParam is built for each load. The outcome arrives in huaweiInterstitialAd's
        // adListener.
        val adParam = AdParam.Builder().build()
        huaweiInterstitialAd.loadAd(adParam)
    }

    /**
     * Draw ads whose view comes back null are skipped, and an empty result adds nothing. An error
     * is ignored and moves to no other source.
     */
    private fun loadKsDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(drawScene, object : KsLoadManager.DrawAdListener {
            override fun onDrawAdLoad(ads: MutableList<KsDrawAd>?) {
                if (!isAdded) {
                    return
                }
                val result = arrayListOf<KsContentPage.SubShowItem>()
                ads?.let {
                    it.forEach { ks ->
                        ks.getDrawView(requireContext())?.run {
                            result.add(NativeImageItem(requireContext(), this))
                        }
                    }
                }
                if (result.isNotEmpty()) {
                    contentPage.addSubItem(result)
                }
            }

            override fun onError(code: Int, msg: String?) {
            }

        })
    }

    private fun loadKsInterstitial() {
        KsAdSDK.getLoadManager().loadInterstitialAd(interstitialScene,
            object : KsLoadManager.InterstitialAdListener {
                override fun onError(code: Int, msg: String?) {
                    // Moves the chain to the next source in the order.
                    signAdIndex++
                    loadSignAd(signAdIndex)
                }

                // The count is not used. Showing and falling through are decided in
                // onInterstitialAdLoad.
                override fun onRequestResult(adNumber: Int) {
                }

                override fun onInterstitialAdLoad(ads: MutableList<KsInterstitialAd>?) {
                    // Same detach guard: an ad that loads after the user left is dropped.
                    if (!isAdded) return
                    if (ads != null) {
                        if (ads.isNotEmpty()) {
                            // Only the first loaded ad is shown, and its source moves to the end;
                            // an empty list falls through to the next source.
                            ads[0].showInterstitialAd(requireActivity(), videoPlayConfig)
                            rotateSignAds()
                        } else {
                            signAdIndex++
                            loadSignAd(signAdIndex)
                        }
                    }
                }

            })
    }

    private fun loadMimoInterstitial() {
        // Both the load and the later show report back through the two MiMo listeners, which show,
        // rotate or advance.
        mimoInterstitialAd.loadAd(Constant.MimoSDKID.INTERSTITIALADID.id, mimoInterstitialListener)
    }

    private fun loadPangleDrawAd() {
        ttAdNative.loadExpressDrawFeedAd(
            drawAdSlot,
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    if (!isAdded) {
                        return
                    }
                    val result = arrayListOf<KsContentPage.SubShowItem>()
                    ads?.forEach {
                        // Each ad may interrupt the current video before it is wrapped as a page
                        // item; an empty batch adds nothing.
                        it.setCanInterruptVideoPlay(true)
                        result.add(ExpressAdPageItem(it))
                    }
                    if (result.isNotEmpty()) {
                        contentPage.addSubItem(result)
                    }
                }

            })
    }

    private fun loadPangleFullScreenAd() {
        ttAdNative.loadFullScreenVideoAd(
            adNewSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    // A load error hands the chain to the next interstitial source.
                    signAdIndex++
                    loadSignAd(signAdIndex)
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    if (!isAdded) return
                    // The reference is cleared right after show is called, so it never outlives
                    // one load; the shown source moves to the end.
                    fullScreenAd = ad
                    fullScreenAd?.run {
                        showFullScreenVideoAd(
                            requireActivity(),
                            TTAdConstant.RitScenes.GAME_GIFT_BONUS, null
                        )
                        fullScreenAd = null
                        rotateSignAds()
                    }
                }

                // Neither cache callback is used; the ad is shown in the load callback without
                // waiting for caching.
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                }

                override fun onFullScreenVideoCached() {
                }

            })
    }

    /**
     * A visible event turns the timer on and starts it; an invisible one turns it off and cancels
     * it.
     */
    class KSFragmentVisibleEvent(val visible: Boolean)

    companion object {
        /**
         * Stores ks_id, which onCreateView, onLazyLoad and onDetach read to pick the scene and
         * decide whether the pushed URL applies.
         */
        fun newInstance(ksId: Long): Fragment {
            val args = Bundle().apply {
                putLong("ks_id", ksId)
            }
            val fragment = KSFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
