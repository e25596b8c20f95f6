/*
 * Hosts a KsContentPage video feed and surrounds it with banner, interstitial and in-feed ads from
 * several ad SDKs. In onViewCreated, OtherViewModel fetches three server-side orderings: banner
 * codes, interstitial codes with an interval, and immersive codes. Each non-empty result replaces
 * a default list held in a lazy field. Banner and interstitial loading run as waterfalls: every
 * failure callback bumps bannerIndex or interstitialIndex and calls the matching loader again for
 * the next code. Content-page video callbacks start and cancel two countdown timers and, once
 * enough PositionEvents have been counted, start an interstitial round, while page-load callbacks
 * insert draw-style ad items into the feed. A duration request made in onCreateView and a
 * visibility event from the event bus decide whether the task timer may run.
 */
package com.pridador.video.ks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.cylara.video.R
import com.miui.zeus.mimo.sdk.BannerAd
import com.miui.zeus.mimo.sdk.InterstitialAd
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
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
import com.pridador.video.bean.TaskSchedule
import com.pridador.video.config.Constant
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import app.util.DensityUtil
import app.bus.EventBus
import app.http.ResultObserver
import app.http.RetrofitProvider
import app.api.TaskApi
import app.ads.ExpressAdPageItem
import app.ads.TtAdHelper
import ad.nativefeed.NativeAdItem
import ad.nativefeed.NativeImageItem
import app.core.video.timer.CountdownTimer
import app.api.result.ApiResult
import core.common.ui.widget.bar.status.StatusBarHelper
import core.common.ui.widget.bar.navigation.NavBarHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class KSFeedFragment : LazyFragment() {
    companion object Factory {

        /**
         * The id and name go under "ks_id" and "ks_name". sdkId and sdkName read them back lazily,
         * so the arguments must be set before either one is first read.
         */
        fun newInstance(id: Long, name: String): Fragment = KSFeedFragment().apply {
            arguments = Bundle().apply {
                putLong("ks_id", id)
                putString("ks_name", name)
            }
        }
    }

    private var duration: Int = 0
    private var totalDuration: Int = 0
    /**
     * Set to true when the server's duration is below totalDuration or when a visible
     * KSFragmentVisibleEvent arrives, and to false by an invisible one. startTimer only runs
     * rxTimer while this is true.
     */
    private var task: Boolean = false
    /**
     * Read through the Preference delegate under "haveWelfare". It is the third condition
     * startTimer checks before starting rxTimer.
     */
    private var haveWelfare: Boolean by Preference("haveWelfare", false)
    /**
     * Comes from the "userInfo" preference store. An empty token makes loadTask skip its request,
     * and the token is sent as-is with every draw-ad error report.
     */
    private var mUserToken: String by Preference("userToken", "", "userInfo")
    /**
     * Keeps the last banner express ad so that onDestroyView can destroy it. Each successful
     * banner load overwrites it.
     */
    private var expressAd: TTNativeExpressAd? = null
    /**
     * Only non-null inside onFullScreenVideoAdLoad, between being assigned and being shown.
     */
    private var fullScreenAd: TTFullScreenVideoAd? = null

    /**
     * Bundle.getLong returns 0 for a missing key, so the Constant fallback is used only when
     * arguments itself is null.
     */
    private val sdkId: Long by lazy {
        arguments?.getLong("ks_id") ?: Constant.KSdkID.KSTHEATRES.id
    }

    /**
     * getString yields null for a missing key, which becomes an empty name. An empty name fails
     * the check in onViewCreated, so no banner ordering is requested.
     */
    private val sdkName: String by lazy {
        arguments?.getString("ks_name") ?: ""
    }

    /**
     * Both are assigned in onCreateView. onLazyLoad and every content-page callback rely on
     * contentView, so they must not run before the view is created.
     */
    private lateinit var scene: KsScene
    private lateinit var contentView: KsContentPage

    /**
     * Index into bannerAdCode of the banner code being tried. It is only ever incremented, so once
     * the chain passes the end of the list, later calls to loadBannerAd return without loading.
     */
    var bannerIndex: Int = 0
    /**
     * Counts PositionEvents since the last interstitial round. bindContentView compares it with
     * interval to decide when to load the next interstitial.
     */
    private var positionIndex: Int = 0
    /**
     * Index into feedAdCode for the current interstitial round. It is reset to 0 at the start of
     * each round and also picks the banner code that rotateBannerCode moves.
     */
    private var interstitialIndex: Int = 0
    /**
     * Threshold for positionIndex, 120 by default. It is overwritten by the last item's
     * intervalTime from the interstitial list, and a value below 1 disables the interstitial
     * trigger entirely.
     */
    private var interval: Int = 120
    /**
     * True until onResume and again after onPause. While it is true, startTimer starts neither
     * timer, so callbacks that arrive while paused cannot restart a countdown.
     */
    private var stop: Boolean = true

    /**
     * Task countdown, started in startTimer only when task, haveWelfare and !stop all hold.
     */
    private val rxTimer: CountdownTimer by lazy {
        CountdownTimer()
    }

    /**
     * Second countdown, started whenever the fragment is not stopped. It is cancelled at the same
     * points as rxTimer, except that an invisible KSFragmentVisibleEvent leaves it running.
     */
    private val rxSkipTimer: CountdownTimer by lazy {
        CountdownTimer()
    }

    private val taskApi: TaskApi by lazy {
        RetrofitProvider.create(TaskApi::class.java)
    }

    /**
     * Posted on the shared EventBus. processPageScrollEvent counts these events, and one with
     * position 0 restarts the count.
     */
    class PositionEvent(val position: Int)

    private val otherViewModel: OtherViewModel by viewModels()

    /**
     * Body for getBannerAdSort, sent under the "major" key with the channelAdType value shown.
     */
    private val majorBannerParams: HashMap<String, Any> by lazy {
        val major = hashMapOf<String, Any>()
        major["channelAdType"] = 2
        major
    }

    /**
     * Default banner order. A non-empty server result replaces its contents completely, and
     * rotateBannerCode reorders it in place after each shown interstitial.
     */
    val bannerAdCode: ArrayList<String> by lazy {
        val array = arrayListOf<String>()
        array.add("gdt")
        array
    }

    /**
     * Body for getInterstitialAdSort, with the channelAdType value shown.
     */
    private val majorFeedParams: HashMap<String, Any> by lazy {
        val major = hashMapOf<String, Any>()
        major["channelAdType"] = 1
        major
    }

    /**
     * Default interstitial order used by loadInterstitialAd until the server list arrives. The
     * gate in onVideoPlayStart also needs it to be non-empty.
     */
    private val feedAdCode: ArrayList<String> by lazy {
        val array = arrayListOf<String>()
        array.add("pangle")
        array.add("ks")
        array
    }

    /**
     * Default immersive order. loadImmerseAd only reads element 0, then rotates the list so that
     * successive page loads alternate between codes.
     */
    val majorImmerseAdCode: ArrayList<String> by lazy {
        val array = arrayListOf<String>()
        array.add("ks")
        array.add("pangle")
        array
    }

    /**
     * Body for getImmerseAdSort, with the channelAdType value shown.
     */
    private val immerseParams: HashMap<String, Any> by lazy {
        val major = hashMapOf<String, Any>()
        major["channelAdType"] = 3
        major
    }

    /**
     * Shared by both draw-ad error callbacks. Each callback clears it and refills all four keys
     * before building the report body, so no value carries over from an earlier error.
     */
    private val errorParams: HashMap<String, Any> by lazy {
        hashMapOf<String, Any>()
    }

    /**
     * Empty body map sent under "major" to getDurationInfo.
     */
    private val taskParams: HashMap<String, Any> by lazy {
        hashMapOf<String, Any>()
    }

    /**
     * Created on first use with requireContext, so the first banner, full-screen or draw load must
     * happen while the fragment is attached.
     */
    private val mTTAdNative: TTAdNative by lazy {
        TtAdHelper.getAdManager().createAdNative(requireContext())
    }

    private val bannerAdSlot: AdSlot by lazy {
        AdSlot.Builder()
            .setCodeId(Constant.PangleSDKID.BANNERADID.id)
            .setAdCount(1)
            .build()
    }

    /**
     * Built once and reused for every "gdt" banner attempt. Its listener only reacts to onNoAD,
     * which hands off to the next banner code.
     */
    private val gdtBannerView: UnifiedBannerView by lazy {
        UnifiedBannerView(
            requireActivity(),
            Constant.GDTSDKID.BANNERADID.id,
            object : UnifiedBannerADListener {
                override fun onNoAD(error: AdError?) {
                    bannerIndex++
                    loadBannerAd(bannerIndex)
                }

                override fun onADReceive() {

                }

                override fun onADExposure() {

                }

                override fun onADClosed() {

                }

                override fun onADClicked() {

                }

                override fun onADLeftApplication() {

                }
            }
        )
    }

    private val mimoBannerView: BannerAd by lazy {
        BannerAd()
    }

    /**
     * Load failure moves to the next banner code. Success defers the actual display to the
     * interaction listener below.
     */
    private val mimoBannerLoadListener: BannerAd.BannerLoadListener by lazy {
        object : BannerAd.BannerLoadListener {
            override fun onAdLoadFailed(code: Int, msg: String?) {
                bannerIndex++
                loadBannerAd(bannerIndex)
            }

            /**
             * A load that finishes after the view is gone is dropped. Otherwise the container is
             * emptied first so that only one banner is present.
             */
            override fun onBannerAdLoadSuccess() {
                if (view == null) return
                requireView().findViewById<FrameLayout>(com.cylara.video.R.id.ad_container)
                    .removeAllViews()
                mimoBannerView.showAd(
                    requireActivity(),
                    requireView().findViewById<FrameLayout>(com.cylara.video.R.id.ad_container),
                    mimoBannerInteractionListener
                )
            }
        }
    }

    private val mimoBannerInteractionListener: BannerAd.BannerInteractionListener by lazy {
        object : BannerAd.BannerInteractionListener {
            override fun onAdShow() {

            }

            override fun onAdClick() {

            }

            override fun onAdDismiss() {

            }

            override fun onRenderSuccess() {

            }

            /**
             * A render failure after a successful load also advances the banner waterfall.
             */
            override fun onRenderFail(errorCode: Int, msg: String?) {
                bannerIndex++
                loadBannerAd(bannerIndex)
            }
        }
    }


    /**
     * Configured once with a fixed banner size and a refresh value of 60. loadHuaweiBanner re-adds
     * this same view on each attempt.
     */
    private val huaweiBannerView: BannerView by lazy {
        BannerView(requireContext()).apply {
            adId = Constant.HuaWeiSDKID.BANNERADID.id
            bannerAdSize = BannerAdSize.BANNER_SIZE_360_57
            setBannerRefresh(60L)
        }
    }

    private val interstitialSlot: AdSlot by lazy {
        AdSlot.Builder()
            .setCodeId(Constant.PangleSDKID.INTERSTITIALADID.id)
            .setAdCount(1)
            .setImageAcceptedSize(640, 320)
            .build()
    }

    /**
     * Slot for the full-screen video that the "pangle" interstitial code loads. It uses the
     * interstitial code id with a 1080x1920 image size.
     */
    private val fullScreenSlot: AdSlot by lazy {
        AdSlot.Builder()
            .setCodeId(Constant.PangleSDKID.INTERSTITIALADID.id) //广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .build()
    }

    private val gdtInterstitialView: UnifiedInterstitialAD by lazy {
        UnifiedInterstitialAD(
            requireActivity(),
            Constant.GDTSDKID.INTERSTITIALADID.id,
            object : UnifiedInterstitialADListener {
                override fun onNoAD(error: AdError?) {
                    interstitialIndex++
                    loadInterstitialAd(interstitialIndex)
                }

                override fun onADReceive() {

                }

                override fun onVideoCached() {

                }

                override fun onADExposure() {

                }

                override fun onADClicked() {

                }

                override fun onADClosed() {

                }

                // The ad is shown only once rendering has finished, and banner codes are rotated
                // only after an interstitial actually renders.
                override fun onRenderSuccess() {
                    gdtInterstitialView.show()
                    rotateBannerCode()
                }

                // A render failure counts as a miss, just like onNoAD.
                override fun onRenderFail() {
                    interstitialIndex++
                    loadInterstitialAd(interstitialIndex)
                }

                override fun onADLeftApplication() {

                }

                override fun onADOpened() {

                }
            })
    }

    private val mimoInterstitialView: InterstitialAd by lazy {
        InterstitialAd()
    }

    private val mimoInterstitialLoadListener: InterstitialAd.InterstitialAdLoadListener by lazy {
        object : InterstitialAd.InterstitialAdLoadListener {
            override fun onAdLoadSuccess() {
                // requireActivity would throw once the fragment is detached, so a late load is
                // dropped instead.
                if (!isAdded) return
                mimoInterstitialView.show(
                    requireActivity(),
                    mimoInterstitialListener
                )
            }

            override fun onAdLoadFailed(error: Int, msg: String?) {
                interstitialIndex++
                loadInterstitialAd(interstitialIndex)
            }

        }
    }

    private val mimoInterstitialListener: InterstitialAd.InterstitialAdInteractionListener by lazy {
        object : InterstitialAd.InterstitialAdInteractionListener {
            /**
             * Banner rotation is tied to the interstitial being shown, not merely to it being
             * loaded.
             */
            override fun onAdShow() {
                rotateBannerCode()
            }

            override fun onAdClick() {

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

            /**
             * A render failure advances the interstitial waterfall.
             */
            override fun onRenderFail(error: Int, msg: String?) {
                interstitialIndex++
                loadInterstitialAd(interstitialIndex)
            }
        }
    }

    private val huaweiInterstitialView: com.huawei.hms.ads.InterstitialAd by lazy {
        com.huawei.hms.ads.InterstitialAd(requireContext()).apply {
            setAdId(Constant.HuaWeiSDKID.INTERSTITIALADID.id)
            setAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }

                // Any load failure, whatever the errorCode, advances to the next interstitial
                // code.
                override fun onAdFailed(errorCode: Int) {
                    super.onAdFailed(errorCode)
                    interstitialIndex++
                    loadInterstitialAd(interstitialIndex)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }

                override fun onAdLeave() {
                    super.onAdLeave()
                }

                // The ad is shown as soon as it loads, but only while the fragment is still
                // attached, and then banner codes are rotated.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    if (!isAdded) return
                    show(requireActivity())
                    rotateBannerCode()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }

            })
        }
    }

    /**
     * Only the package-name check in onLoadFinish uses this loader. Each returned ad is wrapped in
     * a NativeAdItem with gdtVideoOption, and the whole batch is inserted into contentView.
     */
    private val gdtNativeAd: NativeUnifiedAD by lazy {
        NativeUnifiedAD(requireContext(),
            "YOUR_GDT_NATIVE_POS_ID",
            object : NativeADUnifiedListener {
                override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
                    if (!isAdded) return
                    val subAdItems = arrayListOf<KsContentPage.SubShowItem>()
                    ads?.forEach {
                        subAdItems.add(
                            NativeAdItem(
                                requireContext(),
                                it,
                                gdtVideoOption
                            )
                        )
                    }
                    contentView.addSubItem(subAdItems)
                }

                // When no ad is returned, nothing is inserted and no other code is tried.
                override fun onNoAD(error: AdError?) {
                }
            })
    }

    /**
     * Video inside these native items autoplays muted on Wi-Fi only and plays with sound on the
     * detail page.
     */
    private val gdtVideoOption: VideoOption by lazy {
        VideoOption.Builder()
            .setAutoPlayMuted(true)
            .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
            .setDetailPageMuted(false)
            .setEnableDetailPage(true)
            .setEnableUserControl(false)
            .build()
    }

    /**
     * Requests two ads sized to the screen width and the screen height minus 40 dp. For example, a
     * 392x850 dp screen asks for 392x810.
     */
    private val drawAdSlot: AdSlot by lazy {
        val builder = AdSlot.Builder()
            .setCodeId(Constant.PangleSDKID.IMMERSEADID.id)
        val dpWidth: Float = DensityUtil.getScreenWidthDp(requireContext())
        val dpHeight = DensityUtil.getScreenHeightDp(requireActivity()) - 40
        builder
            .setExpressViewAcceptedSize(
                dpWidth,
                dpHeight.toFloat()
            )
            .setAdCount(2)
            .build()
    }

    /**
     * Requests two draw ads per page load, to match the count used by drawAdSlot.
     */
    private val drawAdScene: KsScene by lazy {
        KsScene.Builder(Constant.KuaiShouSDKID.IMMERSEADID.id).adNum(2).build()
    }

    /**
     * Leftover countdowns are cancelled first. Listeners are bound before the content fragment is
     * attached, so the first play and load callbacks are already observed.
     */
    override fun onLazyLoad() {
        rxTimer.cancel()
        rxSkipTimer.cancel()
        bindContentView(contentView)
        attachContentFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new scene and content page are created for every view, so contentView always belongs
        // to the current view.
        scene = KsScene.Builder(sdkId).build()
        contentView = KsAdSDK.getLoadManager().loadContentPage(scene)
        // Starts the duration request on each view creation; its result decides the initial value
        // of task.
        loadTask()
        return inflater.inflate(R.layout.fragment_ks_feed, container, false)
    }

    /**
     * mimoBannerView and mimoInterstitialView are destroyed here but are still the same lazy
     * instances if the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The GDT and Huawei banner views are kept for the next view, so they leave this one's
        // container with it.
        requireView().findViewById<FrameLayout>(com.cylara.video.R.id.ad_container).removeAllViews()
        expressAd?.destroy()
        gdtBannerView.destroy()
        mimoBannerView.destroy()
        mimoInterstitialView.destroy()
    }

    override fun onDetach() {
        super.onDetach()
        rxTimer.cancel()
        rxSkipTimer.cancel()
    }

    /**
     * Setting stop keeps late video callbacks from restarting the timers while paused.
     */
    override fun onPause() {
        super.onPause()
        rxTimer.cancel()
        rxSkipTimer.cancel()
        stop = true
    }

    /**
     * stop is cleared before any video callback can call startTimer after resuming.
     */
    override fun onResume() {
        super.onResume()
        stop = false
        StatusBarHelper.setStatusBarLightMode(requireActivity(), true)
        NavBarHelper.setNavBarMode(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        rxTimer.cancel()
        rxSkipTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        processPageScrollEvent()
        processClearTaskInfoEvent()
        // Banner ordering is requested, and banners shown, only when sdkName equals the literal
        // "影视".
        if (sdkName == "影视") {
            otherViewModel.getBannerAdSort(
                PostJsonBodyBuilder().addParam("major", majorBannerParams).toRequestBody()
            )
            // Only a non-empty success replaces the default list and starts the waterfall from the
            // current bannerIndex. Any other result shows no banner at all.
            otherViewModel.bannerAdList.observe(viewLifecycleOwner, Observer { result ->
                if (result is ApiResult.Success) {
                    val data = result.result.data
                    if (!data.isNullOrEmpty()) {
                        bannerAdCode.clear()
                        data.forEach { item ->
                            bannerAdCode.add(item.advertiserCode)
                        }
                        loadBannerAd(bannerIndex)
                    }
                }
            })
        }
        otherViewModel.getInterstitialAdSort(
            PostJsonBodyBuilder().addParam("major", majorFeedParams).toRequestBody()
        )
        // Filling this list does not load anything itself. onVideoPlayStart starts each
        // interstitial round once the counter reaches interval.
        otherViewModel.interstitialAdList.observe(viewLifecycleOwner, Observer { result ->
            if (result is ApiResult.Success) {
                val data = result.result.data
                if (!data.isNullOrEmpty()) {
                    feedAdCode.clear()
                    data.forEach { item ->
                        feedAdCode.add(item.advertiserCode)
                        // Each item overwrites interval, so the last item's intervalTime is the
                        // one used.
                        interval = item.intervalTime
                    }
                }
            }
        })
        otherViewModel.getImmerseAdSort(
            PostJsonBodyBuilder().addParam("major", immerseParams).toRequestBody()
        )
        // A non-empty result replaces the immersive order that the next loadImmerseAd call will
        // read.
        otherViewModel.immerseAdList.observe(viewLifecycleOwner, Observer { result ->
            if (result is ApiResult.Success) {
                val data = result.result.data
                if (!data.isNullOrEmpty()) {
                    majorImmerseAdCode.clear()
                    data.forEach { item ->
                        majorImmerseAdCode.add(item.advertiserCode)
                    }
                }
            }
        })
    }

    /**
     * This is the banner waterfall. Each failure callback increments bannerIndex and calls back in
     * here, so codes are tried in list order. An index outside the list, or a view that is gone,
     * ends the chain. An unrecognised code loads nothing and fires no callback, so the chain stops
     * there too.
     */
    private fun loadBannerAd(index: Int) {
        if (view == null || bannerAdCode.isEmpty())
            return
        if (bannerAdCode.size <= index || index < 0)
            return
        if (index == bannerAdCode.size)
            return
        // Only these four codes load a banner. Any other value, including "ks", fires no callback
        // and ends the chain at that index.
        when (bannerAdCode[index]) {
            "pangle" -> {
                loadPangleBanner()
            }
            "gdt" -> {
                loadGdtBanner()
            }
            "mimo" -> {
                loadMimoBanner()
            }
            "hw" -> {
                loadHuaweiBanner()
            }
        }
    }

    // Moves the banner code at the current interstitial index to the end of the list.
    private fun rotateBannerCode() {
        // Example: with ["gdt","mimo","hw"] and interstitialIndex 1, "mimo" moves to the end,
        // giving ["gdt","hw","mimo"]. An index at or past the end moves the last element, which
        // leaves the order as it was, and a single-code list never changes.
        if (bannerAdCode.size > 1) {
            if (interstitialIndex >= bannerAdCode.size) {
                bannerAdCode.add(bannerAdCode.removeAt(bannerAdCode.size - 1))
            } else {
                bannerAdCode.add(bannerAdCode.removeAt(interstitialIndex))
            }
        }
    }

    /**
     * This is the interstitial waterfall over feedAdCode, driven by interstitialIndex the same way
     * as the banner chain. It stops when the index passes the end, the code is unknown or the
     * fragment has left its activity.
     */
    private fun loadInterstitialAd(index: Int) {
        if (!isAdded || feedAdCode.isEmpty())
            return
        if (feedAdCode.size <= index || index < 0)
            return
        if (index == feedAdCode.size)
            return
        // "ks" is accepted here, unlike in the banner chain, and routes to the draw-scene
        // interstitial loader.
        when (feedAdCode[index]) {
            "pangle" -> {
                loadPangleFullScreen()
            }
            "gdt" -> {
                loadGdtInterstitial()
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

    /**
     * Indexes element 0 directly, so the list must be non-empty. onLoadFinish checks this before
     * calling. Example: ["ks","pangle"] loads a draw ad from "ks" and becomes ["pangle","ks"]. A
     * first code other than these two loads nothing and the list is not rotated.
     */
    private fun loadImmerseAd() {
        if (majorImmerseAdCode[0] == "pangle") {
            loadPangleDrawFeed()
            rotateImmerseCode()
        } else if (majorImmerseAdCode[0] == "ks") {
            loadKsDrawAd()
            rotateImmerseCode()
        }
    }

    /**
     * Moves the first code to the end. A one-element list stays as it is.
     */
    private fun rotateImmerseCode() {
        if (majorImmerseAdCode.size > 1) {
            majorImmerseAdCode.add(majorImmerseAdCode.removeAt(0))
        }
    }

    private fun loadPangleBanner() {
        mTTAdNative.loadBannerExpressAd(bannerAdSlot, object :
            TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                bannerIndex++
                loadBannerAd(bannerIndex)
            }

            override fun onNativeExpressAdLoad(ad: MutableList<TTNativeExpressAd>?) {
                // An empty or null result is treated like an error and advances to the next banner
                // code.
                if (ad == null || ad.isEmpty()) {
                    bannerIndex++
                    loadBannerAd(bannerIndex)
                    return
                }
                // Only the first returned ad is used. The slide interval passed is 3*1000.
                expressAd = ad[0]
                expressAd?.setSlideIntervalTime(3*1000)
                expressAd?.setExpressInteractionListener(object :
                    TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdShow(adView: View?, type: Int) {

                    }

                    override fun onAdClicked(adView: View?, type: Int) {

                    }

                    // The container is emptied first so only one banner is ever shown. A render
                    // that completes after the view was destroyed has no container left.
                    override fun onRenderSuccess(adView: View?, width: Float, height: Float) {
                        if (view == null) return
                        requireView().findViewById<FrameLayout>(com.cylara.video.R.id.ad_container)
                            .removeAllViews()
                        requireView().findViewById<FrameLayout>(com.cylara.video.R.id.ad_container)
                            .addView(adView)
                    }

                    // A render failure does not advance the banner waterfall, so no other code is
                    // tried after it.
                    override fun onRenderFail(adView: View?, message: String?, code: Int) {

                    }
                })

                // The listener is set before render so that onRenderSuccess reaches this code.
                expressAd?.render()
            }

        })
    }

    private fun loadMimoBanner() {
        mimoBannerView.loadAd(Constant.MimoSDKID.BANNERADID.id, mimoBannerLoadListener)
    }

    /**
     * Uses requireView, so it relies on loadBannerAd's view check. The same BannerView is removed
     * and re-added on each attempt.
     */
    private fun loadHuaweiBanner() {
        requireView().findViewById<FrameLayout>(com.cylara.video.R.id.ad_container).removeAllViews()
        requireView().findViewById<FrameLayout>(com.cylara.video.R.id.ad_container).addView(huaweiBannerView)
        huaweiBannerView.loadAd(AdParam.Builder().build())
    }

    private fun loadGdtBanner() {
        // The previous load is destroyed before the same view is re-added and loaded again. A
        // failure comes back through onNoAD, which advances the chain.
        gdtBannerView.destroy()
        requireView().findViewById<FrameLayout>(com.cylara.video.R.id.ad_container).removeAllViews()
        requireView().findViewById<FrameLayout>(com.cylara.video.R.id.ad_container).addView(gdtBannerView)
        gdtBannerView.loadAD()
    }

    private fun loadPangleFullScreen() {
        mTTAdNative.loadFullScreenVideoAd(
            fullScreenSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    interstitialIndex++
                    loadInterstitialAd(interstitialIndex)
                }

                // Shown immediately with the GAME_GIFT_BONUS scene and no extra tag. The reference
                // is then cleared, so nothing keeps the ad after showing it.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    if (!isAdded) return
                    fullScreenAd = ad
                    fullScreenAd?.showFullScreenVideoAd(
                        requireActivity(),
                        TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                        null
                    )
                    fullScreenAd = null
                }

                override fun onFullScreenVideoCached() {

                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {

                }
            })
    }

    private fun loadMimoInterstitial() {
        mimoInterstitialView.loadAd(
            Constant.MimoSDKID.INTERSTITIALADID.id,
            mimoInterstitialLoadListener
        )
    }

    private fun loadHuaweiInterstitial() {
        val adParam = AdParam.Builder().build()
        huaweiInterstitialView.loadAd(adParam)
    }

    private fun loadGdtInterstitial() {
        gdtInterstitialView.loadAD()
    }

    private fun loadPangleDrawFeed() {
        mTTAdNative.loadExpressDrawFeedAd(drawAdSlot, object : TTAdNative.NativeExpressAdListener {
            // A draw-ad failure is only reported through reportADInfo and does not try the other
            // immersive code.
            override fun onError(code: Int, message: String?) {
                errorParams.clear()
                errorParams["code"] = code.toString()
                errorParams["name"] = "pangle"
                errorParams["description"] = message.toString()
                errorParams["position"] = "pangle沉浸式"
                otherViewModel.reportADInfo(
                    mUserToken,
                    PostJsonBodyBuilder().addParam("major", errorParams).toRequestBody()
                )
            }

            // Loaded ads are discarded if the fragment is detached. Otherwise each one becomes an
            // ExpressAdPageItem, and an empty batch adds nothing.
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (isAdded) {
                    val pageItems = arrayListOf<KsContentPage.SubShowItem>()
                    ads?.forEach {
                        // Each ad is allowed to interrupt video playback before it is inserted
                        // into the feed.
                        it.setCanInterruptVideoPlay(true)
                        pageItems.add(ExpressAdPageItem(it))
                    }
                    if (pageItems.isNotEmpty()) {
                        contentView.addSubItem(pageItems)
                    }
                }
            }

        })
    }

    private fun loadKsDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(drawAdScene, object : KsLoadManager.DrawAdListener {

            override fun onError(code: Int, msg: String?) {
                errorParams.clear()
                errorParams["code"] = code.toString()
                errorParams["name"] = "ks"
                errorParams["description"] = msg.toString()
                errorParams["position"] = "ks沉浸式"
                otherViewModel.reportADInfo(
                    mUserToken,
                    PostJsonBodyBuilder().addParam("major", errorParams).toRequestBody()
                )
            }

            override fun onDrawAdLoad(ads: MutableList<KsDrawAd>?) {
                if (isAdded) {
                    val items = arrayListOf<KsContentPage.SubShowItem>()
                    ads?.forEach {
                        // Ads whose getDrawView returns null are skipped. The rest are wrapped in
                        // NativeImageItem.
                        it.getDrawView(requireContext())?.let { item ->
                            items.add(NativeImageItem(requireContext(), item))
                        }
                    }
                    if (items.isNotEmpty()) {
                        contentView.addSubItem(items)
                    }
                }
            }

        })
    }

    /**
     * Uses the single-ad interstitialScene and videoPlayConfig for portrait playback with sound.
     */
    private fun loadKsInterstitial() {
        KsAdSDK.getLoadManager().loadInterstitialAd(interstitialScene, object :
            KsLoadManager.InterstitialAdListener {
            override fun onError(code: Int, msg: String?) {
                interstitialIndex++
                loadInterstitialAd(interstitialIndex)
            }

            override fun onRequestResult(adNumber: Int) {

            }

            override fun onInterstitialAdLoad(ads: MutableList<KsInterstitialAd>?) {
                // A null list does nothing and does not fall through. An empty list moves to the
                // next code. An ad that loads after the user left is dropped.
                if (!isAdded) return
                ads?.let {
                    if (ads.isNotEmpty()) {
                        val ad: KsInterstitialAd = it[0]
                        ad.showInterstitialAd(
                            requireActivity(),
                            videoPlayConfig
                        )
                    } else {
                        interstitialIndex++
                        loadInterstitialAd(interstitialIndex)
                    }
                }
            }
        })
    }

    /**
     * Replaces whatever is in R.id.container with the content page's fragment.
     * commitAllowingStateLoss lets the commit go ahead even after state has been saved.
     */
    private fun attachContentFragment() {
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                contentView.fragment
            )
            .commitAllowingStateLoss()
    }

    /**
     * Binds video, page and page-load listeners. Video and page events drive the two timers and
     * the interstitial trigger, and load events insert in-feed ads.
     */
    private fun bindContentView(contentPage: KsContentPage) {
        contentPage.setVideoListener(object : KsContentPage.VideoListener {
            // Example: with interval 120, the first play start after positionIndex reaches 120
            // zeroes the counter and posts PositionEvent(0) if the bus has subscribers;
            // processPageScrollEvent turns that event into a count of 1. The interstitial
            // waterfall then restarts at index 0.
            override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                startTimer()
                if (interval >= 1 && positionIndex >= interval && feedAdCode.isNotEmpty()) {
                    positionIndex = 0
                    if (EventBus.getInstance().hasSubscribers())
                        EventBus.getInstance().post(PositionEvent(0))
                    interstitialIndex = 0
                    loadInterstitialAd(interstitialIndex)
                }
            }

            override fun onVideoPlayError(item: KsContentPage.ContentItem?, what: Int, extra: Int) {
                rxTimer.cancel()
                rxSkipTimer.cancel()
            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                startTimer()
            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                rxTimer.cancel()
                rxSkipTimer.cancel()
            }

            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                // Only items whose materialType is 2 cancel the timers on completion. For any
                // other item the timers keep running until the next pause, leave or error.
                if (item?.materialType == 2) {
                    rxTimer.cancel()
                    rxSkipTimer.cancel()
                }
            }
        })
        contentPage.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem?) {

            }

            override fun onPageResume(item: KsContentPage.ContentItem?) {

            }

            override fun onPagePause(item: KsContentPage.ContentItem?) {
                rxTimer.cancel()
                rxSkipTimer.cancel()
            }

            override fun onPageLeave(item: KsContentPage.ContentItem?) {
                rxTimer.cancel()
                rxSkipTimer.cancel()
            }
        })
        contentPage.addPageLoadListener(object : KsContentPage.OnPageLoadListener {
            override fun onLoadStart(page: KsContentPage?, type: Int) {

            }

            override fun onLoadError(page: KsContentPage?, msg: String?) {
                rxTimer.cancel()
                rxSkipTimer.cancel()
            }

            // Ads are inserted only when the page reports sub items and the immersive list is
            // non-empty.
            override fun onLoadFinish(page: KsContentPage?, count: Int) {
                if (contentPage.subCountInPage > 0 && majorImmerseAdCode.isNotEmpty()) {
                    // The host package name picks the ad path. One package loads native ads sized
                    // to subCountInPage, the other uses loadImmerseAd, and any other package
                    // inserts nothing.
                    if (requireContext().packageName == "com.cylara.app") {
                        gdtNativeAd.loadData(contentPage.subCountInPage)
                    } else if (requireContext().packageName == "com.cylara.video") {
                        loadImmerseAd()
                    }
                }
            }

        })
    }

    /**
     * Each timer is cancelled before it starts, so repeated play or resume callbacks never leave
     * two countdowns running.
     */
    private fun startTimer() {
        if (task && !stop && haveWelfare) {
            rxTimer.cancel()
            rxTimer.start(1000L) {}
        }
        if (!stop) {
            // The second timer ignores task and haveWelfare and depends only on stop.
            rxSkipTimer.cancel()
            rxSkipTimer.start(1000L) {}
        }
    }

    private fun loadTask() {
        // Without a token no request is made, and task stays as it is until a visibility event
        // changes it.
        if (mUserToken.isNotEmpty()) {
            taskApi.getDurationInfo(
                mUserToken,
                PostJsonBodyBuilder().addParam("major", taskParams).toRequestBody()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object :
                    ResultObserver<TaskSchedule>() {
                    override fun onSuccess(data: TaskSchedule?) {
                        data?.let {
                            duration = data.duration
                            totalDuration = data.totalDuration
                            // task is only ever raised here, never lowered. Example: duration 300
                            // with totalDuration 600 sets task to true, while 600 with 600 leaves
                            // it as it was. A failure also leaves it unchanged.
                            if (duration < totalDuration) {
                                task = true
                            }
                        }
                    }

                    override fun onFailure(e: HException) {
                    }
                })
        }
    }

    /**
     * The subscription is bound to the lifecycle, so it is made once per view in onViewCreated and
     * ends with that view.
     */
    private fun processClearTaskInfoEvent() {
        EventBus.getInstance().toObservable(KSFragment.KSFragmentVisibleEvent::class.java)
            .compose(bindToLifecycle())
            .subscribe { data ->
                if (data.visible) {
                    task = true
                    startTimer()
                } else {
                    // Only rxTimer is cancelled here. rxSkipTimer keeps running until a pause,
                    // leave or error.
                    task = false
                    rxTimer.cancel()
                }
            }
    }

    /**
     * A position of 0 resets the counter, and every event, including that one, then adds one. Any
     * other position only increments. This subscription and processClearTaskInfoEvent's are made
     * in onViewCreated and end with the view.
     */
    private fun processPageScrollEvent() {
        EventBus.getInstance().toObservable(PositionEvent::class.java).compose(bindToLifecycle()).subscribe { data ->
            if (data != null && data.position == 0) {
                positionIndex = 0
            }
            ++positionIndex
        }
    }

    /**
     * Interstitial video plays in portrait with sound enabled.
     */
    private val videoPlayConfig: KsVideoPlayConfig by lazy {
        KsVideoPlayConfig.Builder()
            .showLandscape(false)
            .videoSoundEnable(true)
            .build()
    }

    /**
     * Scene for the "ks" interstitial code, requesting one ad. Only the first ad of the result is
     * shown.
     */
    private val interstitialScene: KsScene by lazy {
        KsScene.Builder(Constant.KuaiShouSDKID.INTERSTITIALADID.id).adNum(1)
            .build()
    }

}
