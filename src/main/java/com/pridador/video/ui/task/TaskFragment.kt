/*
 * Runs the task and sign-in screen: it shows sign-in days, earnings, daily welfare, new-user and
 * welfare tasks that three view models publish as LiveData, and it plays rewarded videos from
 * several ad SDKs. Tapping a row in the watch-ad list asks the server for that source's cooldown,
 * loads the SDK only when the cooldown is 0, and on completion posts a watch record whose reply
 * credits the tapped row. The sign-in path walks a server-ordered source list through showSortAd,
 * moving to the next index after each failure. Ad callbacks report show, click and dismiss events
 * with the SmAntiFraud device id, and adLoading keeps list requests from overlapping.
 */
package com.pridador.video.ui.task

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.reward.Reward
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdLoadListener
import com.huawei.hms.ads.reward.RewardAdStatusListener
import com.ishumei.smantifraud.SmAntiFraud
import com.jakewharton.rxbinding4.view.clicks
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.miui.zeus.mimo.sdk.RewardVideoAd
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.RoundBackGround
import com.pridador.delegatelib.lazyfragment.LazyFragment
import app.http.PostJsonBodyBuilder
import com.cylara.video.R
import com.pridador.video.bean.CarveUpInfo
import com.pridador.video.bean.UserInfo
import com.pridador.video.config.Constant
import com.pridador.video.ui.customview.ImageAdDialog
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.main.viewmodel.MainViewModel
import com.pridador.video.ui.other.DeepWebViewActivity
import com.pridador.video.ui.other.LoginActivity
import com.pridador.video.ui.other.WebViewActivity
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import com.pridador.video.ui.task.activity.TaskEarningsActivity
import com.pridador.video.ui.task.adapter.TaskDayAdapter
import com.pridador.video.ui.task.adapter.ViewAdAdapter
import com.pridador.video.ui.task.adapter.WelFareTaskAdapter
import com.pridador.video.ui.task.viewmodel.TaskViewModel
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import com.umeng.analytics.MobclickAgent
import com.xlx.speech.voicereadsdk.bean.AdReward
import com.xlx.speech.voicereadsdk.bean.AdSlot
import com.xlx.speech.voicereadsdk.entrance.CheckAdStatusListener
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener

import app.util.DensityUtil
import app.toast.ToastUtils
import app.bus.EventBus
import app.ads.TtAdHelper
import app.ui.dialog.AdRewardDialog
import app.ui.dialog.CarveUpDialog
import app.ui.dialog.LinkClickSpan
import app.ui.dialog.PermissionTipDialog
import app.ui.dialog.SafeLinkMovementMethod
import app.api.result.ApiResult
import app.lib.video.ui.permission.helper.PermissionHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

/**
 * Setup is spread over the lifecycle: onViewCreated wires views and LiveData observers,
 * onActivityCreated fetches the sign-in ad orders and schedules the device-id read, and onLazyLoad
 * adds click handlers and the first data loads. onResume checks isLoaded() before it refreshes
 * anything.
 */
class TaskFragment : LazyFragment() {

    companion object {
        /**
         * Takes no arguments, so all state starts from the field defaults and is filled by the
         * lifecycle callbacks.
         */
        fun newInstance()= TaskFragment()
    }

    /**
     * The fragment-ktx viewModels delegate scopes all three models to this fragment, so
     * MainViewModel here is not the instance the host activity would get from its own delegate.
     */
    private val taskViewModel by viewModels<TaskViewModel>()
    private val mainViewModel by viewModels<MainViewModel>()
    private val otherViewModel by viewModels<OtherViewModel>()

    /**
     * Decides what onResume sends: true posts daySignIn, false only refreshes earnings. It starts
     * true, is set true again on each UserInfo event, and is cleared when a dailySign reply is
     * handled, so later resumes skip sign-in until the next UserInfo post.
     */
    private var needRefresh = true
    /**
     * Created on the first dayData emission and fed through replaceDays afterwards, so the day
     * RecyclerView keeps one adapter instance.
     */
    private var dayAdapter:TaskDayAdapter?=null

    /**
     * Created in onViewCreated. Both pangle loaders call it with ?., so while it is null a load
     * request does nothing and adLoading stays as it was.
     */
    private var ttAdNative: TTAdNative? = null
    /**
     * Holds a pangle ad only between receiving it and calling showRewardVideoAd. Both show methods
     * null it right after the show call, and onDestroyView clears it as well.
     */
    private var ttRewardVideoAd:TTRewardVideoAd? = null
    /**
     * Passes the grant result to PermissionHelper, which owns the request started by the xlx row
     * of the watch list; the annotation silences a lint check about this override.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }
    /**
     * Picks the pangle slot id that every pangle report carries and whether a finished pangle
     * video grants the sign-in reward or a watch-list reward. showSortAd sets it true and the
     * pangle row of the list sets it false, so it must be set before loadPangleSlotAd runs.
     */
    private var signAdMode = false
    /**
     * Attaches one listener to the loaded pangle ad and shows it at once. Every event reads
     * signAdMode again: reports use the sign or regular slot id, completion and skip call
     * awardAutoIncentiveVideo in sign mode or post a type 1 watch record otherwise, and a playback
     * error in sign mode moves the sign-in chain to its next source.
     */
    fun showPangleSignRewardAd(ad: TTRewardVideoAd?) {
         ttRewardVideoAd = ad
         ttRewardVideoAd?.rewardAdInteractionListener = object : TTRewardVideoAd.RewardAdInteractionListener{
             override fun onAdShow() {
                 // majorShuMei is shared by all sources and events, so it is cleared before
                 // refilling; otherwise an adFinishType left by an earlier dismiss report would
                 // ride along on this show report.
                 majorShuMei.clear()
                 if(signAdMode){
                     majorShuMei["codeId"] =Constant.PangleSDKID.SIGNSTIMULATEADID.getId()
                 }else{
                     majorShuMei["codeId"] =Constant.PangleSDKID.STIMULATEADID.getId()
                 }
                 majorShuMei["deviceId"] =deviceId
                 majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                 taskViewModel.showSmAdEvent(mUserToken,PostJsonBodyBuilder()
                     .addParam("major", majorShuMei)
                     .toRequestBody())
             }

             override fun onAdVideoBarClick() {
                 majorShuMei.clear()
                 if(signAdMode){
                     majorShuMei["codeId"] =Constant.PangleSDKID.SIGNSTIMULATEADID.getId()
                 }else{
                     majorShuMei["codeId"] =Constant.PangleSDKID.STIMULATEADID.getId()
                 }
                 majorShuMei["deviceId"] =deviceId
                 majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                 taskViewModel.clickSmAdEvent(mUserToken,PostJsonBodyBuilder()
                     .addParam("major", majorShuMei)
                     .toRequestBody())
             }

             override fun onAdClose() {
                 // Closing releases adLoading so the watch list accepts the next tap; the dismiss
                 // report tags the finish as a close-button press.
                 adLoading=false
                 majorShuMei.clear()
                 if(signAdMode){
                     majorShuMei["codeId"] =Constant.PangleSDKID.SIGNSTIMULATEADID.getId()
                 }else{
                     majorShuMei["codeId"] =Constant.PangleSDKID.STIMULATEADID.getId()
                 }
                 majorShuMei["deviceId"] =deviceId
                 majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                 majorShuMei["adFinishType"] ="CLICK_CLOSE_BUTTON"
                 taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                     .addParam("major", majorShuMei)
                     .toRequestBody())
             }

             // Sign mode sends only the device id to awardAutoIncentiveVideo, whose awardCoin
             // reply shows the coin toast. List mode posts a type 1 watch record, and the
             // watchCoin reply credits the row stored in selectedPosition.
             override fun onVideoComplete() {
                 adLoading=false
                 if(signAdMode){
                     val map=HashMap<String,Any>()
                     map["deviceId"]=deviceId
                     taskViewModel.awardAutoIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                         .addParam("major",map)
                         .toRequestBody())
                 }else{
                     majorAdWatch["code"] ="pangle"
                     majorAdWatch["type"] =1
                     majorAdWatch["deviceId"] =deviceId
                     majorAdWatch["codeId"] =Constant.PangleSDKID.STIMULATEADID.getId()
                     taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                         .addParam("major", majorAdWatch)
                         .toRequestBody())
                 }
             }

             // In sign mode a playback error counts as a failed source: retryCount goes up by one
             // and showSortAd loads the next entry of sortSignAd. In list mode the user only sees
             // the retry toast and no report is sent.
             override fun onVideoError() {
                 adLoading=false
                 if(signAdMode){
                     retryCount+=1
                     showSortAd(retryCount)
                 }else{
                     ToastUtils.instance.showShort(requireContext(),"数据有问题,请稍后重试")
                 }
             }

             override fun onRewardVerify(
                 rewardVerify: Boolean,
                 rewardAmount: Int,
                 rewardName: String?,
                 errorCode: Int,
                 errorMsg: String?
             ) {
             }

             // A skip is reported as a dismiss with adFinishType SKIP_AD and is then rewarded with
             // the same calls as onVideoComplete, in either mode.
             override fun onSkippedVideo() {
                 majorShuMei.clear()
                 if(signAdMode){
                     majorShuMei["codeId"] =Constant.PangleSDKID.SIGNSTIMULATEADID.getId()
                 }else{
                     majorShuMei["codeId"] =Constant.PangleSDKID.STIMULATEADID.getId()
                 }
                 majorShuMei["deviceId"] =deviceId
                 majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                 majorShuMei["adFinishType"] ="SKIP_AD"
                 taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                     .addParam("major", majorShuMei)
                     .toRequestBody())
                 adLoading=false
                 if(signAdMode){
                     val map=HashMap<String,Any>()
                     map["deviceId"]=deviceId
                     taskViewModel.awardAutoIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                         .addParam("major",map)
                         .toRequestBody())
                 }else{
                     majorAdWatch["code"] ="pangle"
                     majorAdWatch["type"] =1
                     majorAdWatch["deviceId"] =deviceId
                     majorAdWatch["codeId"] =Constant.PangleSDKID.STIMULATEADID.getId()
                     taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                         .addParam("major", majorAdWatch)
                         .toRequestBody())
                 }
             }

         }
         // The listener is attached before the show call so the events of this playback reach it.
         if(ttRewardVideoAd != null) {
             ttRewardVideoAd!!.showRewardVideoAd(requireActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test")
         }
        // Dropping the reference right after the show call means this field never hands the same
        // ad to a second show.
        ttRewardVideoAd = null
    }

    /**
     * 穿山甲广告
     * 激励视频广告位id
     */
    private val pangleAdSlot: com.bytedance.sdk.openadsdk.AdSlot by lazy {
        // Built on first use and reused; loadPangleRewardAd is its only reader in this class, and
        // it carries the regular slot id, unlike the per-call slot that loadPangleSlotAd builds
        // from signAdMode.
        com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(Constant.PangleSDKID.STIMULATEADID.getId())//广告位id
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build()
    }
    //设置录音权限
    private val settingAudioDialog: PermissionTipDialog by lazy {
        // Shown by resetAndShowSettingDialog. Cancel does nothing; confirm opens the system
        // app-details screen of this package so the user can grant the microphone permission by
        // hand.
        val dialog = PermissionTipDialog(requireContext(), "美视需要麦克风权限才能使用此功能")
        dialog.setCallback(object : PermissionTipDialog.PermissionCallback {
            override fun cancel() {
            }
            override fun onConfirm() {
                val localIntent = Intent()
                // The settings action string plus a package: URI of this app's package name open
                // the details page of this app rather than a general settings list.
                localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                localIntent.data = Uri.parse("package:" + requireContext().packageName)
                localIntent.addCategory("android.intent.category.DEFAULT")
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
                // stack and out of the recents list once the user leaves it.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                startActivityForResult(localIntent, 2000)
            }
        })
        dialog
    }

    /**
     * 穿山甲广告
     */
    fun loadPangleRewardAd(){
        // Loads the regular pangle slot and hands the ad to showPangleRewardAd. Inside this class
        // it is called only when the ks load fails with code 40003, which is why its show listener
        // reports under the ks identifiers.
        ttAdNative?.loadRewardVideoAd(pangleAdSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onRewardVideoCached() {
            }

            // A load error ends the attempt: adLoading is cleared, the retry toast is shown, and
            // the numeric code and message are sent to reportADInfo under the name pangle.
            override fun onError(code: Int, message: String?) {
                adLoading=false
                ToastUtils.instance.showShort(requireContext(),"数据有问题,请稍后重试")
                adErrorReport.clear()
                adErrorReport["code"] =code.toString()
                adErrorReport["name"] ="pangle"
                adErrorReport["description"] =message.toString()
                adErrorReport["position"] ="pangle激励视频"
                otherViewModel.reportADInfo(mUserToken, PostJsonBodyBuilder()
                    .addParam("major", adErrorReport)
                    .toRequestBody())
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
            }

            // Only a non-null ad is shown; a null ad returns silently after adLoading has already
            // been cleared.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                adLoading=false
                if(ad == null) return
                showPangleRewardAd(ad)
            }

        })

    }

    /**
     * 更新按钮
     */
    fun updateGetTaskButton(status:Int){
        // status 0 means the new-user reward is unclaimed and the button shows 领取 in the red
        // color; any other value, including the 1 passed after a successful claim, shows 已领取 in
        // orange.
        if(status == 0){
            requireView().findViewById<RoundBackGround>(R.id.rbg_get_new_register_task).text="领取"
            requireView().findViewById<RoundBackGround>(R.id.rbg_get_new_register_task).setTextColor(ContextCompat.getColor(requireContext(),com.cylara.video.R.color.color_FF2F4C))
        }else{
            requireView().findViewById<RoundBackGround>(R.id.rbg_get_new_register_task).text="已领取"
            requireView().findViewById<RoundBackGround>(R.id.rbg_get_new_register_task).setTextColor(ContextCompat.getColor(requireContext(),com.cylara.video.R.color.color_FDA664))
        }
        // In both states the button gets a flat white fill with no gradient for normal and
        // pressed, and initTextView is called only after all of these properties are assigned.
        requireView().findViewById<RoundBackGround>(R.id.rbg_get_new_register_task).hasGradient = false
        requireView().findViewById<RoundBackGround>(R.id.rbg_get_new_register_task).pureNormalColor = ContextCompat.getColor(requireContext(),com.cylara.video.R.color.color_white)
        requireView().findViewById<RoundBackGround>(R.id.rbg_get_new_register_task).purePressColor = ContextCompat.getColor(requireContext(),com.cylara.video.R.color.color_white)
        requireView().findViewById<RoundBackGround>(R.id.rbg_get_new_register_task).initTextView()
    }

    /**
     * 百度广告
     */
    fun loadBaiduRewardAd(){
        // The request is reported to the anti-fraud event endpoint before the load starts; the ad
        // itself is shown from onAdLoaded in the baiduRewardVideoAd listener.
        majorShuMei.clear()
        majorShuMei["codeId"] =Constant.BaiduSDKID.STIMULATEADID.getId()
        majorShuMei["deviceId"] =deviceId
        majorShuMei["adType"] ="REWARDED_VIDEO_AD"
        taskViewModel.requestSmAdEvent(mUserToken,PostJsonBodyBuilder()
            .addParam("major", majorShuMei)
            .toRequestBody())
        baiduRewardVideoAd.load()
    }
    private val baiduRewardVideoAd: com.baidu.mobads.sdk.api.RewardVideoAd by lazy {
        // Created once on first use with the regular Baidu slot and reused for every load; its
        // listener both shows the ad when it is loaded and turns each playback event into a
        // report.
        com.baidu.mobads.sdk.api.RewardVideoAd(requireContext(), Constant.BaiduSDKID.STIMULATEADID.getId(), object : com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener {
            // Completion clears adLoading and posts a type 1 watch record; the watchCoin reply
            // then credits the row at selectedPosition.
            override fun playCompletion() {
                adLoading=false
                majorAdWatch["code"] ="baidu"
                majorAdWatch["type"] =1
                majorAdWatch["deviceId"] =deviceId
                majorAdWatch["codeId"] =Constant.BaiduSDKID.STIMULATEADID.getId()
                taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorAdWatch)
                    .toRequestBody())
            }

            override fun onVideoDownloadFailed() {
            }

            override fun onAdShow() {
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.BaiduSDKID.STIMULATEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                taskViewModel.showSmAdEvent(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorShuMei)
                    .toRequestBody())
            }

            override fun onAdClick() {
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.BaiduSDKID.STIMULATEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                taskViewModel.clickSmAdEvent(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorShuMei)
                    .toRequestBody())
            }

            override fun onAdClose(playScale: Float) {
                adLoading=false
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.BaiduSDKID.STIMULATEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                majorShuMei["adFinishType"] ="CLICK_CLOSE_BUTTON"
                taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorShuMei)
                    .toRequestBody())
            }

            // A failure is recorded three ways: a video_ad_fail analytics event, a type 0 watch
            // record with the same fields as a success, and an error report whose code is empty
            // because this callback only carries a reason string.
            override fun onAdFailed(reason: String?) {
                MobclickAgent.onEvent(requireContext(),"video_ad_fail");
                adLoading=false
                majorAdWatch["code"] ="baidu"
                majorAdWatch["type"] =0
                majorAdWatch["deviceId"] =deviceId
                majorAdWatch["codeId"] =Constant.BaiduSDKID.STIMULATEADID.getId()
                taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorAdWatch)
                    .toRequestBody())
                adErrorReport.clear()
                adErrorReport["code"] =""
                adErrorReport["name"] ="baidu"
                adErrorReport["description"] =reason.toString()
                adErrorReport["position"] ="baidu激励视频"
                otherViewModel.reportADInfo(mUserToken, PostJsonBodyBuilder()
                    .addParam("major", adErrorReport)
                    .toRequestBody())
            }

            override fun onVideoDownloadSuccess() {
            }

            override fun onAdLoaded() {
                // Showing straight from the load callback makes loadBaiduRewardAd a load-and-show
                // call; there is no separate show step for this source.
                baiduRewardVideoAd.show()
            }

            override fun onAdSkip(playScale: Float) {
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.BaiduSDKID.STIMULATEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                majorShuMei["adFinishType"] ="SKIP_AD"
                taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorShuMei)
                    .toRequestBody())
            }

            override fun onRewardVerify(rewardVerify: Boolean) {
            }
        })
    }

    /**
     * 广点通广告
     * 激励视频广告位id
     */
    fun loadGdtRewardAd(){
        // Used by the sign-in chain: showSortAd calls it for the gdt entry. It reports the
        // request, then loads gdtRewardVideoAd, whose error callback advances the chain.
        majorShuMei.clear()
        majorShuMei["codeId"] =Constant.GDTSDKID.STIMULATEADID.getId()
        majorShuMei["deviceId"] =deviceId
        majorShuMei["adType"] ="REWARDED_VIDEO_AD"
        taskViewModel.requestSmAdEvent(mUserToken,PostJsonBodyBuilder()
                .addParam("major", majorShuMei)
                .toRequestBody())
        gdtRewardVideoAd.loadAD()
    }
    private val gdtRewardVideoAd: RewardVideoAD by lazy {
        // Kept apart from gdtRewardVideoLast so the sign-in chain and the watch list each have
        // their own listener: this one grants the sign-in reward and on error tries the next
        // source, without touching adLoading.
        RewardVideoAD(requireContext(), Constant.GDTSDKID.STIMULATEADID.getId(), object : RewardVideoADListener {
            override fun onADClick() {
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.GDTSDKID.STIMULATEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                taskViewModel.clickSmAdEvent(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorShuMei)
                        .toRequestBody())
            }

            override fun onADClose() {
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.GDTSDKID.STIMULATEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                majorShuMei["adFinishType"] ="CLICK_CLOSE_BUTTON"
                taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorShuMei)
                        .toRequestBody())
            }

            override fun onADLoad() {
                // Shows as soon as the load finishes, so one loadAD call covers the whole
                // playback.
                gdtRewardVideoAd.showAD()
            }

            override fun onVideoCached() {
            }

            override fun onADShow() {
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.GDTSDKID.STIMULATEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                taskViewModel.showSmAdEvent(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorShuMei)
                    .toRequestBody())
            }

            override fun onADExpose() {
            }

            // Here the reward callback, not onVideoComplete, grants the sign-in reward; only the
            // device id is sent.
            override fun onReward(rewardInfo: MutableMap<String, Any>?) {
                val map=HashMap<String,Any>()
                map["deviceId"]=deviceId
                taskViewModel.awardAutoIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                        .addParam("major",map)
                        .toRequestBody())
            }

            override fun onVideoComplete() {
            }

            override fun onError(error: AdError?) {
                //放弃任务 + 重试下一个
                retryCount+=1
                showSortAd(retryCount)
            }

        })
    }

    /**
     * 小米广告sdk获取激励视频
     */
    fun loadMimoRewardAd(){
        // Loads the Mimo slot; success shows the ad with the shared mimoInteractionListener,
        // failure posts a type 0 watch record, logs video_ad_fail and sends an error report named
        // xiaomi.
        mimoRewardVideoAd.loadAd(Constant.MimoSDKID.STIMULATEADID.getId(), object :
            com.miui.zeus.mimo.sdk.RewardVideoAd.RewardVideoLoadListener {

            override fun onAdLoadSuccess() {
                mimoRewardVideoAd.showAd(requireActivity(), mimoInteractionListener)
            }

            override fun onAdLoadFailed(errCode: Int, errMsg: String?) {
                MobclickAgent.onEvent(requireContext(), "video_ad_fail");
                adLoading=false
                majorAdWatch["code"] ="mimo"
                majorAdWatch["type"] =0
                majorAdWatch["deviceId"] =deviceId
                majorAdWatch["codeId"] =Constant.MimoSDKID.STIMULATEADID.getId()
                taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorAdWatch)
                    .toRequestBody())
                adErrorReport.clear()
                adErrorReport["code"] =errCode.toString()
                adErrorReport["name"] ="xiaomi"
                adErrorReport["description"] =errMsg.toString()
                adErrorReport["position"] ="xiaomi激励视频"
                otherViewModel.reportADInfo(mUserToken, PostJsonBodyBuilder()
                        .addParam("major", adErrorReport)
                        .toRequestBody())
            }

            override fun onAdRequestSuccess() {
            }
        })
    }
    /**
     * One lazily created instance serves every mimo load; onDestroy recycles it, and because that
     * call reads the lazy, an instance is constructed there even if no mimo ad was ever requested.
     */
    private val mimoRewardVideoAd: RewardVideoAd by lazy {
        RewardVideoAd()
    }
    /**
     * Built with the fragment and passed to every showAd call. It reports start, click and
     * dismiss, clears adLoading on completion, failure and dismiss, and posts the watch record
     * only on completion.
     */
    private val mimoInteractionListener = object :RewardVideoAd.RewardVideoInteractionListener{
        override fun onAdPresent() {
        }

        override fun onVideoStart() {
            majorShuMei.clear()
            majorShuMei["codeId"] =Constant.MimoSDKID.STIMULATEADID.getId()
            majorShuMei["deviceId"] =deviceId
            majorShuMei["adType"] ="REWARDED_VIDEO_AD"
            taskViewModel.showSmAdEvent(mUserToken,PostJsonBodyBuilder()
                .addParam("major", majorShuMei)
                .toRequestBody())
        }

        // For this source completion, not onReward, posts the type 1 watch record that credits the
        // tapped row.
        override fun onVideoComplete() {
            adLoading=false
            majorAdWatch["code"] ="mimo"
            majorAdWatch["type"] =1
            majorAdWatch["deviceId"] =deviceId
            majorAdWatch["codeId"] =Constant.MimoSDKID.STIMULATEADID.getId()
            taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                .addParam("major", majorAdWatch)
                .toRequestBody())
        }

        // A playback failure posts a type 0 record and the analytics event but, unlike a load
        // failure, sends no error report.
        override fun onAdFailed(errorMessage: String?) {
            MobclickAgent.onEvent(requireContext(), "video_ad_fail");
            adLoading=false
            majorAdWatch["code"] ="mimo"
            majorAdWatch["type"] =0
            majorAdWatch["deviceId"] =deviceId
            majorAdWatch["codeId"] =Constant.MimoSDKID.STIMULATEADID.getId()
            taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                .addParam("major", majorAdWatch)
                .toRequestBody())
        }

        override fun onAdDismissed() {
            adLoading=false
            majorShuMei.clear()
            majorShuMei["codeId"] =Constant.MimoSDKID.STIMULATEADID.getId()
            majorShuMei["deviceId"] =deviceId
            majorShuMei["adType"] ="REWARDED_VIDEO_AD"
            majorShuMei["adFinishType"] ="CLICK_CLOSE_BUTTON"
            taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                .addParam("major", majorShuMei)
                .toRequestBody())
        }

        override fun onAdClick() {
            majorShuMei.clear()
            majorShuMei["codeId"] =Constant.MimoSDKID.STIMULATEADID.getId()
            majorShuMei["deviceId"] =deviceId
            majorShuMei["adType"] ="REWARDED_VIDEO_AD"
            taskViewModel.clickSmAdEvent(mUserToken,PostJsonBodyBuilder()
                .addParam("major", majorShuMei)
                .toRequestBody())
        }

        override fun onPicAdEnd() { }

        override fun onReward() { }

        override fun onVideoPause() {
        }
    }

    /**
     * 华为广告sdk
     */
    fun loadHwRewardAd(){
        // Loads with a default AdParam; hwLoadListener shows the ad on success, passing
        // hwStatusListener for the playback events.
        hwRewardAd.loadAd(AdParam.Builder().build(), hwLoadListener)
    }
    /**
     * Lazily bound to the regular Huawei slot and reused for every load.
     */
    private val hwRewardAd: RewardAd by lazy {
        RewardAd(requireContext(), Constant.HuaWeiSDKID.STIMULATEADID.getId())
    }
    private val hwLoadListener = object:RewardAdLoadListener(){
        // Load failure clears adLoading, posts a type 0 watch record and reports the numeric code
        // with an empty description, since this callback carries no message.
        override fun onRewardAdFailedToLoad(errorCode: Int) {
            adLoading=false
            majorAdWatch["code"] ="hw"
            majorAdWatch["type"] =0
            majorAdWatch["deviceId"] =deviceId
            majorAdWatch["codeId"] =Constant.HuaWeiSDKID.STIMULATEADID.getId()
            taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorAdWatch)
                    .toRequestBody())
            adErrorReport.clear()
            adErrorReport["code"] ="$errorCode"
            adErrorReport["name"] ="huawei"
            adErrorReport["description"] =""
            adErrorReport["position"] ="huawei激励视频"
            otherViewModel.reportADInfo(mUserToken, PostJsonBodyBuilder()
                    .addParam("major", adErrorReport)
                    .toRequestBody())
        }

        override fun onRewardedLoaded() {
            // Show is chained to the load, so every loaded ad is displayed at once with
            // hwStatusListener.
            hwRewardAd.show(requireActivity(), hwStatusListener)
        }
    }
    private val hwStatusListener = object:RewardAdStatusListener(){
        override fun onRewardAdClosed() {
            // Closing only clears adLoading and reports the dismiss; crediting happens separately
            // in onRewarded.
            adLoading=false
            majorShuMei.clear()
            majorShuMei["codeId"] =Constant.HuaWeiSDKID.STIMULATEADID.getId()
            majorShuMei["deviceId"] =deviceId
            majorShuMei["adType"] ="REWARDED_VIDEO_AD"
            majorShuMei["adFinishType"] ="CLICK_CLOSE_BUTTON"
            taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorShuMei)
                    .toRequestBody())
        }

        override fun onRewardAdFailedToShow(errorCode: Int) {
            // Failing to show is treated like a load failure for the server: a type 0 watch record
            // is posted, plus the analytics event.
            MobclickAgent.onEvent(requireContext(), "video_ad_fail");
            adLoading=false
            majorAdWatch["code"] ="hw"
            majorAdWatch["type"] =0
            majorAdWatch["deviceId"] =deviceId
            majorAdWatch["codeId"] =Constant.HuaWeiSDKID.STIMULATEADID.getId()
            taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorAdWatch)
                    .toRequestBody())
        }

        override fun onRewardAdOpened() {
            majorShuMei.clear()
            majorShuMei["codeId"] =Constant.HuaWeiSDKID.STIMULATEADID.getId()
            majorShuMei["deviceId"] =deviceId
            majorShuMei["adType"] ="REWARDED_VIDEO_AD"
            taskViewModel.showSmAdEvent(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorShuMei)
                    .toRequestBody())
        }

        // onRewarded is the success point for this source: it clears adLoading and posts the type
        // 1 watch record.
        override fun onRewarded(reward: Reward) {
            adLoading=false
            majorAdWatch["code"] ="hw"
            majorAdWatch["type"] =1
            majorAdWatch["deviceId"] =deviceId
            majorAdWatch["codeId"] =Constant.HuaWeiSDKID.STIMULATEADID.getId()
            taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorAdWatch)
                    .toRequestBody())
        }
    }

    /**
     * xlx激励视频
     */
    fun requestXlxSignAd(){
        // Asks the server for the xlx cooldown; the reply arrives in xlxTime, whose observer
        // starts checkXlxAdStatus only when the time is 0.
        majorTime.clear()
        majorTime["code"] ="xlx"
        taskViewModel.getXLXTime(mUserToken,PostJsonBodyBuilder()
                .addParam("major", majorTime)
                .toRequestBody())
    }

    /**
     * Index into sortSignAd of the sign-in source being tried. Each failure callback of the
     * sign-in chain adds one and calls showSortAd with the new value.
     */
    private var retryCount=0

    /**
     * 按签到广告顺序加载第index个广告源，失败时由回调递增retryCount重试下一个
     */
    fun showSortAd(index:Int){
        // An empty order ends here, so a chain cannot start before signInAdList has delivered
        // data.
        if(sortSignAd.isEmpty()) return
        // An index inside the list picks a source; a code other than pangle, gdt or ks matches no
        // branch and starts nothing. Example: with [gdt, pangle, ks], index 0 loads gdt, a gdt
        // error makes it 1 and loads pangle in sign mode, and errors at 1 and 2 bring it to 3.
        if(index in 0 until sortSignAd.size){
            if(index==sortSignAd.size) return
            when (sortSignAd[index]) {
                "pangle" -> {
                    // signAdMode must be true before loadPangleSlotAd runs so it picks the sign-in
                    // slot and its show listener grants the sign-in reward.
                    signAdMode=true
                    loadPangleSlotAd()
                }
                "gdt" -> {
                    loadGdtRewardAd()
                }
                "ks" -> {
                    loadKsSignAd()
                }
            }
        }else if(index>0){
            MobclickAgent.onEvent(requireContext(), "video_ad_fail");
        }
    }

    fun loadGdtLastAd(){
        // Watch-list gdt path, started by the gdtTime observer when the cooldown is 0. The load
        // starts before the request report is posted.
        gdtRewardVideoLast.loadAD()
        majorShuMei.clear()
        majorShuMei["codeId"] =Constant.GDTSDKID.STIMULATEADID.getId()
        majorShuMei["deviceId"] =deviceId
        majorShuMei["adType"] ="REWARDED_VIDEO_AD"
        taskViewModel.requestSmAdEvent(mUserToken,PostJsonBodyBuilder()
            .addParam("major", majorShuMei)
            .toRequestBody())
    }
    /**
     * Watch-list instance: completion posts a type 1 watch record, error posts a type 0 record
     * plus a report, and onReward does nothing, unlike gdtRewardVideoAd.
     */
    private val gdtRewardVideoLast: RewardVideoAD by lazy {
        RewardVideoAD(requireContext(), Constant.GDTSDKID.STIMULATEADID.getId(), object : RewardVideoADListener {
            override fun onADClick() {
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.GDTSDKID.STIMULATEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                taskViewModel.clickSmAdEvent(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorShuMei)
                        .toRequestBody())
            }

            override fun onADClose() {
                adLoading=false
                majorShuMei["codeId"] =Constant.GDTSDKID.STIMULATEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                majorShuMei["adFinishType"] ="CLICK_CLOSE_BUTTON"
                taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorShuMei)
                        .toRequestBody())
            }

            override fun onADLoad() {
                // Shows as soon as the load completes, as in gdtRewardVideoAd.
                gdtRewardVideoLast.showAD()
            }

            override fun onVideoCached() {
            }

            override fun onADShow() {
                majorShuMei["codeId"] =Constant.GDTSDKID.STIMULATEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                taskViewModel.showSmAdEvent(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorShuMei)
                        .toRequestBody())
            }

            override fun onADExpose() {
            }

            override fun onReward(rewardInfo: MutableMap<String, Any>?) {
            }

            // Completion clears adLoading and posts the type 1 record whose watchCoin reply
            // credits selectedPosition.
            override fun onVideoComplete() {
                adLoading=false
                majorAdWatch["code"] ="gdt"
                majorAdWatch["type"] =1
                majorAdWatch["deviceId"] =deviceId
                majorAdWatch["codeId"] =Constant.GDTSDKID.STIMULATEADID.getId()
                taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorAdWatch)
                        .toRequestBody())
            }

            // The error object may be null, so both report fields are built with safe calls; a
            // null error puts the text null into code and description alike.
            override fun onError(error: AdError?) {
                MobclickAgent.onEvent(requireContext(), "video_ad_fail");
                adLoading=false
                majorAdWatch["code"] ="gdt"
                majorAdWatch["type"] =0
                majorAdWatch["deviceId"] =deviceId
                majorAdWatch["codeId"] =Constant.GDTSDKID.STIMULATEADID.getId()
                taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorAdWatch)
                        .toRequestBody())
                adErrorReport.clear()
                adErrorReport["code"] ="${error?.errorCode}"
                adErrorReport["name"] ="gdt"
                adErrorReport["description"] =error?.errorMsg.toString()
                adErrorReport["position"] ="gdt激励视频"
                otherViewModel.reportADInfo(mUserToken, PostJsonBodyBuilder()
                        .addParam("major", adErrorReport)
                        .toRequestBody())
            }

        })
    }

    /**
     * Shows a pangle ad loaded by loadPangleRewardAd. Its reports carry the KuaiShou slot id and
     * the code ks, so the server sees this ad as part of the ks attempt. Errors and skips only
     * clear adLoading; only completion posts a watch record.
     */
    fun showPangleRewardAd(ad: TTRewardVideoAd?) {
        ttRewardVideoAd = ad
        ttRewardVideoAd?.rewardAdInteractionListener = object : TTRewardVideoAd.RewardAdInteractionListener{
            override fun onAdShow() {
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.KuaiShouSDKID.STIMULATEADID.getId().toString()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                taskViewModel.showSmAdEvent(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorShuMei)
                        .toRequestBody())
            }

            override fun onAdVideoBarClick() {
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.KuaiShouSDKID.STIMULATEADID.getId().toString()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                taskViewModel.clickSmAdEvent(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorShuMei)
                        .toRequestBody())
            }

            override fun onAdClose() {
                adLoading=false
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.KuaiShouSDKID.STIMULATEADID.getId().toString()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                majorShuMei["adFinishType"] ="CLICK_CLOSE_BUTTON"
                taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorShuMei)
                        .toRequestBody())
            }

            override fun onVideoComplete() {
                adLoading=false
                majorAdWatch["code"] ="ks"
                majorAdWatch["type"] =1
                majorAdWatch["deviceId"] =deviceId
                majorAdWatch["codeId"] =Constant.KuaiShouSDKID.STIMULATEADID.getId().toString()
                taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                        .addParam("major", majorAdWatch)
                        .toRequestBody())
            }

            override fun onVideoError() {
                adLoading=false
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
                adLoading=false
            }

        }
        // The ?. call skips the show when no ad is held, without clearing adLoading.
        ttRewardVideoAd?.showRewardVideoAd(requireActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test")
        ttRewardVideoAd = null
    }

    /**
     * 快手广告
     */
    fun loadKsRewardAd(){
        // Watch-list ks path, started by the ksTime observer. ksRewardVideoAd is reset before the
        // load so it only ever holds an ad from this request.
        majorShuMei.clear()
        majorShuMei["codeId"] =Constant.KuaiShouSDKID.STIMULATEADID.getId().toString()
        majorShuMei["deviceId"] =deviceId
        majorShuMei["adType"] ="REWARDED_VIDEO_AD"
        taskViewModel.requestSmAdEvent(mUserToken,PostJsonBodyBuilder()
                .addParam("major", majorShuMei)
                .toRequestBody())
        ksRewardVideoAd=null
        KsAdSDK.getLoadManager().loadRewardVideoAd(ksScene,object : KsLoadManager.RewardVideoAdListener{
            override fun onError(code: Int, msg: String?) {
                // Error 40003 switches to the pangle slot through loadPangleRewardAd and leaves
                // adLoading set for that attempt; any other code clears it and shows the retry
                // toast. Both branches send the error report.
                if(code == 40003){
                    loadPangleRewardAd()
                }else{
                    adLoading=false
                    ToastUtils.instance.showShort(requireContext(),"数据有问题,请稍后重试")
                }
                adErrorReport.clear()
                adErrorReport["code"] =code.toString()
                adErrorReport["name"] ="ks"
                adErrorReport["description"] =msg.toString()
                adErrorReport["position"] ="ks激励视频"
                otherViewModel.reportADInfo(mUserToken, PostJsonBodyBuilder()
                        .addParam("major", adErrorReport)
                        .toRequestBody())
            }

            // adLoading is released as soon as the request result arrives, before the ad is
            // checked or shown.
            override fun onRequestResult(adNumber: Int) {
                adLoading=false
            }

            override fun onRewardVideoAdLoad(list: MutableList<KsRewardVideoAd>?) {
                // A null list and an empty list both end with the retry toast. Otherwise only the
                // first ad is used, and it is shown only when isAdEnable is true.
                if(list == null){
                    adLoading=false
                    ToastUtils.instance.showShort(requireContext(),"数据有问题,请稍后重试")
                }
                if(list != null){
                    if(list.isNotEmpty()){
                        ksRewardVideoAd = list[0]
                        if(ksRewardVideoAd != null){
                            if(ksRewardVideoAd!!.isAdEnable){
                                ksRewardVideoAd!!.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener{
                                    override fun onAdClicked() {
                                        // A click clears adLoading and reports the click; it
                                        // grants nothing.
                                        adLoading=false
                                        majorShuMei.clear()
                                        majorShuMei["codeId"] =Constant.KuaiShouSDKID.STIMULATEADID.getId().toString()
                                        majorShuMei["deviceId"] =deviceId
                                        majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                                        taskViewModel.clickSmAdEvent(mUserToken,PostJsonBodyBuilder()
                                                .addParam("major", majorShuMei)
                                                .toRequestBody())
                                    }

                                    override fun onPageDismiss() {
                                        adLoading=false
                                        majorShuMei.clear()
                                        majorShuMei["codeId"] =Constant.KuaiShouSDKID.STIMULATEADID.getId().toString()
                                        majorShuMei["deviceId"] =deviceId
                                        majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                                        majorShuMei["adFinishType"] ="CLICK_CLOSE_BUTTON"
                                        taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                                                .addParam("major", majorShuMei)
                                                .toRequestBody())
                                    }

                                    // Playback reaching the end stamps lastRewardTime and posts
                                    // the type 1 watch record that credits the tapped row.
                                    override fun onVideoPlayEnd() {
                                        adLoading=false
                                        lastRewardTime = System.currentTimeMillis()
                                        majorAdWatch["code"] ="ks"
                                        majorAdWatch["type"] =1
                                        majorAdWatch["deviceId"] =deviceId
                                        majorAdWatch["codeId"] =Constant.KuaiShouSDKID.STIMULATEADID.getId().toString()
                                        taskViewModel.watchIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                                            .addParam("major", majorAdWatch)
                                            .toRequestBody())
                                    }

                                    override fun onVideoPlayError(code: Int, extra: Int) {
                                        adLoading=false
                                    }

                                    override fun onVideoPlayStart() {
                                        majorShuMei.clear()
                                        majorShuMei["codeId"] =Constant.KuaiShouSDKID.STIMULATEADID.getId().toString()
                                        majorShuMei["deviceId"] =deviceId
                                        majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                                        taskViewModel.showSmAdEvent(mUserToken,PostJsonBodyBuilder()
                                                .addParam("major", majorShuMei)
                                                .toRequestBody())
                                    }

                                    // Skipping to the end clears adLoading and stamps the time but
                                    // posts no watch record, so the row is not credited.
                                    override fun onVideoSkipToEnd(playDuration: Long) {
                                        lastRewardTime = System.currentTimeMillis()
                                        adLoading=false
                                    }

                                    override fun onRewardVerify() {
                                    }

                                    override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
                                    }
                                })
                                if(ksRewardVideoAd != null) {
                                    ksRewardVideoAd!!.showRewardVideoAd(requireActivity(),null)
                                }
                            }else{
                                // A disabled ad is dropped with the retry toast instead of being
                                // shown.
                                adLoading=false
                                ToastUtils.instance.showShort(requireContext(),"数据有问题,请稍后重试")
                            }
                        }
                    }else{
                        adLoading=false
                        ToastUtils.instance.showShort(requireContext(),"数据有问题,请稍后重试")
                    }
                }
            }

        })
    }

    /**
     * 快手SDK广告
     * 激励视频广告位id
     */
    private val ksScene:KsScene by lazy {
        // Scene for the regular KuaiShou slot, built once; loadKsSignAd builds a separate scene
        // for the sign-in slot on every call.
        KsScene.Builder(Constant.KuaiShouSDKID.STIMULATEADID.getId()).build()
    }
    /**
     * Shared by loadKsRewardAd and loadKsSignAd; each sets it to null before loading and then to
     * the first ad of the returned list.
     */
    var ksRewardVideoAd: KsRewardVideoAd? = null

    /**
     * Epoch milliseconds written when a watch-list ks video ends or is skipped to its end.
     */
    private var lastRewardTime = 0L

    /**
     * 更新今日赚了多少金币...
     */
    fun updateTodayCoin(coinCount:Int){
        // The color span covers only the number. Example: for 120 the text is 今日累计已赚120金币; 赚 is at
        // index 5, so the span starts at 6, and 金 is at 9, so it ends before 9 and colors exactly
        // 120.
        val str="今日累计已赚${coinCount}金币"
        val strSpannable= SpannableString(str)
        strSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(),com.cylara.video.R.color.color_FF9B37)),
                str.indexOf("赚")+1,
                str.indexOf("金"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.tv_obtain_coin).text=strSpannable
    }

    /**
     * 更新累计打卡多少天...
     */
    fun updateSignCount(signCount:Int){
        // Both spans cover the digits between 到 and the space before 天. Example: for 7 the text is
        // 已经连续签到7 天; 到 is at index 5 and the space at 7, so [6, 7) is the digit 7, drawn at 24 dp
        // in red.
        val str="已经连续签到${signCount} 天"
        val strSpannable= SpannableString(str)
        strSpannable.setSpan(
                AbsoluteSizeSpan(DensityUtil.dpConverter.dpToPx(24F)),
                str.indexOf("到")+1,
                str.indexOf(" 天"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        strSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(),com.cylara.video.R.color.color_FF2F4C)),
                str.indexOf("到")+1,
                str.indexOf(" 天"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.tv_sign_in_count).text=strSpannable
    }

    //规则
    fun createRuleLinkText():SpannableString{
        // Tapping the span opens WebViewActivity on the rules page. Example: 活动规则 starts at index
        // 7 of the 11-character text, so the span covers [7, 11) and the preceding text stays
        // plain.
        val str="如有疑问请参考活动规则"
        val clickStr="活动规则"
        val spannableString= SpannableString(str)
        val ruleSpan = object :LinkClickSpan(){
            override fun onClick(widget: View) {
                WebViewActivity.launchWithUrl(requireContext(),"提现规则","http://portal.example/integral/rules.html")
            }
        }
        spannableString.setSpan(ruleSpan, str.indexOf(clickStr), str.indexOf(clickStr) + clickStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * over shows the finished message. Otherwise the color runs from after 看 to the end, so the
     * unit is colored too: for 15 the text is 当前任务还需观看15分钟 and [8, 12) covers 15分钟.
     */
    fun updateTaskTime(time:Int,over:Boolean){
        if(over){
            requireView().findViewById<TextView>(R.id.tv_current_task_time).text="今日任务已完成"
        }else{
            val str="当前任务还需观看${time}分钟"
            val strSpannable= SpannableString(str)
            strSpannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(),com.cylara.video.R.color.color_E82F49)),
                    str.indexOf("看")+1,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            requireView().findViewById<TextView>(R.id.tv_current_task_time).text=strSpannable
        }
    }

    fun checkXlxAdStatus(){
        // First step of the xlx chain: check status, then load on verify success, then show on
        // load success, each step passing the next listener field. The same resource id is used at
        // every step.
        SpeechVoiceSdk.getAdManger().checkAdStatus(
                requireContext(),
                AdSlot.Builder()
                .resourceId(Constant.XLXSDKID.STIMULATEVOICEADID.getId())
                .build(),
                voiceStatusListener
        )
    }

    //xlx激励视频
    private val voiceStatusListener:CheckAdStatusListener by lazy {
        object :CheckAdStatusListener{
            /**
             * A failed check ends the chain: it logs voice_ad_fail, clears adLoading and reports
             * the code with an empty description.
             */
            override fun onError(code: Int) {
                MobclickAgent.onEvent(requireContext(), "voice_ad_fail");
                adLoading=false
                adErrorReport.clear()
                adErrorReport["code"] =code.toString()
                adErrorReport["name"] ="xlx"
                adErrorReport["description"] =""
                adErrorReport["position"] ="xlx激励视频"
                otherViewModel.reportADInfo(mUserToken, PostJsonBodyBuilder()
                    .addParam("major", adErrorReport)
                    .toRequestBody())
            }

            /**
             * A passed check loads the ad for the same resource id; the result goes to
             * voiceAdLoadListener.
             */
            override fun onVerifySuccess() {
                SpeechVoiceSdk.getAdManger().loadVoiceAd(
                    requireContext(),
                    AdSlot.Builder()
                        .resourceId(Constant.XLXSDKID.STIMULATEVOICEADID.getId())
                        .build(),
                    voiceAdLoadListener
                )
            }

        }
    }
    private val voiceAdLoadListener by lazy {
        object :VoiceAdLoadListener{
            /**
             * A load error gets the same handling as a failed check, with the SDK's message as the
             * description.
             */
            override fun onAdLoadError(code: Int, msg: String?) {
                MobclickAgent.onEvent(requireContext(), "voice_ad_fail");
                adLoading=false
                adErrorReport.clear()
                adErrorReport["code"] =code.toString()
                adErrorReport["name"] ="xlx"
                adErrorReport["description"] =msg.toString()
                adErrorReport["position"] ="xlx激励视频"
                otherViewModel.reportADInfo(mUserToken, PostJsonBodyBuilder()
                    .addParam("major", adErrorReport)
                    .toRequestBody())
            }

            /**
             * The ecpm, reward count and result type are not used; a successful load simply shows
             * the ad with voiceAdListener.
             */
            override fun onAdLoadSuccess(ecpm: Float, rewardCount: Int, resultType: Int) {
                SpeechVoiceSdk.getAdManger()
                    .showVoiceAd(requireContext(), voiceAdListener)
            }
        }
    }
    private val voiceAdListener by lazy {
        object :VoiceAdListener{
            /**
             * Sets the reward name to 金币 and scales the count by state. Example: result 50 with
             * state 1 gives 50 / 1000 * 10000 * 0.1 = 50; with state 2 the factor 0.5 gives 250.
             * Any other state keeps the SDK's count.
             */
            override fun getRewardInfo(result: Float, data: AdReward?, state: Int): AdReward {
                data?.rewardName = "金币"
                if(state == 1){
                    data?.rewardCount = (result / 1000 * 10000 * 0.1).toFloat()
                }else if(state == 2){
                    data?.rewardCount = (result / 1000 * 10000 * 0.5).toFloat()
                }
                return data!!
            }

            override fun onAdClose() {
                adLoading=false
                majorShuMei.clear()
                majorShuMei["codeId"] =Constant.XLXSDKID.STIMULATEVOICEADID.getId()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                majorShuMei["adFinishType"] ="CLICK_CLOSE_BUTTON"
                taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorShuMei)
                    .toRequestBody())
            }

            /**
             * An ad error only clears adLoading; nothing is reported or retried.
             */
            override fun onAdError(code: Int) {
                adLoading=false
            }

            override fun onAdShow() {
                // adLoading is released as soon as the voice ad is displayed.
                adLoading=false
                majorShuMei.clear()
                majorShuMei["deviceId"] =deviceId
                majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                taskViewModel.showSmAdEvent(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorShuMei)
                    .toRequestBody())
            }

            /**
             * Success for xlx goes to watchVoiceIncentiveVideo instead of watchIncentiveVideo and
             * also puts icpm, from rewardAmount, and period, from erPm, into the shared
             * majorAdWatch map.
             */
            override fun onRewardVerify(rewardName: String?, rewardAmount: Float, erPm: Int) {
                adLoading=false
                majorAdWatch["code"] ="xlx"
                majorAdWatch["type"] =1
                majorAdWatch["deviceId"] =deviceId
                majorAdWatch["codeId"] =Constant.XLXSDKID.STIMULATEVOICEADID.getId()
                majorAdWatch["icpm"] =rewardAmount
                majorAdWatch["period"] =erPm
                taskViewModel.watchVoiceIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                    .addParam("major", majorAdWatch)
                    .toRequestBody())
            }
        }

    }


    /**
     * Requests both sign-in ad orders and subscribes to their replies; the text-ad order starts
     * the sign-in chain and the image-ad order is handed to imageAdDialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The SmAntiFraud device id is read 3000 ms later on an IO coroutine; requests sent before
        // that carry the initial empty deviceId.
        asyncScope.launch {
            delay(3000L)
            deviceId = SmAntiFraud.getDeviceId()
        }
        // Both order requests send maps that nothing in this class fills.
        otherViewModel.getSignInAdSort(PostJsonBodyBuilder()
            .addParam("major", majorSignAd)
            .toRequestBody())
        otherViewModel.getSignInImageAdSort(PostJsonBodyBuilder()
            .addParam("major", majorSignImageAd)
            .toRequestBody())
        // A non-empty success replaces the sign-in source order with the advertiser codes and
        // starts the chain at index 0; an empty, null or failed result leaves the order as it was
        // and starts nothing.
        otherViewModel.signInAdList.observe(viewLifecycleOwner, {result->
            when (result) {
                is ApiResult.Success -> {
                    val data = result.value.data
                    if(data != null && data.isNotEmpty()){
                        sortSignAd.clear()
                        data.forEach { info->
                            sortSignAd.add(info.advertiserCode)
                        }
                        showSortAd(0)
                    }
                }
                else -> {}
            }
        })
        // The image-ad order belongs to imageAdDialog; after refilling it, loading resumes at the
        // dialog's own position rather than at 0.
        otherViewModel.signInImageAdList.observe(viewLifecycleOwner, {result->
            when (result) {
                is ApiResult.Success -> {
                    val data = result.value.data
                    if(data != null && data.isNotEmpty()){
                        imageAdDialog.sortSignAd.clear()
                        data.forEach { info->
                            imageAdDialog.sortSignAd.add(info.advertiserCode)
                        }
                        imageAdDialog.loadAdAt(imageAdDialog.position)
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Runs after onViewCreated, since it calls requireView. It adds the UserInfo subscription and
     * click handlers and issues the first task requests.
     */
    override fun onLazyLoad() {
        // bindUntilEvent(ON_DESTROY) ends the subscription when the fragment is destroyed. Each
        // UserInfo post sets needRefresh and reloads welfare, earnings, sign-in days and the
        // new-user task.
        EventBus.instance.toObservable(UserInfo::class.java)
            .compose(loginLifecycle.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe {
                needRefresh = true
                taskViewModel.getDailyWelfare(mUserToken)
                taskViewModel.getMyTaskEarnings(mUserToken)
                taskViewModel.getSignInDay(mUserToken)
                taskViewModel.getNewRegister(mUserToken)
            }
        // throttleFirst passes only the first click in each one-second window, so rapid taps post
        // a single HomeTabEvent.
        requireView().findViewById<RoundBackGround>(R.id.rbg_jump_task).clicks().
        throttleFirst(1L, TimeUnit.SECONDS).
        subscribe { EventBus.instance.post(MainActivity.HomeTabEvent()) }
        // Claims the new-user coins; success arrives in newerCoin and failure in newerCoinFail.
        requireView().findViewById<RoundBackGround>(R.id.rbg_get_new_register_task).setOnClickListener {
            val map=HashMap<String,Any>()
            map["deviceId"]=deviceId
            taskViewModel.getNewCoin(mUserToken,PostJsonBodyBuilder()
                .addParam("major",map)
                .toRequestBody())
        }
        // First loads for the new-user card, the watch-ad list, the welfare list and the carve-up
        // info, each answered through an observer set up in onViewCreated.
        taskViewModel.getNewRegister(mUserToken)
        taskViewModel.getIncentiveTask(mUserToken)
        taskViewModel.getWelfareTask(mUserToken)
        mainViewModel.fetchCarveUpInfo(mUserToken, PostJsonBodyBuilder()
            .addParam("major", majorInfo)
            .toRequestBody())
    }

    /**
     * Guards the watch list against overlapping ad requests: onWatchAd sets it and ignores taps
     * while it is set. Ad callbacks clear it on close, completion or failure, cooldown replies
     * clear it when no ad will load, and clearAdLoading and resetAndShowSettingDialog clear it
     * from outside.
     */
    private var adLoading = false

    /**
     * Public so code outside this class can release the flag when an ad flow ends elsewhere.
     */
    fun clearAdLoading(){
        adLoading = false
    }

    /**
     * Releases the flag before showing the settings prompt, so the list accepts a new tap once the
     * user returns.
     */
    fun resetAndShowSettingDialog(){
        adLoading=false
        settingAudioDialog.show()
    }

    /**
     * 请求金币
     */
    private val majorCoin by lazy { HashMap<String,Any>() }
    /**
     * Set only from a carve-up reply with showStatus 1; the cover click reads it and does nothing
     * while it is still null.
     */
    private var carveUpInfo : CarveUpInfo?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cylara.video.R.layout.fragment_task, container, false)
    }

    /**
     * Created lazily on the first carve-up reply that calls loadCover. Both of its callbacks end
     * with dismiss and, for a logged-in user, a closeCarveUp request.
     */
    private val carveupDialog: CarveUpDialog by lazy {
        val dialog = CarveUpDialog(requireContext())
        dialog.setCallback(object : CarveUpDialog.CarveUpCallback{
            override fun onClose() {
                dialog.dismiss()
                if(mUserToken.isNotEmpty()){
                    mainViewModel.closeCarveUp(mUserToken, PostJsonBodyBuilder()
                            .addParam("major", majorInfo)
                            .toRequestBody())
                }
            }
            override fun onCoverClick() {
                // Without a token the login screen opens and the dialog stays up.
                if(mUserToken.isEmpty()){
                    LoginActivity.startLogin(requireContext())
                    return
                }
                if(carveUpInfo == null) return
                // type 1 claims coins with the record id sent as shadeId; type 2 opens redirectUrl
                // with the token appended. Any other type only dismisses.
                if(carveUpInfo!!.type == 1){
                    majorCoin["shadeId"] = carveUpInfo!!.id
                    mainViewModel.loadCarveUpCoin(mUserToken, PostJsonBodyBuilder()
                            .addParam("major", majorCoin)
                            .toRequestBody())
                }else if(carveUpInfo!!.type == 2){
                    var url= carveUpInfo!!.redirectUrl
                    // The separator follows any existing query: page?x=1 becomes
                    // page?x=1&uToken=T, while page becomes page?uToken=T.
                    url+= if(carveUpInfo!!.redirectUrl.contains("?")) {
                        "&uToken=${mUserToken}"
                    }else{
                        "?uToken=${mUserToken}"
                    }
                    DeepWebViewActivity.start(requireContext(),carveUpInfo!!.name,url)
                }
                // The dialog closes and closeCarveUp is sent after either action, so the server
                // marks the carve-up as handled.
                dialog.dismiss()
                if(mUserToken.isNotEmpty()){
                    mainViewModel.closeCarveUp(mUserToken, PostJsonBodyBuilder()
                            .addParam("major", majorInfo)
                            .toRequestBody())
                }
            }
        })
        dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the mimo ad; because the lazy is read here, an instance is created even when no
        // mimo ad was ever loaded.
        mimoRewardVideoAd.recycle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pangle ad that was received but not yet shown when the view goes away.
        ttRewardVideoAd = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ttAdNative needs a context and is created here; until then the pangle loaders skip their
        // load.
        ttAdNative = TtAdHelper.getAdManager().createAdNative(requireContext())
        requireView().findViewById<RelativeLayout>(R.id.layout_earning).setOnClickListener {
            TaskEarningsActivity.start(requireContext())
        }
        requireView().findViewById<TextView>(R.id.tv_rank).setOnClickListener {
            // The package name chooses which of two ranking pages opens.
            if(requireContext().packageName == "com.cylara.app"){
                WebViewActivity.launchWithUrl(requireContext(),"排行榜","http://portal.example/ranklist/")
            }else{
                WebViewActivity.launchWithUrl(requireContext(),"排行榜","http://portal.example/ranklist_video")
            }
        }
        // The day strip scrolls horizontally; the welfare and ad lists use the default vertical
        // layout.
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rv_day_task).layoutManager = linearLayoutManager
        requireView().findViewById<TextView>(R.id.tv_task_rule).text = createRuleLinkText()
        // The span from createRuleLinkText is installed together with textMovementMethod, which is
        // created lazily on this first use.
        requireView().findViewById<TextView>(R.id.tv_task_rule).movementMethod = textMovementMethod

        requireView().findViewById<RecyclerView>(R.id.rv_welfare_task).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_view_ad).layoutManager = LinearLayoutManager(requireContext())
        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is registered again if the view is recreated.
        taskViewModel.dayData.observe(viewLifecycleOwner, { result->
            if(result!=null){
                updateSignCount(result.signCount)
                // The first emission builds the adapter; later ones only replace its days.
                if(dayAdapter == null){
                    dayAdapter = TaskDayAdapter(requireContext(),result.list)
                    requireView().findViewById<RecyclerView>(R.id.rv_day_task).adapter = dayAdapter
                }else dayAdapter?.replaceDays(result.list)
            }
        })
        taskViewModel.myEarnings.observe(viewLifecycleOwner, { result->
            if(result != null){
                requireView().findViewById<TextView>(R.id.tv_money).text = result.amount.toString()
                requireView().findViewById<TextView>(R.id.tv_coin_earnings).text = "金币收益:${result.coinCount}"
            }
        })
        taskViewModel.dailyWelfare.observe(viewLifecycleOwner, { result->
            if(result != null){
                // The progress bar maps total duration to max and watched duration to progress.
                // The task counts as finished once watchDuration reaches totalDuration: 30 of 30
                // shows the done text, 20 of 30 shows result.duration as the remaining minutes.
                updateTodayCoin(result.coinCount)
                requireView().findViewById<ProgressBar>(R.id.pb_task_progress).max = result.totalDuration
                requireView().findViewById<ProgressBar>(R.id.pb_task_progress).progress = result.watchDuration
                requireView().findViewById<TextView>(R.id.tv_min_task_time).text = "${result.firstStageDuration}分钟"
                requireView().findViewById<TextView>(R.id.tv_max_task_time).text = "${result.totalDuration}分钟"
                updateTaskTime(result.duration , result.watchDuration >= result.totalDuration)
            }
        })
        taskViewModel.newRegister.observe(viewLifecycleOwner, { result->
            if(result != null){
                requireView().findViewById<TextView>(R.id.tv_new_title).text = result.name
                requireView().findViewById<TextView>(R.id.tv_max_coin).text = "最高+${result.rewardCount}金币"
                requireView().findViewById<TextView>(R.id.tv_task_des).text = result.description
                // receiveStatus 0 keeps the unclaimed background; any other value shows the
                // claimed one and the matching button state.
                if(result.receiveStatus == 0){
                    requireView().findViewById<RelativeLayout>(R.id.layout_task_new).setBackgroundResource(com.cylara.video.R.drawable.shape_new_task_bg)
                }else{
                    requireView().findViewById<RelativeLayout>(R.id.layout_task_new).setBackgroundResource(com.cylara.video.R.drawable.get_new_task_bg)
                }
                updateGetTaskButton(result.receiveStatus)
            }
        })
        // A successful claim switches the card to claimed without waiting for a reload, refreshes
        // earnings and opens the message dialog with showFlag set to true.
        taskViewModel.newerCoin.observe(viewLifecycleOwner, { result->
            ToastUtils.instance.showShort(requireContext(),result)
            requireView().findViewById<RelativeLayout>(R.id.layout_task_new).setBackgroundResource(com.cylara.video.R.drawable.get_new_task_bg)
            updateGetTaskButton(1)
            taskViewModel.getMyTaskEarnings(mUserToken)
            imageAdDialog.showFlag = true
            imageAdDialog.showMessageDialog(result)
        })
        taskViewModel.newerCoinFail.observe(viewLifecycleOwner, { result->
            ToastUtils.instance.showShort(requireContext(),result?.responseMessage.toString())
        })

        // Only code 1 shows the toast and the coin reward dialog, but every reply refreshes days
        // and earnings and clears needRefresh, so the next onResume will not sign in again.
        taskViewModel.dailySign.observe(viewLifecycleOwner, { result->
            if(result.code == "1"){
                ToastUtils.instance.showShort(requireContext(),result.msg.toString())
                signImageAdDialog.showCoinReward(result.coinCount)
            }
            taskViewModel.getSignInDay(mUserToken)
            taskViewModel.getMyTaskEarnings(mUserToken)
            needRefresh = false
        })
        taskViewModel.dailySignFail.observe(viewLifecycleOwner, { result->
            ToastUtils.instance.showShort(requireContext(),result?.responseMessage.toString())
        })
        // Answer to awardAutoIncentiveVideo from the sign-in flows; a success only shows the coin
        // toast, a failure is ignored.
        taskViewModel.awardCoin.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    ToastUtils.instance.showShort(requireContext(),"恭喜获得${resp.data?.coinCount}金币")
                }
                else -> {}
            }
        })
        // A success releases adLoading, adds one finished count to the row at selectedPosition and
        // shows the reward dialog with showFlag false; a missing coin count shows 0.
        taskViewModel.watchCoin.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    adLoading=false
                    viewAdAdapter.incrementFinishTaskCount(selectedPosition)
                    imageAdDialog.showFlag = false
                    imageAdDialog.showRewardDialog(resp.data?.coinCount ?: 0)
                }
                is ApiResult.Failure -> {
                    adLoading=false
                }
            }
        })
        // The adapter is attached when data arrives; a success with null data still makes the list
        // visible, a failure hides it.
        taskViewModel.incentiveTask.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    val data=resp.data
                    if(data!=null){
                        requireView().findViewById<RecyclerView>(R.id.rv_view_ad).adapter=viewAdAdapter
                        viewAdAdapter.replaceItems(data)
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_view_ad).visibility=View.VISIBLE
                }
                is ApiResult.Failure -> {
                    requireView().findViewById<RecyclerView>(R.id.rv_view_ad).visibility=View.GONE
                }
            }
        })
        // Each success builds a new WelFareTaskAdapter; an empty list hides both the list and its
        // title, and a failure hides them too.
        taskViewModel.welfareTask.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    val data=resp.data
                    if(data!=null){
                        requireView().findViewById<RecyclerView>(R.id.rv_welfare_task).adapter=WelFareTaskAdapter(requireContext(),data)
                        if(data.isEmpty()){
                            requireView().findViewById<RecyclerView>(R.id.rv_welfare_task).visibility=View.GONE
                            requireView().findViewById<TextView>(R.id.tv_welfare_task_title).visibility = View.GONE
                        }else{
                            requireView().findViewById<RecyclerView>(R.id.rv_welfare_task).visibility=View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_welfare_task_title).visibility = View.VISIBLE
                        }
                    }
                }
                is ApiResult.Failure -> {
                    requireView().findViewById<RecyclerView>(R.id.rv_welfare_task).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_welfare_task_title).visibility = View.GONE
                }
            }
        })
        // Only showStatus 1 stores the info and loads the cover; other replies leave carveUpInfo
        // as it was.
        mainViewModel.carveUpInfo.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    val data=resp?.data
                    if(data!=null){
                        if(data.showStatus == 1){
                            carveUpInfo = data
                            carveupDialog.loadCover(data.imgUrl)
                        }
                    }
                }
                else -> {}
            }
        })
        // Every cooldown observer follows one pattern: a time of 0 shows the loading toast and
        // starts the source; any other value clears adLoading and shows the seconds left, e.g. 45
        // gives 45秒后可以观看, and a missing time shows null because null is not equal to 0. A failed
        // request clears adLoading.
        taskViewModel.gdtTime.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    if(resp.data?.time == 0){
                        ToastUtils.instance.showLong(requireContext(),"正在加载激励视频...")
                        loadGdtLastAd()
                    }else{
                        adLoading=false
                        ToastUtils.instance.showShort(requireContext(),"${resp.data?.time}秒后可以观看")
                    }
                }
                is ApiResult.Failure -> {
                    adLoading=false
                }
            }
        })
        // Baidu cooldown; a 0 starts loadBaiduRewardAd, whose listener shows the ad once it is
        // loaded.
        taskViewModel.baiduTime.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    if(resp.data?.time == 0){
                        ToastUtils.instance.showLong(requireContext(),"正在加载激励视频...")
                        loadBaiduRewardAd()
                    }else{
                        adLoading=false
                        ToastUtils.instance.showShort(requireContext(),"${resp.data?.time}秒后可以观看")
                    }
                }
                is ApiResult.Failure -> {
                    adLoading=false
                }
            }
        })
        // Mimo cooldown; a 0 starts loadMimoRewardAd.
        taskViewModel.xiaomiTime.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    if(resp.data?.time == 0){
                        ToastUtils.instance.showLong(requireContext(),"正在加载激励视频...")
                        loadMimoRewardAd()
                    }else{
                        adLoading=false
                        ToastUtils.instance.showShort(requireContext(),"${resp.data?.time}秒后可以观看")
                    }
                }
                is ApiResult.Failure -> {
                    adLoading=false
                }
            }
        })
        // Huawei cooldown; a 0 starts loadHwRewardAd.
        taskViewModel.huaWeiTime.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    if(resp.data?.time == 0){
                        ToastUtils.instance.showLong(requireContext(),"正在加载激励视频...")
                        loadHwRewardAd()
                    }else{
                        adLoading=false
                        ToastUtils.instance.showShort(requireContext(),"${resp.data?.time}秒后可以观看")
                    }
                }
                is ApiResult.Failure -> {
                    adLoading=false
                }
            }
        })
        // xlx cooldown, requested by requestXlxSignAd; a 0 starts the status check of the voice ad
        // chain.
        taskViewModel.xlxTime.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    if(resp.data?.time == 0){
                        ToastUtils.instance.showLong(requireContext(),"正在加载激励视频...")
                        checkXlxAdStatus()
                    }else{
                        adLoading=false
                        ToastUtils.instance.showShort(requireContext(),"${resp.data?.time}秒后可以观看")
                    }
                }
                is ApiResult.Failure -> {
                    adLoading=false
                }
            }
        })
        // ks cooldown; a 0 starts loadKsRewardAd, which may fall back to the pangle slot.
        taskViewModel.ksTime.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    if(resp.data?.time == 0){
                        ToastUtils.instance.showLong(requireContext(),"正在加载激励视频...")
                        loadKsRewardAd()
                    }else{
                        adLoading=false
                        ToastUtils.instance.showShort(requireContext(),"${resp.data?.time}秒后可以观看")
                    }
                }
                is ApiResult.Failure -> {
                    adLoading=false
                }
            }
        })
        // pangle cooldown; a 0 starts loadPangleSlotAd with signAdMode already set false by the
        // list tap.
        taskViewModel.pangleTime.observe(viewLifecycleOwner, { result->
            when (result) {
                is ApiResult.Success -> {
                    val resp = result.value
                    if(resp.data?.time == 0){
                        ToastUtils.instance.showLong(requireContext(),"正在加载激励视频...")
                        loadPangleSlotAd()
                    }else{
                        adLoading=false
                        ToastUtils.instance.showShort(requireContext(),"${resp.data?.time}秒后可以观看")
                    }
                }
                is ApiResult.Failure -> {
                    adLoading=false
                }
            }
        })
    }

    /**
     * Body for fetchCarveUpInfo and closeCarveUp; nothing in this class fills it.
     */
    private val majorInfo by lazy { HashMap<String,Any>() }
    /**
     * Watch-record payload reused by every source. It is not cleared before refilling; each post
     * overwrites code, type, deviceId and codeId.
     */
    private val majorAdWatch by lazy { HashMap<String,Any>() }
    /**
     * Cooldown request payload, cleared and given the source code before each time request.
     */
    private val majorTime by lazy { HashMap<String,Any>() }
    /**
     * Payload for the anti-fraud request, show, click and dismiss events, shared across all
     * sources.
     */
    private val majorShuMei by lazy { HashMap<String,Any>() }
    /**
     * Bodies for the two sign-in order requests in onActivityCreated.
     */
    private val majorSignAd by lazy { HashMap<String,Any>() }
    private val majorSignImageAd by lazy { HashMap<String,Any>() }
    /**
     * Error-report payload, cleared and refilled with code, name, description and position before
     * each reportADInfo call.
     */
    private val adErrorReport by lazy { HashMap<String,Any>() }
    /**
     * Sign-in source order from signInAdList, indexed by retryCount through showSortAd.
     */
    private val sortSignAd by lazy { ArrayList<String>() }

    /**
     * A plain CoroutineScope on Dispatchers.IO with no tie to the fragment's lifecycle; it runs
     * only the delayed device-id read.
     */
    private val asyncScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * Empty until the delayed SmAntiFraud read in onActivityCreated fills it; it is then copied
     * into every ad, claim and sign-in payload.
     */
    private var deviceId = ""

    /**
     * Lazy so it is created on first use in onViewCreated.
     */
    private val textMovementMethod by lazy {
        SafeLinkMovementMethod()
    }


    /**
     * Read through the Preference delegate each time it is used; an empty value makes onResume
     * skip its refresh and sends the carve-up cover click to login.
     */
    private var mUserToken: String by Preference("userToken","","userInfo")

    /**
     * Lifecycle provider for this fragment, used only to end the UserInfo subscription at
     * ON_DESTROY.
     */
    private val loginLifecycle by lazy {
        AndroidLifecycle.createLifecycleProvider(this)
    }

    /**
     * With a token and a loaded fragment, a pending sign-in posts daySignIn, whose reply also
     * refreshes earnings; otherwise only earnings are refreshed. Daily welfare is reloaded either
     * way.
     */
    override fun onResume() {
        super.onResume()
        if(mUserToken.isNotEmpty() && isLoaded()){
            if(needRefresh){
                val map=HashMap<String,Any>()
                map["deviceId"]=deviceId
                taskViewModel.daySignIn(mUserToken,PostJsonBodyBuilder()
                    .addParam("major",map)
                    .toRequestBody())
            }else{
                taskViewModel.getMyTaskEarnings(mUserToken)
            }
            taskViewModel.getDailyWelfare(mUserToken)
        }
    }

    /**
     * Receives the image-ad order from onActivityCreated and shows the claim message and reward
     * dialogs.
     */
    private val imageAdDialog by lazy {
        ImageAdDialog(requireActivity())
    }

    /**
     * Reward dialog for daily sign-in; its ad click posts awardAutoIncentiveVideo, answered
     * through awardCoin.
     */
    private val signImageAdDialog: AdRewardDialog by lazy {
        val dialog = AdRewardDialog(requireActivity())
        dialog.listener = object :AdRewardDialog.AdClickListener{
            override fun onAdClicked() {
                val map=HashMap<String,Any>()
                map["deviceId"]=deviceId
                taskViewModel.awardAutoIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                        .addParam("major",map)
                        .toRequestBody())
            }
        }
        dialog
    }


    /**
     * Adapter position of the last tapped watch-list row, read by the watchCoin observer; -1 until
     * the first tap.
     */
    private var selectedPosition = -1

    /**
     * Watch-list adapter: each row tap names an advertiser code and starts that source's cooldown
     * request.
     */
    private val viewAdAdapter:ViewAdAdapter by lazy {
        val viewAdAdapter= ViewAdAdapter(requireContext())
        viewAdAdapter.listener = object : ViewAdAdapter.ViewAdClickListener{
            override fun onWatchAd(position: Int, advertiserCode: String) {
                // While an ad flow is running, taps are ignored; the flag is set before any
                // request so a second tap cannot start another, and the tapped position is kept
                // for the credit.
                if(!adLoading) {
                    adLoading = true
                    selectedPosition = position
                    when (advertiserCode) {
                        "gdt" -> {
                            majorTime.clear()
                            majorTime["code"] = "gdt"
                            taskViewModel.getGdtTime(mUserToken, PostJsonBodyBuilder()
                                    .addParam("major", majorTime)
                                    .toRequestBody())
                        }
                        "pangle" -> {
                            // The list flow must clear signAdMode so pangle callbacks report the
                            // regular slot and post a watch record instead of the sign-in reward.
                            signAdMode = false
                            majorTime.clear()
                            majorTime["code"] = "pangle"
                            taskViewModel.getPangleTime(mUserToken, PostJsonBodyBuilder()
                                    .addParam("major", majorTime)
                                    .toRequestBody())
                        }
                        "baidu" -> {
                            majorTime.clear()
                            majorTime["code"] = "baidu"
                            taskViewModel.getBaiduTime(mUserToken, PostJsonBodyBuilder()
                                    .addParam("major", majorTime)
                                    .toRequestBody())
                        }
                        "hw" -> {
                            majorTime.clear()
                            majorTime["code"] = "hw"
                            taskViewModel.getHuaWeiTime(mUserToken, PostJsonBodyBuilder()
                                    .addParam("major", majorTime)
                                    .toRequestBody())
                        }
                        "mimo" -> {
                            majorTime.clear()
                            majorTime["code"] = "mimo"
                            taskViewModel.getXiaomiTime(mUserToken, PostJsonBodyBuilder()
                                    .addParam("major", majorTime)
                                    .toRequestBody())
                        }
                        "xlx" -> {
                            // xlx first needs a runtime permission; PermissionHelper handles it,
                            // with the result forwarded from onRequestPermissionsResult.
                            PermissionHelper.requestPermission(this@TaskFragment)
                        }
                        "ks" -> {
                            majorTime.clear()
                            majorTime["code"] = "ks"
                            taskViewModel.getKSTime(mUserToken, PostJsonBodyBuilder()
                                    .addParam("major", majorTime)
                                    .toRequestBody())
                        }
                    }
                }
            }
        }
        viewAdAdapter
    }

    /**
     * 穿山甲广告
     */
    fun loadPangleSlotAd(){
        // Builds a fresh slot for each call, choosing the sign-in or regular pangle slot from
        // signAdMode, so the same loader serves both flows.
        val slotId = if(signAdMode) Constant.PangleSDKID.SIGNSTIMULATEADID.getId() else Constant.PangleSDKID.STIMULATEADID.getId()
        val ttAdSlot = com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(slotId)
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build()
        majorShuMei.clear()
        majorShuMei["codeId"] =if(signAdMode) Constant.PangleSDKID.SIGNSTIMULATEADID.getId() else Constant.PangleSDKID.STIMULATEADID.getId()
        majorShuMei["deviceId"] =deviceId
        majorShuMei["adType"] ="REWARDED_VIDEO_AD"
        taskViewModel.requestSmAdEvent(mUserToken,PostJsonBodyBuilder()
                .addParam("major", majorShuMei)
                .toRequestBody())
        // In either mode the loaded ad goes to showPangleSignRewardAd, which reads signAdMode
        // again for every event.
        ttAdNative?.loadRewardVideoAd(ttAdSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onRewardVideoCached() {}
            // In sign mode a load error silently moves the chain to the next source and sends no
            // report; in list mode it clears adLoading, shows the retry toast and reports the
            // error.
            override fun onError(code: Int, message: String?) {
                if(signAdMode){
                    retryCount+=1
                    showSortAd(retryCount)
                }else{
                    adLoading=false
                    ToastUtils.instance.showShort(requireContext(),"数据有问题,请稍后重试")
                    adErrorReport.clear()
                    adErrorReport["code"] ="$code"
                    adErrorReport["name"] ="pangle"
                    adErrorReport["description"] =message.toString()
                    adErrorReport["position"] ="pangle激励视频"
                    otherViewModel.reportADInfo(mUserToken, PostJsonBodyBuilder()
                            .addParam("major", adErrorReport)
                            .toRequestBody())
                }
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) { }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                // A null ad clears adLoading in both modes, then advances the sign-in chain or
                // shows the retry toast.
                if(ad == null){
                    adLoading=false
                    if(signAdMode){
                        retryCount+=1
                        showSortAd(retryCount)
                    }else{
                        ToastUtils.instance.showShort(requireContext(),"数据有问题,请稍后重试")
                    }
                    return
                }
                showPangleSignRewardAd(ad)
            }

        })
    }

    /**
     * Sign-in ks source: reports the request, loads the sign-in slot and shows the first enabled
     * ad. Every failure path adds one to retryCount and calls showSortAd, and nothing here touches
     * adLoading.
     */
    private fun loadKsSignAd(){
        majorShuMei.clear()
        majorShuMei["codeId"] =Constant.KuaiShouSDKID.SIGNSTIMULATEADID.getId().toString()
        majorShuMei["deviceId"] =deviceId
        majorShuMei["adType"] ="REWARDED_VIDEO_AD"
        taskViewModel.requestSmAdEvent(mUserToken,PostJsonBodyBuilder()
            .addParam("major", majorShuMei)
            .toRequestBody())

        // Unlike ksScene, this scene is built on every call, with the sign-in slot id.
        val signScene = KsScene.Builder(Constant.KuaiShouSDKID.SIGNSTIMULATEADID.getId()).build()

        ksRewardVideoAd=null
        KsAdSDK.getLoadManager().loadRewardVideoAd(signScene,object : KsLoadManager.RewardVideoAdListener{
            // A load error moves straight to the next sign-in source and sends no error report.
            override fun onError(code: Int, msg: String?) {
                retryCount+=1
                showSortAd(retryCount)
            }

            override fun onRequestResult(adNumber: Int) {
            }

            override fun onRewardVideoAdLoad(list: MutableList<KsRewardVideoAd>?) {
                if(list!=null && list.isNotEmpty()){
                    ksRewardVideoAd = list[0]
                    if(ksRewardVideoAd != null){
                        if(ksRewardVideoAd!!.isAdEnable){
                            ksRewardVideoAd!!.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener{
                                override fun onAdClicked() {
                                    majorShuMei.clear()
                                    majorShuMei["codeId"] =Constant.KuaiShouSDKID.SIGNSTIMULATEADID.getId().toString()
                                    majorShuMei["deviceId"] =deviceId
                                    majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                                    taskViewModel.clickSmAdEvent(mUserToken,PostJsonBodyBuilder()
                                            .addParam("major", majorShuMei)
                                            .toRequestBody())
                                }

                                override fun onPageDismiss() {
                                    majorShuMei.clear()
                                    majorShuMei["codeId"] =Constant.KuaiShouSDKID.SIGNSTIMULATEADID.getId().toString()
                                    majorShuMei["deviceId"] =deviceId
                                    majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                                    majorShuMei["adFinishType"] ="CLICK_CLOSE_BUTTON"
                                    taskViewModel.dismissSmAdEvent(mUserToken,PostJsonBodyBuilder()
                                            .addParam("major", majorShuMei)
                                            .toRequestBody())
                                }

                                // Reaching the end and skipping to the end both send only the
                                // device id to awardAutoIncentiveVideo for the sign-in reward.
                                override fun onVideoPlayEnd() {
                                    val map=HashMap<String,Any>()
                                    map["deviceId"]=deviceId
                                    taskViewModel.awardAutoIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                                            .addParam("major",map)
                                            .toRequestBody())
                                }

                                // A playback error after the ad was shown also counts as a failed
                                // source and starts the next one.
                                override fun onVideoPlayError(code: Int, extra: Int) {
                                    retryCount+=1
                                    showSortAd(retryCount)
                                }

                                override fun onVideoPlayStart() {
                                    majorShuMei.clear()
                                    majorShuMei["codeId"] =Constant.KuaiShouSDKID.SIGNSTIMULATEADID.getId().toString()
                                    majorShuMei["deviceId"] =deviceId
                                    majorShuMei["adType"] ="REWARDED_VIDEO_AD"
                                    taskViewModel.showSmAdEvent(mUserToken,PostJsonBodyBuilder()
                                            .addParam("major", majorShuMei)
                                            .toRequestBody())
                                }

                                override fun onVideoSkipToEnd(playDuration: Long) {
                                    val map=HashMap<String,Any>()
                                    map["deviceId"]=deviceId
                                    taskViewModel.awardAutoIncentiveVideo(mUserToken,PostJsonBodyBuilder()
                                            .addParam("major",map)
                                            .toRequestBody())
                                }

                                override fun onRewardVerify() {
                                }

                                override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
                                }
                            })
                            if(ksRewardVideoAd != null) {
                                ksRewardVideoAd!!.showRewardVideoAd(requireActivity(),null)
                            }
                        }else{
                            // A disabled ad counts as a failure and moves the chain on.
                            retryCount+=1
                            showSortAd(retryCount)
                        }
                    }
                }else{
                    // A null or empty list moves the chain on the same way.
                    retryCount+=1
                    showSortAd(retryCount)
                }
            }

        })
    }

}
