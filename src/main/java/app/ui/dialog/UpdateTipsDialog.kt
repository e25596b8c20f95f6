/*
 * Wraps a fixed-size, non-cancellable dialog that shows an update title and description, with a
 * cancel button and an update button. The view and the Dialog are built once in init. show fills
 * in both texts and displays the dialog, so it can be reused with new content. Cancel only
 * dismisses the dialog, while update dismisses it and then calls listener.onConfirm.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import app.util.DensityUtil
import com.jakewharton.rxbinding4.view.clicks
import com.cylara.video.R
import com.pridador.baselib.view.RoundBackGround
import java.util.concurrent.TimeUnit

class UpdateTipsDialog(val context: Context) {
    private var dialog: Dialog? = null

    private var titleView: TextView? = null
    private var contentView: TextView? = null

    var listener: ConfirmListener? = null

    interface ConfirmListener {
        fun onConfirm()
    }

    init {
        initView(context)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * The Disposable returned by subscribe is not stored, so the lint warning about the ignored
     * result is suppressed.
     */
    @SuppressLint("CheckResult")
    fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update_tips, null)
        val cancelView = view.findViewById<RoundBackGround>(R.id.btn_cancel)
        titleView = view.findViewById(R.id.tv_title)
        val sureView = view.findViewById<RoundBackGround>(R.id.btn_update)
        contentView = view.findViewById(R.id.tv_update_info)
        cancelView?.also {
            it.setOnClickListener {
                dismiss()
            }
        }
        sureView?.also {
            // throttleFirst accepts only the first click in each one-second window, so a quick
            // double tap calls onConfirm once.
            it.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        dismiss()
                        listener?.onConfirm()
                    }

        }
        dialog = Dialog(context, R.style.dialog_lock).apply {
            setContentView(view)
            // With cancelling off, the back key cannot close the dialog; the user has to press one
            // of the two buttons.
            setCancelable(false)
            window?.setLayout(DensityUtil.dpToPx(260f), DensityUtil.dpToPx(400f))
            window?.setGravity(Gravity.CENTER)
        }
    }

    fun show(titleTxt: String, contentTxt: String) {
        dialog?.also {
            // The texts are set before show, so the dialog never appears with the previous title
            // or content.
            titleView?.text = titleTxt
            contentView?.text = contentTxt
            it.show()
        }
    }
}
