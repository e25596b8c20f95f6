/*
 * Shows a non-cancelable exit confirmation dialog whose middle area holds one ad, filled by
 * walking the ad-source keys in sortSignAd in order. loadAdAt starts the source at a given
 * position. Each source's failure callbacks add one to adIndex and call loadAdAt again, while the
 * Pangle, GDT and Kuaishou success paths put their view into expressContainer and set adIndex back
 * to 0. The chain stops at an unrecognized key, or logs an analytics event once the index runs
 * past the list. Cancel clears the ad and starts a new round; Exit clears it and hands off to
 * exitListener.
 */
package com.pridador.video.ui.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.nativead.MediaView
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeAdLoader
import com.huawei.hms.ads.nativead.NativeView
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.miui.zeus.mimo.sdk.TemplateAd
import com.cylara.video.R
import com.qq.e.R as QqR
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.pridador.video.config.Constant
import com.umeng.analytics.MobclickAgent
import app.util.DensityUtil
import app.ads.TtAdHelper

class ExitAppDialog(val context: Context){
    /**
     * Called by the Exit button after the dialog is dismissed and the ad area emptied.
     */
    interface ExitListener {
        /**
         * 退出
         */
        fun onExit()
    }

    private var dialog: Dialog? = null
    private lateinit var expressContainer: FrameLayout
    private lateinit var exitText: TextView
    private lateinit var cancelText: TextView
    private lateinit var tipsText: TextView
    private lateinit var hwAdView: NativeView
    /**
     * Holds the last Pangle ad returned, so its render callbacks can be bound before render is
     * called; each Pangle load replaces it.
     */
    private var expressAd: TTNativeExpressAd? = null
    var exitListener: ExitListener? = null
    /**
     * Position in sortSignAd of the source being tried; failure callbacks add one, while show,
     * cancel and most successes set it back to 0.
     */
    var adIndex = 0

    /**
     * Priority order of ad sources, filled from outside; loadAdAt recognizes "pangle", "gdt",
     * "mimo", "hw" and "ks", and does nothing while the list is empty.
     */
    val sortSignAd: ArrayList<String> by lazy {
        arrayListOf()
    }

    //穿山甲
    private val pangleAdNative: TTAdNative? = TtAdHelper.helper.getAdManager().createAdNative(context)

    /**
     * Runs in declaration order, before gdtAd below is built; it assigns every lateinit view,
     * which all ad callbacks need.
     */
    init {
        createDialog()
    }

    /**
     * Only resets the index and shows the dialog; no ad is requested here, so the container shows
     * whatever the last load left in it.
     */
    fun show() {
        adIndex = 0
        dialog?.show()
    }

    private fun bindExpressListener(ad: TTNativeExpressAd?) {
        ad?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                // do nothing
            }

            override fun onAdShow(view: View?, type: Int) {
                // do nothing
            }

            // A Pangle render failure falls through to the next source in sortSignAd.
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                adIndex++
                loadAdAt(adIndex)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                // Old content is dropped first; the index resets only when a rendered view
                // actually arrives.
                expressContainer.removeAllViews()
                view?.let {
                    expressContainer.addView(it)
                    adIndex = 0
                }
            }
        })
    }

    //华为
    private val hwAdLoader: NativeAdLoader by lazy {
        // Built on the first loadHwAd call and reused afterwards, always filling the single
        // hwAdView inflated in createDialog.
        val builder = NativeAdLoader.Builder(context, Constant.HuaWeiSDKID.IMAGETEXTADID.id)
        builder.setNativeAdLoadedListener(object : NativeAd.NativeAdLoadedListener {
            override fun onNativeAdLoaded(ad: NativeAd) {
                bindHwAdView(ad, hwAdView)
                expressContainer.removeAllViews()
                expressContainer.addView(hwAdView)
            }
        }).setAdListener(object : AdListener() {
            override fun onAdFailed(errorCode: Int) {
                super.onAdFailed(errorCode)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                // Clicking the Huawei ad also closes the dialog.
                dialog?.dismiss()
            }
        })
        builder.build()
    }

    /**
     * Registers the title, media, source and call-to-action child views on the NativeView, then
     * attaches the ad to it. ad must not be null, since the !! throws. When the source or
     * call-to-action text is null its view becomes INVISIBLE, so it still keeps its space in the
     * layout.
     */
    private fun bindHwAdView(ad: NativeAd?, container: NativeView) {
        container.titleView = container.findViewById(R.id.ad_title)
        (container.titleView as TextView).text = ad!!.getTitle()
        (container.titleView as TextView).text = ad.getTitle()
        container.mediaView = container.findViewById<MediaView>(R.id.ad_media)
        container.mediaView.mediaContent = ad.mediaContent
        container.adSourceView = container.findViewById(R.id.ad_source)
        container.callToActionView = container.findViewById(R.id.ad_call_to_action)
        if (ad.getAdSource() != null) {
            (container.adSourceView as TextView).text = ad.getAdSource()
        }
        container.adSourceView.visibility = if (ad.getAdSource() != null) View.VISIBLE else View.INVISIBLE
        if (ad.getCallToAction() != null) {
            (container.callToActionView as Button).text = ad.getCallToAction()
        }
        container.callToActionView.visibility = if (ad.getCallToAction() == null) View.INVISIBLE else View.VISIBLE
        container.setNativeAd(ad)
    }

    //广点通
    private val gdtAd = NativeExpressAD(context, ADSize(240, -2), Constant.GDTSDKID.IMAGETEXTADID.id,
            object : NativeExpressAD.NativeExpressADListener {
                override fun onNoAD(error: AdError?) {
                    adIndex++
                    loadAdAt(adIndex)
                }

                // GDT is asked for one ad; a null or empty list counts as a failure and moves on.
                override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
                    if (adList == null || adList.isEmpty()) {
                        adIndex++
                        loadAdAt(adIndex)
                    } else {
                        // Only the first view is used; it is added before render is called on it.
                        val view = adList[0]
                        expressContainer.removeAllViews()
                        expressContainer.addView(view)
                        view.render()
                        adIndex = 0
                    }
                }

                override fun onADClosed(adView: NativeExpressADView?) {
                }

                // A GDT render failure after a successful load also advances to the next source.
                override fun onRenderFail(adView: NativeExpressADView?) {
                    adIndex++
                    loadAdAt(adIndex)
                }

                override fun onADClicked(adView: NativeExpressADView?) {

                }

                override fun onADExposure(adView: NativeExpressADView?) {

                }

                override fun onADLeftApplication(adView: NativeExpressADView?) {

                }

                override fun onRenderSuccess(adView: NativeExpressADView?) {

                }
            })

    //mimo
    private val templateAd: TemplateAd by lazy {
        TemplateAd()
    }

    /**
     * Created on first use; only a render failure changes the waterfall, other events are ignored.
     */
    private val templateAdInteractionListener: TemplateAd.TemplateAdInteractionListener by lazy {
        object : TemplateAd.TemplateAdInteractionListener {
            override fun onAdClick() {
                // do nothing
            }

            override fun onAdRenderFailed(code: Int, msg: String?) {
                adIndex++
                loadAdAt(adIndex)
            }

            override fun onAdDismissed() {
                // do nothing
            }

            override fun onAdShow() {
                // do nothing
            }

        }
    }

    private val templateAdListener: TemplateAd.TemplateAdLoadListener by lazy {
        object : TemplateAd.TemplateAdLoadListener {

            /**
             * A Mimo load failure advances to the next source.
             */
            override fun onAdLoadFailed(code: Int, msg: String?) {
                adIndex += 1
                loadAdAt(adIndex)
            }

            override fun onAdLoaded() {
                // Renders straight into the container; adIndex is left as it is on this path.
                templateAd.show(expressContainer, templateAdInteractionListener) // 展示广告
            }
        }
    }

    //快手
    private fun loadKsAd() {
        val scene = KsScene.Builder(Constant.KuaiShouSDKID.IMAGETEXTADID.id)
        // One ad is requested, with its width set to 240dp converted to pixels.
        val ksScene = scene.adNum(1).build()
        ksScene.width = DensityUtil.DpConverter.dpToPx(240f)
        KsAdSDK.getLoadManager().loadConfigFeedAd(ksScene, object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                adIndex += 1
                loadAdAt(adIndex)
            }

            override fun onFeedAdLoad(adList: MutableList<KsFeedAd>?) {
                if (adList == null || adList.isNullOrEmpty()) {
                    adIndex += 1
                    loadAdAt(adIndex)
                } else {
                    // The first feed ad's view replaces the container content and the index goes
                    // back to 0.
                    val data = adList[0]
                    expressContainer.removeAllViews()
                    expressContainer.addView(data.getFeedView(context))
                    adIndex = 0
                }
            }

        })
    }

    /**
     * Starts the source named at index. Example with ["gdt", "ks"]: gdt reports no ad, adIndex
     * becomes 1 and ks loads; ks fails, adIndex becomes 2, which is not below the count of 2, so
     * the else branch logs "IMTE_ad_fail".
     */
    fun loadAdAt(index: Int) {
        if (sortSignAd.isEmpty()) {
            return
        }
        val count = sortSignAd.count()
        if (index >= 0 && count > index) {
            if (index ==  sortSignAd.size){
                return
            }
            // A key matching no branch requests nothing, so no callback fires and the round ends
            // here.
            val sign = sortSignAd[index]
            if (sign == "pangle") {
                loadPangleAd()
            } else if (sign == "gdt") {
                loadGdtAd()
            } else if (sign == "mimo") {
                loadMimoAd()
            } else if (sign == "hw") {
                loadHwAd()
            } else if (sign == "ks") {
                loadKsAd()
            }
        } else {
            // An index above 0 past the end means every source was tried; a negative index does
            // nothing.
            if (index > 0) {
                MobclickAgent.onEvent(context, "IMTE_ad_fail")
            }
        }
    }

    private fun createDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_app, null)
        expressContainer = view.findViewById(R.id.express_container)
        exitText = view.findViewById(R.id.tv_exit)
        cancelText = view.findViewById(R.id.tv_cancel)
        tipsText = view.findViewById(R.id.tv_exit_tips)
        val appName = context.getString(QqR.string.app_name)
        // The prompt embeds the app name read from the string resource.
        tipsText.text = "确定要退出${appName}APP吗？"
        // Inflated once and reused by every Huawei load.
        hwAdView = LayoutInflater.from(context).inflate(R.layout.ad_hw_image_text, null) as NativeView
        dialog = Dialog(context, R.style.dialog_lock)
        dialog?.setContentView(view)
        // Back presses do not close it, so the two buttons and a Huawei ad click are the ways out.
        dialog?.setCancelable(false)
        // Fixed 260dp width, with height following the content.
        dialog?.window?.setLayout(DensityUtil.DpConverter.dpToPx(260f), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)

        // Cancelling clears the current ad and starts a fresh round from the first source, so an
        // ad can be in place before the next show.
        cancelText.setOnClickListener {
            expressContainer.removeAllViews()
            dialog?.dismiss()
            adIndex = 0
            loadAdAt(adIndex)
        }
        // Clears the ad and dismisses before notifying the listener, and starts no new ad load.
        exitText.setOnClickListener {
            expressContainer.removeAllViews()
            dialog?.dismiss()
            exitListener?.onExit()
        }
    }

    //穿山甲模板广告
    private fun loadPangleAd() {
        // Asks for one express ad 240 wide, passing 0 as the height.
        val slot = AdSlot.Builder()
                .setCodeId(Constant.PangleSDKID.IMAGETEXTADID.id)
                .setAdCount(1)
                .setExpressViewAcceptedSize(240f, 0f)
                .build()
        pangleAdNative?.loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, msg: String?) {
                // On a Pangle load error the container is emptied before moving to the next
                // source.
                expressContainer.removeAllViews()
                adIndex += 1
                loadAdAt(adIndex)
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (ads == null || ads.isEmpty()) {
                    adIndex += 1
                    loadAdAt(adIndex)
                    return
                }
                // Loading only fetches the ad; it reaches the container through onRenderSuccess in
                // bindExpressListener after render.
                expressAd = ads[0]
                bindExpressListener(expressAd)
                expressAd?.render()
            }
        })
    }

    //广点通渲染广告
    private fun loadGdtAd() {
        // Requests one ad; results arrive in the gdtAd listener.
        gdtAd.loadAD(1)
    }

    //华为自渲染广告
    private fun loadHwAd() {
        // Uses a default request; the result arrives in the hwAdLoader listeners.
        val adParam = AdParam.Builder().build()
        hwAdLoader.loadAd(adParam)
    }

    private fun loadMimoAd() {
        // Results arrive in templateAdListener, which shows the ad or advances to the next source.
        templateAd.load(Constant.MimoSDKID.IMAGETEXTADID.id, templateAdListener)
    }
}
