/*
 * A bottom-strip tab item that shows only an icon. initialize stores the checked and unchecked
 * drawable resources and shows the unchecked one, and setChecked swaps between the two. The title,
 * message and drawable setters inherited from BaseTabItem do nothing, and getTitle returns an
 * empty string.
 */
package com.pridador.video.ui.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/**
 * 只有图标的底部标签（福利）：选中与未选中各一张图。
 */
class OnlyIconItemView(context: Context) : BaseTabItem(context) {
    private val icon = ImageView(context)
    private var checkedRes = 0
    private var uncheckedRes = 0

    init {
        icon.contentDescription = "福利"
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    /**
     * Returns this so that it can be chained at creation. It should run before setChecked, because
     * both resource ids start at 0.
     */
    fun initialize(checkedDrawable: Int, uncheckedDrawable: Int): OnlyIconItemView {
        checkedRes = checkedDrawable
        uncheckedRes = uncheckedDrawable
        icon.setImageResource(uncheckedRes)
        return this
    }

    fun addClickListener(listener: () -> Unit) {
        // Wraps the Kotlin function in a click listener on the whole item, replacing any earlier
        // listener.
        setOnClickListener { listener() }
    }

    override fun setChecked(checked: Boolean) {
        icon.setImageResource(if (checked) checkedRes else uncheckedRes)
    }

    override fun setMessageNumber(number: Int) {
    }

    override fun setHasMessage(hasMessage: Boolean) {
    }

    override fun setTitle(title: String?) {
    }

    override fun setDefaultDrawable(drawable: Drawable?) {
    }

    override fun setSelectedDrawable(drawable: Drawable?) {
    }

    override fun getTitle(): String = ""
}
