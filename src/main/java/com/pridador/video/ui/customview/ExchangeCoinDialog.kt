/*
 * Builds a bottom-anchored dialog where the user picks an exchange item from a horizontal list and
 * confirms it, and the chosen id is passed to a listener. It also fills a container inside the
 * dialog with a banner ad. Ad loading walks the provider keys in sortSignAd in order, using
 * retryCount as the index. Every failure callback increments retryCount and calls loadAdAt again,
 * so the next provider is tried until one succeeds or the list runs out. The views and the dialog
 * are built in init, show resets the ad chain and binds data, and destroyAds releases the ad
 * objects.
 */
package com.pridador.video.ui.customview

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView
import com.cylara.video.R
import com.miui.zeus.mimo.sdk.BannerAd
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import com.pridador.baselib.view.RoundBackGround
import com.pridador.video.bean.ExchangeItem
import com.pridador.video.config.Constant
import com.pridador.video.ui.task.adapter.ExchangeItemAdapter

import app.ads.TtAdHelper

class ExchangeCoinDialog(val context: Activity) {
    private var adapter: ExchangeItemAdapter?=null
    private var dialog: Dialog? = null
    private var exchangeRecycler:RecyclerView?=null
    private var rootView: View? =null
    private var totalCoinView: TextView? = null
    private var coinCountView: TextView? = null
    private var sureButton:RoundBackGround? = null
    /**
     * Readable from outside but set only through setOnCoinSelectListener. The sure button calls it
     * after dismissing the dialog.
     */
    var listener: OnCoinSelectListener? = null
        private set
    private var adContainer:FrameLayout?=null
    /**
     * Ordered provider keys that loadAdAt reads. Nothing here fills the list, so if it is empty
     * when show runs, no ad loads.
     */
    val sortSignAd by lazy {
        ArrayList<String>()
    }
    /**
     * Index into sortSignAd of the provider being tried. For keys ["gdt","pangle"], a gdt failure
     * moves it from 0 to 1, and a second failure moves it to 2, which loadAdAt ignores.
     */
    var retryCount = 0
    private val mTTAdNative by lazy {
        TtAdHelper.helper.getAdManager().createAdNative(context)
    }
    /**
     * Requests one express banner of 350 by 45 for the code id taken from Constant.
     */
    private val adSlot by lazy {
        AdSlot.Builder()
            .setCodeId(Constant.PangleSDKID.BANNERADID.id)
            .setExpressViewAcceptedSize(350f, 45f)
            .build()
    }
    private var nativeExpressAd: TTNativeExpressAd? = null
    /**
     * Stays 0 until an item is clicked, so confirming without a selection reports 0.
     */
    private var selectedId:Int = 0//选中coin的ID
    private val bannerView by lazy {
        // Created on first access; onNoAD passes the chain to the next key in sortSignAd.
        UnifiedBannerView(context, Constant.GDTSDKID.BANNERADID.id,object :UnifiedBannerADListener{
            //广点通banner广告的一系列回调
            override fun onADReceive() {

            }

            override fun onNoAD(error: AdError?) {
                retryCount++
                loadAdAt(retryCount)
            }

            override fun onADExposure() {
            }

            override fun onADClosed() {
            }

            override fun onADClicked() {
            }

            override fun onADLeftApplication() {
            }

        })
    }
    private val mimoBanner by lazy {
        BannerAd()
    }
    /**
     * On success the container is cleared before the BannerAd is shown into it; a load failure
     * advances the chain.
     */
    private val bannerListener by lazy {
        object : BannerAd.BannerLoadListener {
            override fun onAdLoadFailed(code: Int, message: String) {
                retryCount++
                loadAdAt(retryCount)
            }

            override fun onBannerAdLoadSuccess() {
                adContainer?.removeAllViews()
                mimoBanner.showAd(context,adContainer,bannerInteractionListener)
            }
        }
    }
    private val bannerInteractionListener by lazy {
        object : BannerAd.BannerInteractionListener {
            override fun onAdClick() {
            }

            override fun onAdDismiss() {
            }

            override fun onAdShow() {
            }

            /**
             * A render failure of an already loaded BannerAd also moves on to the next provider.
             */
            override fun onRenderFail(code: Int, message: String?) {
                retryCount++
                loadAdAt(retryCount)
            }

            override fun onRenderSuccess() {
            }

        }
    }
    private val hwBannerView by lazy {
        BannerView(context).apply {
            // 设置应用的广告位ID。
            adId = Constant.HuaWeiSDKID.BANNERADID.id
            // 设置Banner广告的尺寸。
            setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57)
            // 设置广告刷新轮播时间。
            setBannerRefresh(60L)
        }
    }
    /**
     * Views and the dialog exist from construction on, so show only has to bind data.
     */
    init {
        initView()
    }

    /**
     * bannerView and mimoBanner are lazy, so calling this creates them if they were never used.
     */
    fun destroyAds() {
        nativeExpressAd?.destroy()
        bannerView.destroy()
        mimoBanner.destroy()
    }
    // 按 sortSignAd 中的顺序加载对应平台的 banner 广告
    private fun loadAdAt(position:Int){
        if (sortSignAd.isEmpty()){
            return
        }
        // Any index past the end stops the chain quietly, leaving the container as it was after
        // the last attempt.
        if (sortSignAd.size<=position||position<0){
            return
        }
        if (position == sortSignAd.size){
            return
        }
        // A key that matches no branch loads nothing and does not advance retryCount, which ends
        // the chain there.
        when(sortSignAd[position]){
            "pangle"->{
                loadPangleBanner()
            }
            "gdt"->{
                loadGdtBanner()
            }
            "mimo"->{
                loadMimoBanner()
            }
            "hw"->{
                loadHuaweiBanner()
            }
        }
    }
    private fun bindSureClick() {
        // Dismisses first, then reports whatever selectedId holds at that moment.
        sureButton?.setOnClickListener {
            dialog?.dismiss()
            listener?.onCoinSelected(selectedId)
        }
    }

    fun setOnCoinSelectListener(listener: OnCoinSelectListener?){
        this.listener = listener
    }

    fun show(dataList:ArrayList<ExchangeItem>,totalCount:Long) {
        // Each show restarts from the first provider, whatever the previous show reached.
        retryCount = 0
        if (sortSignAd.isNotEmpty()){
            loadAdAt(retryCount)
        }
        // A new adapter is made on every show, and item clicks update the coin count, the button
        // label and selectedId together.
        adapter = ExchangeItemAdapter(context,dataList)
        adapter?.itemClickListener = object : ExchangeItemAdapter.ExchangeItemClickListener {
            override fun onItemClick(item: ExchangeItem) {
                coinCountView?.text = item.coinCount.toString()
                setSureButtonText(item.name)
                selectedId = item.id
            }

        }
        exchangeRecycler?.adapter = adapter
        totalCoinView?.text = totalCount.toString()
        dialog?.show()
    }

    private fun setSureButtonText(name: String) {
        // The label is the fixed prefix followed by the item name, and initTextView follows each
        // setText.
        sureButton?.setText("确定$name")
        sureButton?.initTextView()
    }

    private fun initView() {
        // Inflated without a parent; sizing comes from the window layout set on the dialog below.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_exchange_item, null)
        exchangeRecycler = rootView?.findViewById(R.id.rv_exchange)
        totalCoinView = rootView?.findViewById(R.id.tv_coin_total)
        coinCountView = rootView?.findViewById(R.id.tv_coin_count)
        sureButton = rootView?.findViewById(R.id.rbg_sure)
        adContainer = rootView?.findViewById(R.id.ad_container)
        rootView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dialog?.dismiss()
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.HORIZONTAL
        exchangeRecycler?.layoutManager = manager
        // initView runs only from init, so this branch is always taken. The window spans the full
        // width, wraps its content height and sits at the bottom.
        if (dialog == null) {
            dialog = Dialog(context, R.style.edit_bottom_sheet).apply {
                setContentView(rootView!!)
                setCancelable(true)
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window?.setGravity(Gravity.BOTTOM)
            }
        }
        bindSureClick()
    }

    private fun loadGdtBanner(){
        // The previous view is destroyed and re-added to the emptied container before loadAD, so
        // only one banner is shown.
        bannerView.destroy()
        adContainer?.removeAllViews()
        adContainer?.addView(bannerView)
        bannerView.loadAD()
    }
    private fun loadHuaweiBanner(){
        // Only attaches the view. No listener is set here, so this entry never advances
        // retryCount.
        adContainer?.removeAllViews()
        adContainer?.addView(hwBannerView)
    }
    private fun loadMimoBanner(){
        // The outcome arrives in bannerListener, which either shows the ad or advances the chain.
        mimoBanner.loadAd(Constant.MimoSDKID.BANNERADID.id, bannerListener)
    }
    private fun loadPangleBanner(){
        // An error, or an empty or null list, advances retryCount. Otherwise the first ad is set
        // up and rendered, and the container gets its view when rendering succeeds.
        mTTAdNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                retryCount++
                loadAdAt(retryCount)
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (ads.isNullOrEmpty()) {
                    retryCount++
                    loadAdAt(retryCount)
                    return
                }
                // Only the first returned ad is kept; it is the one that must be released in
                // destroyAds.
                nativeExpressAd = ads[0]
                nativeExpressAd?.setSlideIntervalTime(3000)
                nativeExpressAd?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {

                    }

                    override fun onAdShow(view: View?, type: Int) {

                    }

                    override fun onRenderFail(view: View?, message: String?, code: Int) {
                    }

                    // Replaces any earlier banner in the container with the rendered express view.
                    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                        adContainer?.removeAllViews()
                        adContainer?.addView(view)
                    }

                })
                nativeExpressAd?.render()
            }

        })
    }
    /**
     * Receives the id of the confirmed item, or 0 if no item was clicked before confirming.
     */
    interface OnCoinSelectListener {
        fun onCoinSelected(selectedId: Int)
    }
}
