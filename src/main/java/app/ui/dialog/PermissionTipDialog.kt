/*
 * A 270x127 dp permission tip dialog that cannot be cancelled and has cancel and confirm buttons.
 * Its tip text can be replaced through the constructor. Both buttons dismiss the dialog first and
 * then report to the PermissionCallback, through cancel or onConfirm respectively, so the caller
 * always learns which way it closed. Back presses are ignored.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import app.util.DensityUtil
import com.cylara.video.R

class PermissionTipDialog(val context: Context, tipTxt: String = "") {
    private var dialog: Dialog? = null;
    private var callback: PermissionCallback? = null;
    private val tip = tipTxt

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_setting_permission, null)
        val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
        val sureView = view.findViewById<TextView>(R.id.tv_sure)
        val tipsView =  view.findViewById<TextView>(R.id.tv_permission_tips)
        // An empty tipTxt, which is the default, keeps whatever text the layout defines instead of
        // blanking it.
        if (tip.isNotEmpty()) {
            tipsView.text = tip
        }
        cancelView?.setOnClickListener {
            dismiss()
            callback?.cancel()
        }
        // This button has no throttle, so each tap that reaches it calls onConfirm.
        sureView?.setOnClickListener {
            dismiss()
            callback?.onConfirm()

        }

        dialog = android.app.Dialog(context, R.style.dialog_lock)
        dialog!!.setContentView(view)
        dialog!!.setCancelable(false)
        dialog!!.window?.setLayout(DensityUtil.dp2px(270f), DensityUtil.dp2px(127f))
        dialog!!.window?.setGravity(Gravity.CENTER)
    }

    interface PermissionCallback {
        fun onConfirm();
        fun cancel();
    }


    fun setCallback(callback: PermissionCallback?) {
        this.callback = callback;
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun getCallback() : PermissionCallback? {
        return this.callback
    }
}
