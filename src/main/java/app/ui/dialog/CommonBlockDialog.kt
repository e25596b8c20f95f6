/*
 * A cancelable 270x120 dp confirm dialog with a message and two buttons whose texts come from the
 * constructor. The Dialog is built once at construction, and show and dismiss wrap it. The left
 * button only closes the dialog. The right button closes it and then calls onConfirm on whichever
 * callback is set at that moment.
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

class CommonBlockDialog(val context: Context, content: String, leftTxt: String, rightTxt: String) {
    private var dialog: Dialog? = null
    private var callback: CommonBlockCallback? = null
    private var content = ""
    private var leftText = ""
    private var rightText = ""
   /**
    * The texts must be assigned before initView reads them. Calling initView first would show the
    * empty defaults from the property initializers.
    */
   init {
       this.content = content
       this.leftText = leftTxt
       this.rightText = rightTxt
       initView(context)
   }
    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_block, null);
        val tvContent = view.findViewById<TextView>(R.id.tv_dialog_content)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_sure)
        tvContent.text = content
        tvCancel.text = leftText
        tvConfirm.text = rightText
        tvCancel.setOnClickListener {
            dismiss()
        }
        // Taps within one second of an accepted tap are dropped, so onConfirm fires once per
        // burst. dismiss runs before the callback.
        tvConfirm.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe({
            dismiss()
            callback?.onConfirm()
        })

        dialog = android.app.Dialog(context, R.style.dialog_lock)
        dialog!!.setContentView(view)
        // A back press closes the dialog without calling onConfirm.
        dialog!!.setCancelable(true)
        dialog!!.window?.setLayout(DensityUtil.dp2px(270f), DensityUtil.dp2px(120f))
        dialog!!.window?.setGravity(Gravity.CENTER)
    }

    fun getCallback(): CommonBlockCallback? {
        return this.callback
    }

    fun setCallback(callback: CommonBlockCallback?) {
        this.callback = callback
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
    interface CommonBlockCallback {
        fun onConfirm()
    }
}
