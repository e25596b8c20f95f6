/*
 * Confirmation dialog for using a card that keeps a remaining count and a gold amount to hand back
 * when the user confirms. show records both values along with the title and subtitle, then
 * displays the dialog. The sure button accepts one click per second; it dismisses the dialog and
 * passes the stored values to listener.onCardUsed. Cancel, or the back key since the dialog is
 * cancellable, closes it without notifying the listener.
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
import java.util.concurrent.TimeUnit

class UseCardDialog(val context: Context) {
    private var dialog: Dialog? = null
    /**
     * Only show writes count and amount. Both stay 0 until the first show, and each keeps its last
     * value until the next show.
     */
    var count: Int = 0
        private set
    var amount: Int = 0
        private set
    var listener: UseCardListener? = null

    private var titleView: TextView? = null
    private var subTitleView: TextView? = null

    interface UseCardListener {
        fun onCardUsed(remainCount: Int, goldAmount: Int)
    }

    init {
        initView(context)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    @SuppressLint("CheckResult")
    fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_use_card, null)
        val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
        val sureView = view.findViewById<TextView>(R.id.tv_sure)
        titleView = view.findViewById(R.id.tv_dialog_title)
        subTitleView = view.findViewById(R.id.tv_dialog_sub_title)
        cancelView?.also {
            it.setOnClickListener {
                dismiss()
            }
        }
        sureView?.also {
            // Throttling to the first click per second keeps a double tap from reporting the same
            // card use twice.
            it.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        dismiss()
                        // Passes the values from the latest show; for example, show(t, s, 3, 100)
                        // followed by a confirm calls onCardUsed(3, 100).
                        listener?.onCardUsed(count, amount)
                    }
        }
        dialog = Dialog(context, R.style.dialog_lock).apply {
            setContentView(view)
            setCancelable(true)
            window?.setLayout(DensityUtil.dpToPx(260f), DensityUtil.dpToPx(152f))
            window?.setGravity(Gravity.CENTER)
        }
    }

    fun show(title: String, subTitle: String, remainCount: Int, goldAmount: Int) {
        dialog?.also {
            titleView?.text = title
            subTitleView?.text = subTitle
            // The values are stored here rather than read from the views, because the layout shows
            // only the title texts.
            count = remainCount
            amount = goldAmount
            it.show()
        }
    }
}
