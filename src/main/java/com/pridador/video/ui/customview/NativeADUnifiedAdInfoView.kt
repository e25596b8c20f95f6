/*
 * Inflates a vertical block with the title, description and action text of one native ad.
 * setAdInfo fills the texts and the action label. updateAdAction can be called again later to
 * relabel the action from the ad's current state. playAnim starts an endless alpha pulse on the
 * action view, and resetUI stops the pulse and restores full opacity.
 */
package com.pridador.video.ui.customview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cylara.video.R
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * 原生广告信息层：标题、描述和行动按钮；按钮文字随应用状态变化，视频播放时按钮有呼吸动画。
 */
class NativeADUnifiedAdInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleView: TextView
    private val descView: TextView
    private val actionView: TextView
    private var animator: ObjectAnimator? = null

    /** 点击后进入广告的 View */
    val clickableViews: List<View>

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.native_ad_info, this, true)
        titleView = findViewById(R.id.tv_ad_title)
        descView = findViewById(R.id.tv_ad_desc)
        actionView = findViewById(R.id.tv_ad_action)
        clickableViews = listOf(titleView, descView, actionView)
    }

    fun setAdInfo(ad: NativeUnifiedADData) {
        titleView.text = ad.title
        descView.text = ad.desc
        updateAdAction(ad)
    }

    /** 按钮文字：非应用类广告为“查看详情”，应用类按下载状态显示 */
    fun updateAdAction(ad: NativeUnifiedADData) {
        // A non-app ad always gets the details label. For app ads, appStatus codes 1, 2, 4, 8 and
        // 16 map to the launch, update, downloading, install and re-download labels. Any other
        // code, such as 0, falls back to the download label.
        actionView.text = if (!ad.isAppAd) "查看详情" else when (ad.appStatus) {
            1 -> "启动"
            2 -> "更新"
            4 -> "下载中"
            8 -> "安装"
            16 -> "重新下载"
            else -> "下载"
        }
    }

    fun playAnim() {
        // Cancelling the previous animator first keeps repeated calls from stacking two infinite
        // animations on the same view.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(actionView, View.ALPHA, 1f, 0.6f, 1f).apply {
            // One cycle fades from 1 to 0.6 and back over 1200 ms. It repeats until resetUI or
            // another playAnim cancels it.
            duration = 1200
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    fun resetUI() {
        animator?.cancel()
        animator = null
        // cancel leaves alpha wherever the pulse stopped, so the alpha is set back to 1
        // explicitly.
        actionView.alpha = 1f
    }
}
