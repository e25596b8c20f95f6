/*
 * Builds a pull-to-refresh header for the SpringView container, sized from one height, maxH. The
 * drag limit and spring-back height both equal maxH, and the maximum drag is twice that. While the
 * user drags, onDropAnim turns the arrow, swaps the tip text at the limit and fills the circle
 * progress. onStartAnim then spins the progress view with the one RotateAnimation built in init,
 * and onFinishAnim clears it. The views are bound only in getView, so until then the safe calls
 * leave every callback without visible effect.
 */
package com.pridador.video.ui.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import app.util.DensityUtil

import com.cylara.video.R

import com.liaoinstan.springview.container.BaseHeader

class MeiShiPullHeader(context: Context) :
    BaseHeader() {

    private var progressView: CircleProgressView? = null
    private var arrowView: ImageView? = null
    private var tipsText: TextView? = null
    /**
     * Converts 62 dp to pixels on first access and then reuses that value for every height this
     * header reports.
     */
    private val maxH by lazy { DensityUtil.toPx(62f) }
    private var rotateAnimation: RotateAnimation? = null

    fun getMaxHeight() = maxH

    init {
        rotateAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation!!.setDuration(500)
        // At 500 ms per turn, 10000 repeats keep spinning for about 83 minutes unless onFinishAnim
        // clears it.
        rotateAnimation!!.setRepeatCount(10000)
        rotateAnimation!!.interpolator = LinearInterpolator()
        // Keeps the progress view at the animation's last rotation once the animation ends.
        rotateAnimation!!.fillAfter = true
    }

    override fun getDragLimitHeight(content: View?): Int {
        return maxH
    }

    override fun getDragMaxHeight(content: View?): Int {
        // The drag may run to twice the limit height; past maxH, onDropAnim only changes the tip
        // text.
        return maxH * 2;
    }

    override fun getDragSpringHeight(content: View?): Int {
        return maxH
    }

    override fun onLimitDes(content: View?, pastLimit: Boolean) {

    }

    /**
     * Inflates the header layout and binds its arrow, progress and tip views.
     */
    override fun getView(inflater: LayoutInflater?, root: ViewGroup?): View {
        // With attachToRoot true and a non-null root, inflate returns root itself, so the lookups
        // below search all of root; a null inflater makes the !! on return throw.
        val headerView = inflater?.inflate(R.layout.layout_loading_header, root, true)
        arrowView = headerView?.findViewById(R.id.iv_arrow) as ImageView?
        progressView = headerView?.findViewById(R.id.cpv_circle) as CircleProgressView?
        tipsText = headerView?.findViewById(R.id.tv_pull_tips) as TextView?
        return headerView!!
    }

    override fun onPreDrag(content: View?) {
        tipsText?.setText("下拉刷新")
    }

    /**
     * Updates the tip text, arrow rotation and progress for the given drag distance.
     */
    override fun onDropAnim(content: View?, distance: Int) {
        if (distance <= getMaxHeight()) {
            if (distance == getMaxHeight()) {
                tipsText?.setText("释放刷新")
            } else {
                tipsText?.setText("下拉刷新")
            }
            // The arrow rotates in proportion to the drag, from 0° at rest to 180° at the limit;
            // half of maxH gives 90°.
            arrowView?.setRotation(distance.toFloat() / getMaxHeight() * 180)
            val percent = distance.toFloat() / getMaxHeight()
            if (percent > 0.2f && percent < 1) {
                // This rescales the 0.2–1 band to 0–1, so percent 0.6 gives (0.6 − 0.2) / 0.8 =
                // 0.5; at exactly 1 the progress is not updated and keeps its last value.
                val progressPercent = (percent - 0.2f) * 1.0f / (1 - 0.2f)
                progressView?.setProgressPersent(progressPercent)
            }
        } else {
            tipsText?.setText("释放刷新")
        }
    }

    /**
     * Shows the refreshing tip and spins the progress view.
     */
    override fun onStartAnim() {
        tipsText?.setText("正在刷新");
        // This reuses the single rotateAnimation instance, which keeps spinning until onFinishAnim
        // clears it.
        progressView?.startAnimation(rotateAnimation)
    }

    /**
     * Stops the progress view's animation.
     */
    override fun onFinishAnim() {
        progressView?.clearAnimation();
    }
}
