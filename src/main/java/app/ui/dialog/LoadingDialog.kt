/*
 * A small 70x70 dp loading-indicator dialog whose cancelability is chosen by the caller. The
 * layout is inflated in init before initDialog runs, because initDialog needs loadingView to be
 * non-null. show and dismiss check isShowing first, so repeated calls do nothing rather than
 * showing or dismissing twice.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.util.DensityUtil
import com.cylara.video.R

class LoadingDialog(val context: Context, isCancel: Boolean) {
    private var dialog: Dialog? = null
    private var loadingView: View? = null

    init {
        loadingView = LayoutInflater.from(context).inflate(R.layout.layout_loading_pop, null)
        initDialog(context, isCancel)
    }

    private fun initDialog(context: Context,isCancel:Boolean) {
        val layoutParams: WindowManager.LayoutParams?
        dialog = Dialog(context, R.style.loading_dialog)
        dialog!!.setContentView(loadingView!!)
        dialog!!.setCancelable(isCancel)
        // The width and height are written into the window attributes, which are then assigned
        // back so that the window applies them.
        layoutParams = dialog!!.window?.attributes
        layoutParams?.width = DensityUtil.dp2px(70f)
        layoutParams?.height = DensityUtil.dp2px(70f)
        dialog!!.window?.attributes = layoutParams
        dialog!!.setOnDismissListener { }
    }

    fun dismiss() {
        if (dialog != null && dialog!!.isShowing){
            dialog!!.dismiss()
        }
    }

    fun show() {
        if (dialog != null && !dialog!!.isShowing){
            dialog!!.show()
        }
    }
}
