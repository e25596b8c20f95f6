/*
 * Wraps a Dialog with a full-width text field at the bottom of the screen for entering a nickname.
 * The field's input is limited by LengthFilter(12). Confirming passes the trimmed text to the
 * listener, if one is set, and closes the dialog.
 */
package com.pridador.video.ui.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.util.LengthFilter
import com.cylara.video.R

/**
 * 昵称输入框：最多 12 个字符，确定后把输入交给 listener
 */
class InputNickDialog(context: Context, themeResId: Int) {

    interface NickInputListener {
        fun onSubmit(nick: String?)
    }

    private var listener: NickInputListener? = null
    private val dialog = Dialog(context, themeResId)
    private val input: EditText

    init {
        dialog.setContentView(R.layout.dialog_input_text)
        input = dialog.findViewById(R.id.et_input)
        input.hint = "请输入昵称"
        // Assigning filters replaces any filters defined in the layout, so LengthFilter is the
        // only input filter on this field.
        input.filters = arrayOf(LengthFilter(12))
        dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            listener?.onSubmit(input.text.toString().trim())
            dismiss()
        }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)
    }

    fun setListener(listener: NickInputListener?) {
        this.listener = listener
    }

    fun setContent(content: String) {
        // setText runs the content through the field's filters, so setSelection uses the length of
        // the text actually stored. This keeps the cursor at the end.
        input.setText(content)
        input.setSelection(input.text.length)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
