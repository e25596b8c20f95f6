/*
 * Shows a non-cancelable message, reward or jump-confirmation dialog with a native image-text ad
 * slot, trying ad networks one at a time in the order given by sortSignAd. loadAdAt reads the key
 * at an index and starts that network's loader. Most failure callbacks increment the shared
 * position field and call loadAdAt again, so control falls through to the next network. Several
 * success paths and every show method set position back to 0. When the index runs past the list
 * after at least one attempt, an analytics event is logged instead of loading.
 */
package com.pridador.video.ui.customview

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeAdLoader
import com.huawei.hms.ads.nativead.NativeView
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.cylara.video.R
import com.miui.zeus.mimo.sdk.TemplateAd
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.pridador.baselib.view.RoundBackGround
import com.pridador.video.config.Constant
import com.umeng.analytics.MobclickAgent
import app.ads.TtAdHelper
import app.util.DensityUtil

/**
 * Builds its Dialog and views in init, so the given context must be able to inflate layouts and
 * start activities; showFlag only matters in the close handler, where false triggers a reload of
 * the first network.
 */
class ImageAdDialog(val context: Context,var showFlag:Boolean=true) {
    private var pangleAdNative: TTAdNative? = null
    private lateinit var title: TextView
    private lateinit var coinCount: TextView
    private lateinit var close:RoundBackGround
    private lateinit var expressContainer: FrameLayout
    private lateinit var hwAdView: NativeView
    private var expressAd: TTNativeExpressAd?=null
    /**
     * Index into sortSignAd of the network being tried; loader callbacks read and advance it, so
     * it is shared state between asynchronous SDK callbacks and the show methods.
     */
    var position: Int = 0
    private var dialog:Dialog?=null
    /**
     * Set by showJumpDialog and consumed, then cleared, by the close button handler.
     */
    private var jumpToThirdParty:Boolean=false
    private var uri: Uri?=null

    /**
     * Network keys in priority order; only "pangle", "gdt", "mimo", "hw" and "ks" start a loader,
     * any other string matches no branch and loading stops at that entry, and an empty list
     * disables ad loading entirely.
     */
    val sortSignAd: ArrayList<String> by lazy {
        ArrayList<String>()
    }

    /**
     * Creates the Pangle loader and inflates every view here so the lateinit fields are assigned
     * before any show method or ad callback touches them.
     */
    init {
        pangleAdNative = TtAdHelper.helper.getAdManager().createAdNative(context)
        initViews()
    }

    /**
     * Created eagerly during construction; on load only the first returned view is placed and
     * rendered, and position is reset at load time rather than after rendering, while an empty
     * list, onNoAD or a render failure each advance to the next network.
     */
    private val gdtAd: NativeExpressAD = NativeExpressAD(context, ADSize(240, -2),
            Constant.GDTSDKID.IMAGETEXTADID.id,
            object : NativeExpressAD.NativeExpressADListener {
                override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
                    if (!adList.isNullOrEmpty()) {
                        val nativeExpressADView = adList[0]
                        expressContainer.removeAllViews()
                        expressContainer.addView(nativeExpressADView)
                        nativeExpressADView.render()
                        position=0
                    } else {
                        position++
                        loadAdAt(position)
                    }
                }

                override fun onRenderSuccess(adView: NativeExpressADView?) {
                }

                override fun onADLeftApplication(adView: NativeExpressADView?) {

                }

                override fun onADExposure(adView: NativeExpressADView?) {

                }

                override fun onADClosed(adView: NativeExpressADView?) {
                }

                override fun onNoAD(error: AdError?) {
                    position++
                    loadAdAt(position)
                }

                override fun onRenderFail(adView: NativeExpressADView?) {
                    position++
                    loadAdAt(position)
                }

                override fun onADClicked(adView: NativeExpressADView?) {
                }
            })

    private val templateAd:TemplateAd by lazy {
        TemplateAd()
    }


    /**
     * A successful load shows the template ad straight into expressContainer; a load failure
     * advances the waterfall.
     */
    private val templateAdListener:TemplateAd.TemplateAdLoadListener by lazy {
        object :TemplateAd.TemplateAdLoadListener{
            override fun onAdLoaded() {
                templateAd.show(expressContainer,templateInteractionListener)
            }

            override fun onAdLoadFailed(code: Int, msg: String?) {
                position++
                loadAdAt(position)
            }

        }
    }

    private val templateInteractionListener:TemplateAd.TemplateAdInteractionListener by lazy {
        object : TemplateAd.TemplateAdInteractionListener {
            override fun onAdClick() {
            }

            override fun onAdDismissed() {
            }

            /**
             * A render failure after a successful load also advances to the next network.
             */
            override fun onAdRenderFailed(code: Int, msg: String?) {
                position++;
                loadAdAt(position)
            }

            override fun onAdShow() {
            }

        }
    }

    /**
     * A loaded Huawei ad is bound into the single pre-inflated hwAdView, which then replaces the
     * container's content; a click closes the dialog, and onAdFailed only calls super, so a
     * failure at the "hw" entry does not move on to the next network.
     */
    private val hwAdLoader: NativeAdLoader by lazy {
        NativeAdLoader.Builder(context, Constant.HuaWeiSDKID.IMAGETEXTADID.id)
            .setNativeAdLoadedListener(object : NativeAd.NativeAdLoadedListener {
                override fun onNativeAdLoaded(ad: NativeAd) {
                    bindHwAdView(ad, hwAdView)
                    expressContainer.removeAllViews()
                    expressContainer.addView(hwAdView)
                }
            })
            .setAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    dialog?.dismiss()
                }

                override fun onAdFailed(errorCode: Int) {
                    super.onAdFailed(errorCode)
                }
            }).build()
    }


    /**
     * Requests one express ad 240 wide with height 0; the view is only added later in
     * onRenderSuccess, and an error clears the container before advancing.
     */
    private fun loadPangleAd(){
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(Constant.PangleSDKID.IMAGETEXTADID.id)
            .setAdCount(1)
            .setExpressViewAcceptedSize(240f/*width*/, 0f/*height*/)
            .build()
        pangleAdNative?.loadNativeExpressAd(adSlot,object : TTAdNative.NativeExpressAdListener{
            override fun onError(code: Int, msg: String?) {
                expressContainer.removeAllViews()
                position++
                loadAdAt(position)
            }

            // Keeps the first ad in expressAd so its interaction listener can be attached before
            // render() is called.
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (!ads.isNullOrEmpty()) {
                    this@ImageAdDialog.expressAd = ads[0]
                    bindExpressAd(expressAd)
                    expressAd?.render()
                }else{
                    position++
                    loadAdAt(position)
                }
            }
        })
    }

    /**
     * Shows the coin line, e.g. coin = 50 gives "+50" followed by the coin suffix, and resets the
     * waterfall index.
     */
    fun showRewardDialog(coin:Int){
        coinCount.visibility=View.VISIBLE
        title.text="奖励"
        coinCount.text="+"+coin+"金币"
        dialog?.show()
        position=0
    }

    fun showMessageDialog(txt:String){
        coinCount.visibility=View.GONE
        title.text=txt
        dialog?.show()
        position=0
    }

    /**
     * Stores uri and the flag for the close handler, and picks the message and button label from
     * the flag; the dialog is shown and position reset afterwards.
     */
    fun showJumpDialog(jumpToThirdParty:Boolean,uri:Uri?){
        this.uri=uri
        this.jumpToThirdParty=jumpToThirdParty
        coinCount.visibility=View.GONE
        if(jumpToThirdParty){
            title.text = "您即将跳转至第三方平台,所获得的收益将和本产品无关。"
            close.setText("确定")
        }else{
            title.text = "您未安装第三方应用支付宝,请自行安装。"
            close.setText("取消")
        }
        close.initTextView()
        dialog?.show()
        position=0
    }

    private fun bindExpressAd(ad: TTNativeExpressAd?){
        ad?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener{
            override fun onAdClicked(view: View?, type: Int) {
            }

            override fun onAdShow(view: View?, type: Int) {
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                position++
                loadAdAt(position)
            }

            // Clears the container first so a previous ad is replaced, and position resets only
            // when a non-null view was actually added.
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                expressContainer.removeAllViews()
                view?.let {
                    expressContainer.addView(it)
                    position=0
                }

            }

        })
    }


    /**
     * Assigns the layout's title, media, source and call-to-action views to the NativeView before
     * setNativeAd so the SDK sees the registered views; ad!! throws if ad is null.
     */
    private fun bindHwAdView(ad: NativeAd?, adView: NativeView){
        adView.titleView = adView.findViewById(R.id.ad_title)
        (adView.titleView as TextView).text = ad!!.title
        (adView.titleView as TextView).text = ad.title
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.mediaView.setMediaContent(ad.mediaContent)
        adView.adSourceView = adView.findViewById(R.id.ad_source)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        if (ad.adSource != null) {
            (adView.adSourceView as TextView).text = ad.adSource
        }
        // INVISIBLE rather than GONE keeps the source view's space in the layout when the ad has
        // no source.
        adView.adSourceView.visibility = if (ad.adSource != null) View.VISIBLE else View.INVISIBLE
        if (ad.callToAction != null) {
            (adView.callToActionView as Button).text = ad.callToAction
        }
        adView.callToActionView.visibility = if (ad.callToAction != null) View.VISIBLE else View.INVISIBLE
        adView.setNativeAd(ad)
    }


    private fun initViews() {
        val view= LayoutInflater.from(context).inflate(R.layout.dialog_image_ad, null)
        expressContainer = view.findViewById(R.id.express_container)
        title= view.findViewById(R.id.tv_title)
        coinCount=view.findViewById(R.id.tv_coin_count)
        close = view.findViewById(R.id.rbg_close)
        hwAdView= LayoutInflater.from(context).inflate(
            R.layout.ad_hw_image_text,
            null
        ) as NativeView
        expressContainer.visibility=View.VISIBLE
        // The dialog is built once and reused by every show method.
        dialog= Dialog(context,R.style.dialog_lock)
        dialog?.apply {
            setContentView(view)
            // Not cancelable, so the close button (or a Huawei ad click) is the only way the
            // dialog closes.
            setCancelable(false)
            // Width is fixed at 260dp converted to pixels; height wraps the content.
            window?.setLayout(DensityUtil.DpConverter.dp2px(260f), LinearLayout.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
        // Clears the ad and resets the index on every close; when showFlag is false and networks
        // are configured it starts loading from index 0 so an ad is ready for the next show, and a
        // pending jump opens uri with ACTION_VIEW once, then clears the flag.
        close.setOnClickListener {
            expressContainer.removeAllViews()
            dialog?.dismiss()
            position=0
            if(sortSignAd.isNotEmpty() && !showFlag){
                loadAdAt(position)
            }
            if(jumpToThirdParty){
                uri?.let {
                    val intent = Intent(Intent.ACTION_VIEW, it)
                    context.startActivity(intent)
                }
                jumpToThirdParty=false
            }
        }
    }


    private fun loadGdtAd(){
        // Requests a single ad.
        gdtAd.loadAD(1)
    }

    private fun loadHwAd(){
        hwAdLoader.loadAd(AdParam.Builder().build())
    }

    private fun loadKsAd(){
        val scene: KsScene = KsScene.Builder(Constant.KuaiShouSDKID.IMAGETEXTADID.id)
            .adNum(1).build()
        // Width is 240dp converted to pixels, matching the 240 width requested from the other
        // networks.
        scene.setWidth(DensityUtil.DpConverter.dp2px(240f));
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                position++;
                loadAdAt(position)
            }

            // Only the first feed ad is shown; a successful load resets position.
            override fun onFeedAdLoad(adList: List<KsFeedAd>?) {
                if (!adList.isNullOrEmpty()) {
                    val ksFeedAd = adList[0]
                    expressContainer.removeAllViews()
                    val feedView = ksFeedAd.getFeedView(context)
                    expressContainer.addView(feedView)
                    position=0
                }else{
                    position++
                    loadAdAt(position)
                }
            }
        })
    }

    private fun loadMimoAd(){
        templateAd.load(Constant.MimoSDKID.IMAGETEXTADID.id,templateAdListener)
    }

    /**
     * The parameter shadows the field, but callers pass the field itself; e.g. with
     * ["pangle","gdt"], a Pangle error makes position 1 and loads GDT, then a GDT onNoAD makes it
     * 2, which is out of range, so "IMTE_ad_fail" is logged once.
     */
    fun loadAdAt(position:Int){
        // Returns without loading or logging when no networks are configured.
        if(sortSignAd.isEmpty()){
            return
        }
        if ((position>=0) && (sortSignAd.size>position)){
            if(position==sortSignAd.size){
                return
            }
            when(sortSignAd[position]){
                "pangle"->{
                    loadPangleAd()
                }
                "gdt"->{
                    loadGdtAd()
                }
                "mimo"->{
                    loadMimoAd()
                }
                "hw"->{
                    loadHwAd()
                }
                "ks"->{
                    loadKsAd()
                }
            }
        }else{
            // Only indexes past the first entry log the failure event, so a negative index does
            // nothing.
            if (position>0){
                MobclickAgent.onEvent(context,"IMTE_ad_fail")
            }
        }
    }

}
