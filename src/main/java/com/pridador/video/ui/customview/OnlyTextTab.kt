/*
 * Builds a bottom-tab item that shows only a title and a message badge. init inflates
 * item_only_text into the tab itself and binds the title, badge and root views. setChecked
 * switches the title between two colors, and the message methods pass their values to the
 * RoundMessageView. The drawable setters and setOnClickListener have empty bodies.
 */
package com.pridador.video.ui.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cylara.video.R

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class OnlyTextTab(context: Context, title: String) : BaseTabItem(context) {
    /**
     * These vals are declared without initializers and are assigned in the init block at the end
     * of the class.
     */
    val layoutRoot: FrameLayout
    val mTitle: TextView
    val mMessages: RoundMessageView

    override fun getTitle(): String {
        // The title is trimmed, so surrounding whitespace in the text never reaches callers.
        return mTitle.text.toString().trim()
    }

    override fun setChecked(checked: Boolean) {
        if (checked) {
            mTitle.setTextColor(ContextCompat.getColor(context, R.color.color_404040))
        } else {
            mTitle.setTextColor(ContextCompat.getColor(context, R.color.color_9E9E9E))
        }
    }

    override fun setHasMessage(hasMessage: Boolean) {
        mMessages.setHasMessage(hasMessage)
        if (hasMessage) {
            mMessages.setVisibility(View.VISIBLE)
        } else {
            // INVISIBLE keeps the badge's space in the layout, so the title does not shift when
            // messages appear or go away.
            mMessages.setVisibility(View.INVISIBLE)
        }
    }

    override fun setMessageNumber(number: Int) {
        mMessages.setMessageNumber(number)
    }

    override fun setTitle(title: String?) {
        mTitle.text = title
    }

    override fun setSelectedDrawable(drawable: Drawable?) {
    }

    override fun setDefaultDrawable(drawable: Drawable?) {
    }

    override fun setOnClickListener(l: OnClickListener?) {
    }

    init {
        // With attachToRoot true, the layout's views are added to this tab, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_only_text, this, true)
        mTitle = findViewById<View>(R.id.tv_bottom_tab) as TextView
        mTitle.text = title
        mMessages = findViewById<View>(R.id.messages) as RoundMessageView
        layoutRoot = findViewById<View>(R.id.layout_item_root) as FrameLayout
    }
}
