/*
 * Supplies the MarqueeTextView that the BaseScrollTextView base class scrolls, styled with a fixed
 * color and text size.
 */
package com.pridador.video.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.haohaohu.autoscrolltextview.BaseScrollTextView
import com.haohaohu.autoscrolltextview.MarqueeTextView
import com.cylara.video.R

class WithDrawScrollView : BaseScrollTextView {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    override fun makeTextView(): MarqueeTextView {
        val textView = MarqueeTextView(context)
        // The single-argument getColor resolves the color without applying a theme.
        textView.setTextColor(resources.getColor(R.color.color_EFBA6C))
        // The size is in sp, so it scales with the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        return textView
    }
}
