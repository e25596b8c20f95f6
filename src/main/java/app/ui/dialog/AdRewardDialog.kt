/*
 * Shows a non-cancellable, centred dialog that displays a coin reward and loads one native express
 * ad into a container below it. The layout and the Dialog are built once, during construction.
 * After that, each showCoinReward call sets the coin text, shows the dialog and starts a new ad
 * request. The loader's callbacks put the first received ad into the container, and an ad click
 * dismisses the dialog before notifying listener. Every dismissal, from the close icon or from the
 * ad callbacks, releases the current loader through the dismiss listener.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.DensityUtil
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams
import cn.zalretro.adsuyi.ad.error.ADSuyiError
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener
import cn.zalretro.adsuyi.util.ADSuyiViewUtil
import com.cylara.video.R

/**
 * An Activity is required because both the Dialog and the ad loader are created from it.
 */
class AdRewardDialog(val context: Activity) {
    private var dialog: Dialog? = null

    private lateinit var expressContainer: FrameLayout
    private lateinit var close: ImageView
    private lateinit var coinCount: TextView
    private lateinit var tipsClick: TextView

    /**
     * Each loadAd call replaces this loader, and the dismiss listener releases whichever loader is
     * current at that moment.
     */
    private var nativeAdLoader: ADSuyiNativeAd? = null
    /**
     * By the time onAdClicked is called, the dialog has already been dismissed.
     */
    var listener: AdClickListener? = null

    interface AdClickListener {
        fun onAdClicked()
    }

    init {
        initViews()
    }


    fun initViews() {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_sign_ad, null)
        expressContainer = view.findViewById(R.id.express_container)
        close = view.findViewById(R.id.iv_close_dialog)
        coinCount = view.findViewById(R.id.tv_coin_count)
        tipsClick = view.findViewById(R.id.tv_click_tips)
        close.setOnClickListener(View.OnClickListener {
            dialog?.dismiss()
        })
        // Because the dialog is not cancellable, the back key does not close it; only the close
        // icon and the ad click or close callbacks dismiss it. The 260 dp window width matches the
        // ad width requested in loadAd.
        dialog = Dialog(context, R.style.dialog_lock).apply {
            setContentView(view)
            setCancelable(false)
            window?.setLayout(DensityUtil.dpToPx(260f), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
        dialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            nativeAdLoader?.release()
        })
    }

    fun loadAd() {
        // Uses the same 260 dp as the dialog window, so the ad spans the dialog's width.
        val width: Int = DensityUtil.dpToPx(260f)
        val height: Int = 0
        nativeAdLoader = ADSuyiNativeAd(context)
        nativeAdLoader?.setLocalExtraParams(
            ADSuyiExtraParams.Builder()
                .adSize(ADSuyiAdSize(width, height))
                .nativeAdPlayWithMute(true)
                .build()
        )
        nativeAdLoader?.setListener(object : ADSuyiNativeAdListener {

            override fun onAdClick(adInfo: ADSuyiNativeAdInfo?) {
                dialog?.dismiss()
                listener?.onAdClicked()
            }

            override fun onAdClose(adInfo: ADSuyiNativeAdInfo?) {
                dialog?.dismiss()
            }

            override fun onAdReceive(adInfoList: MutableList<ADSuyiNativeAdInfo>?) {
                if (!adInfoList.isNullOrEmpty()) {
                    //一次拉取一条广告的处理，返回数据索引为0
                    tipsClick.visibility = View.VISIBLE
                    // The entry is cast to the express type because that type provides
                    // getNativeExpressAdView and render.
                    val expressAdInfo: ADSuyiNativeExpressAdInfo = adInfoList[0] as ADSuyiNativeExpressAdInfo
                    // The ad view is created for the container, added to it through the utility,
                    // and then rendered into that same container; the tip text becomes visible
                    // only once an ad has arrived.
                    val expressAdView = expressAdInfo.getNativeExpressAdView(expressContainer)
                    ADSuyiViewUtil.addAdViewToAdContainer(expressContainer, expressAdView)
                    expressAdInfo.render(expressContainer)
                }
            }

            override fun onRenderFailed(adInfo: ADSuyiNativeAdInfo?, error: ADSuyiError?) {
                Log.d("ADSuyiDemoConstant.TAG", "onRenderFailed: " + error)
            }

            override fun onAdExpose(adInfo: ADSuyiNativeAdInfo?) {
            }

            override fun onAdFailed(error: ADSuyiError?) {
            }
        })

        // The count of 1 is why onAdReceive reads only index 0.
        nativeAdLoader?.loadAd(
            "YOUR_NATIVE_AD_POS_ID",
            1
        )
    }

    fun showCoinReward(reward: Int) {
        // For example, a reward of 50 displays "+50金币".
        coinCount.text = "+" + reward + "金币"
        // The dialog appears before the ad request starts, so the coin text is visible at once and
        // the ad is added later by onAdReceive.
        dialog?.show()
        loadAd()
        //每次弹窗都直接请求广告
    }
}
