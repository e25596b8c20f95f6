/*
 * Prepares the process at startup. onCreate publishes this object as the static instance and hands
 * its Context to ApplicationContextProvider. It then runs each initializer class listed in
 * DelegateConfig, registers the IWXAPI client, routes update-download events to
 * UpdateProgressActivity and starts UmengInit. The SDKs in initThirdPartySdk start here only when
 * the stored isAgreePrivacy flag is already true. Otherwise onCreate does not start them.
 */
package com.pridador.video.application

import android.app.Application
import android.content.Context
import app.ads.DrawAdSdk
import app.ads.TtAdHelper
import app.bus.EventBus
import app.common.startup.AppInitializer
import app.delegate.DelegateConfig
import com.component.dly.xzzq_ywsdk.YwSDK
import com.huawei.hms.ads.HwAds
import com.miui.zeus.mimo.sdk.MimoSdk
import com.pridador.baselib.util.Preference
import com.pridador.http.provider.ApplicationContextProvider
import com.pridador.video.config.Constant
import com.pridador.video.ui.other.UpdateProgressActivity
import com.qq.e.comm.managers.GDTAdSdk
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.entity.UpdateEntity
import sdk.init.BaiduInit
import sdk.init.PangolinInit
import sdk.init.ShuMeiInit
import sdk.init.UmengInit
import sdk.init.XlxInit

class MeiShiApplication : Application() {

    /**
     * This is read through the Preference delegate. The delegate gets its Context from the
     * provider step in onCreate, so the flag is read only after that step.
     */
    private var isAgreePrivacy by Preference("isAgreePrivacy", false)
    private lateinit var api: IWXAPI

    companion object {
        private const val WX_APP_ID = "YOUR_WX_APP_ID"
        private lateinit var app: MeiShiApplication

        /**
         * All four accessors return the same object. Calling any of them before onCreate has
         * assigned app throws UninitializedPropertyAccessException.
         */
        fun instance(): MeiShiApplication = app

        fun getInstance(): MeiShiApplication = app

        fun get3Part(): MeiShiApplication = app

        fun getAppContext(): Context = app
    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned first so that the companion accessors already work for anything the
        // initializers below call.
        app = this
        // 上下文交给 AppContextHolder / Preference
        ApplicationContextProvider().attachInfo(this, null)
        // Each name is loaded by reflection, in list order. It must name a class that has a
        // no-argument constructor and implements AppInitializer. A missing class or a wrong type
        // throws, and the exception propagates out of onCreate.
        DelegateConfig.initClasses.forEach {
            (Class.forName(it).getDeclaredConstructor().newInstance() as AppInitializer).initialize(this)
        }
        // api is lateinit, so wxApi and getWxApi work only after this assignment.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        api.registerApp(WX_APP_ID)
        // 更新包下载进度显示在 UpdateProgressActivity
        XUpdate.get().setDownloadListener(object : XUpdate.DownloadListener {
            // The update entity's force flag is passed on to the progress screen when a download
            // starts.
            override fun onStart(entity: UpdateEntity) = UpdateProgressActivity.start(this@MeiShiApplication, entity.isForce)

            // Each percent value is posted as an UpdateProgress event on EventBus for subscribers
            // to receive.
            override fun onProgress(percent: Int) = EventBus.getInstance().post(UpdateProgressActivity.UpdateProgress(percent))
        })
        UmengInit.init(this)
        // 之前已同意隐私政策：启动时做同意时的 SDK 初始化
        if (isAgreePrivacy) {
            initThirdPartySdk()
        }
    }

    /**
     * The SDKs start in this fixed order. DrawAdSdk is initialized only from the TtAdHelper finish
     * callback, so it starts after TtAdHelper reports completion rather than inline.
     */
    private fun initThirdPartySdk() {
        GDTAdSdk.init(this, Constant.GDTSDKID.APPID.id)
        BaiduInit.init(this)
        ShuMeiInit.init(this)
        MimoSdk.init(this)
        MimoSdk.setDebugOn(false)
        MimoSdk.setStagingOn(false)
        HwAds.init(this)
        TtAdHelper.init(this, object : TtAdHelper.FinishCallback {
            override fun onFinish() {
                DrawAdSdk.instance.init(this@MeiShiApplication)
            }
        })
        PangolinInit.init(this)
        XlxInit.init(this)
        YwSDK.init(this, "YOUR_YW_APP_SECRET", "YOUR_YW_APP_ID", "", "")
    }

    /**
     * Both accessors return the same lateinit client and throw if onCreate has not assigned it
     * yet.
     */
    fun wxApi(): IWXAPI = api

    fun getWxApi(): IWXAPI = api
}
