/*
 * Draws progress as a stroked arc that starts at twelve o'clock and runs clockwise, with its sweep
 * proportional to progress.
 */
package com.pridador.video.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 圆环进度：按 0..1 的进度从顶部顺时针画弧。
 */
class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#F53D16")
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val bounds = RectF()
    var progress = 0f
        private set

    fun setProgressPersent(percent: Float) {
        // Values outside 0..1 are clamped, and invalidate schedules a redraw. For example, 0.25
        // sweeps 90 degrees, and 1.5 becomes 1 and draws the full circle.
        progress = percent.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Half the stroke width is inset on every side, because the stroke is centred on the
        // oval's edge and would otherwise be clipped by the view bounds.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, -90f, 360 * progress, false, paint)
    }
}
