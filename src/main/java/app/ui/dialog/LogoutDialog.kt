/*
 * A cancelable 270x127 dp dialog with cancel and confirm buttons, built once at construction, with
 * show and dismiss wrapping the Dialog. Cancel closes the dialog. Confirm only calls onConfirm
 * through getCallback and leaves the dialog showing, so it stays up until dismiss, cancel or a
 * back press.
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

class LogoutDialog(val context: Context){
    private var dialog: Dialog? = null
    private var callback: LogoutCallback? = null

    init {
        initView(context)
    }

    interface LogoutCallback {
        fun onConfirm()
    }

    fun setCallback(callback: LogoutCallback?) {
        this.callback = callback
    }

    fun show() {
            dialog?.show()
    }

    fun dismiss() {
            dialog?.dismiss()
    }

    fun getCallback():LogoutCallback?    {
        return this.callback
    }
    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_logout, null)
        val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
        val sureView = view.findViewById<TextView>(R.id.tv_sure)
        cancelView?.setOnClickListener {
            dismiss()
        }
        sureView?.let {
            // With the one-second throttle, rapid repeat taps on the still-open dialog produce a
            // single onConfirm per window.
            it.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe ({
                getCallback()?.onConfirm()
            })
        }
        dialog = android.app.Dialog(context, R.style.dialog_lock)
        dialog!!.setContentView(view)
        dialog!!.setCancelable(true)
        dialog!!.window?.setLayout(DensityUtil.dp2px(270f), DensityUtil.dp2px(127f))
        dialog!!.window?.setGravity(Gravity.CENTER)
    }

}
