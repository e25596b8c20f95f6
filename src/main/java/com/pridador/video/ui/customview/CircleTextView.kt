/*
 * Text view that paints a filled circle behind its text. onDraw draws the circle before the text.
 * onMeasure keeps exact sizes but caps other modes at 48 pixels. setMBackgroudColor recolors the
 * shared paint and requests a redraw.
 */
package com.pridador.video.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView

class CircleTextView : AppCompatTextView {

    @Keep
    fun setMBackgroudColor(value: Int) {
        paint.color = value
        postInvalidate()
    }
    private val rect by lazy { Rect() }
    private val paint by lazy {
        Paint().apply {
            // Red until setMBackgroudColor is called.
            color = Color.RED
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true
        }
    }

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, android.R.attr.textViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas?) {
        // The radius is half the longer side, so on a 100x60 view the radius is 50 and the circle
        // overshoots the 60-pixel height.
        canvas?.drawCircle((width / 2f), height / 2f, Math.max(width, height).div(2f), paint)
        // The text is drawn after the circle so it appears on top of it.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val wSize = when (modeWidth) {
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            else -> {
                // Under AT_MOST or UNSPECIFIED the text content is ignored. The size is 48 raw
                // pixels or the offered size if that is smaller. For example, AT_MOST 200 gives 48
                // and AT_MOST 30 gives 30.
                Math.min(48, widthSize)
            }
        }
        val hSize = when (modeHeight) {
            MeasureSpec.EXACTLY -> {
                heightSize
            }
            else -> {
                Math.min(48, heightSize)
            }
        }
        setMeasuredDimension(wSize, hSize)
    }
}
