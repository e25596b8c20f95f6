/*
 * A centered dialog that cannot be cancelled and shows a cover image with a close button,
 * reporting both taps to a CarveUpCallback. The constructor builds the view and the dialog once.
 * loadCover starts the image load and shows the dialog in one step, and dismiss closes it. The
 * callback is read at tap time, so setCallback can come before or after construction.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.util.DensityUtil
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import com.cylara.video.R
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class CarveUpDialog(val context: Context) {
    private var dialog: Dialog? = null
    private var callback: CarveUpCallback? = null

    private lateinit var closeButton: ImageView
    private lateinit var coverImage: ImageView

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_carve_up, null)
        closeButton = view.findViewById(R.id.iv_close_dialog)
        coverImage = view.findViewById(R.id.iv_action_img)
        dialog = Dialog(context, R.style.dialog_lock)
        dialog!!.setContentView(view)
        // Back presses are ignored. The close button only calls onClose and does not dismiss, so
        // the dialog stays open until dismiss is called.
        dialog!!.setCancelable(false)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)

        closeButton.setOnClickListener {
            callback?.onClose()
        }
        // throttleFirst passes the first tap and drops any others within one second, so a double
        // tap gives a single onCoverClick.
        coverImage.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe (Consumer<Unit> {
                callback?.onCoverClick()
            })
    }

    interface CarveUpCallback {
        fun onClose()
        fun onCoverClick()
    }
    fun getCallback(): CarveUpCallback? {
        return this.callback
    }
    fun setCallback(callback: CarveUpCallback?) {
        this.callback = callback
    }
    fun loadCover(url: String?){
        // 加载封面
        Glide.with(context).load(url).override(DensityUtil.dp2px(360f), DensityUtil.dp2px(400f)).into(coverImage)
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
