/*
 * A cancelable 270x127 dp dialog with a middle message and left and right buttons whose labels are
 * passed in. The views and the Dialog are built once at construction, and show and dismiss wrap
 * that Dialog. The left button only closes it. The right button closes it and then notifies the
 * CommonDialogCallback that is set at tap time.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import app.util.DensityUtil
import com.jakewharton.rxbinding4.view.clicks
import com.cylara.video.R
import java.util.concurrent.TimeUnit

class CommonDialog(val context: Context,midContent:String,leftTxt:String,rightTxt:String) {
    private var dialog: Dialog? = null
    private var callback: CommonDialogCallback? = null
    private var content = ""
    private var leftText = ""
    private var rightText = ""
    /**
     * The fields are filled before initView because initView copies them into the TextViews. With
     * the order reversed, the views would show the empty defaults.
     */
    init {
       this.content = midContent
        this.leftText = leftTxt
        this.rightText = rightTxt
        initView(context)
    }
    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null)
        val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
        val sureView = view.findViewById<TextView>(R.id.tv_sure)
        val contentView = view.findViewById<TextView>(R.id.tv_dialog_content)
        cancelView.text = leftText
        sureView.text = rightText
        contentView.text = content

        cancelView.setOnClickListener {
            dismiss()
        }
        // Only the first tap in each one-second window gets through, which keeps onConfirm from
        // running twice on a quick double tap.
        sureView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe ({
            dismiss()
            callback?.onConfirm()
        })
        dialog = android.app.Dialog(context, R.style.dialog_lock)
        dialog!!.setContentView(view)
        // A back press also closes the dialog, but it skips onConfirm.
        dialog!!.setCancelable(true)
        dialog!!.window?.setLayout(DensityUtil.dp2px(270f), DensityUtil.dp2px(127f))
        dialog!!.window?.setGravity(Gravity.CENTER)
    }

    interface CommonDialogCallback {
        fun onConfirm()
    }
    fun getCallback(): CommonDialogCallback? {
        return this.callback
    }
    fun setCallback(callback: CommonDialogCallback?) {
        this.callback = callback
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }


}
