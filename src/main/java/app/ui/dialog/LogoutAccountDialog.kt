/*
 * A cancelable 270x120 dp confirmation dialog built from a fixed layout that has cancel and
 * confirm buttons. The view and the Dialog are created once at construction. Cancel only closes
 * the dialog. Confirm closes it and then calls onConfirm on the LogoutAccountCallback set at that
 * moment.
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

class LogoutAccountDialog(val context: Context) {
    private var dialog: Dialog? = null
    private var callback: LogoutAccountCallback? = null

    init {
        initView(context)
    }
    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_logout_account, null)
        val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
        val sureView = view.findViewById<TextView>(R.id.tv_sure)
        // The ?. calls let the dialog build even when the layout lacks one of these ids, in which
        // case that button simply gets no handler.
        cancelView?.setOnClickListener {
            dismiss()
        }
        sureView?.let {
            // Taps within one second of an accepted tap are dropped, so confirm closes the dialog
            // and reports once per burst.
            it.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe({
                dismiss()
                callback?.onConfirm()
            })
        }
        dialog = android.app.Dialog(context, R.style.dialog_lock)
        dialog!!.setContentView(view)
        dialog!!.setCancelable(true)
        dialog!!.window?.setLayout(DensityUtil.dp2px(270f), DensityUtil.dp2px(120f))
        dialog!!.window?.setGravity(Gravity.CENTER)
    }

    interface LogoutAccountCallback {
        fun onConfirm()
    }
    fun getCallback(): LogoutAccountCallback? {
        return this.callback
    }
    fun setCallback(callback: LogoutAccountCallback?) {
        this.callback = callback
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
