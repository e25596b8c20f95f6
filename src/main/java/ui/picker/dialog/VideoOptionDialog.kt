/*
 * Offers a bottom sheet with camera and album choices and forwards the tapped choice to a
 * listener. Layout inflation and click binding happen in the constructor, while the Dialog is
 * built on the first show() call and reused on later ones. Unlike the age and sex pickers, it uses
 * the bottom_sheet style.
 */
package ui.picker.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.cylara.video.R

class VideoOptionDialog(val context: Context) {
    private var dialog: Dialog? = null
    var listener: VideoOptionListener? = null
    private var contentView: View? = null
    private var cancelButton: TextView? = null
    private var cameraButton: TextView? = null
    private var albumButton: TextView? = null

    init {
        initView()
    }

    fun show() {
        // contentView!! cannot fail here, since init inflated it before any show call was
        // possible.
        if (dialog == null) {
            dialog = Dialog(context, R.style.bottom_sheet).apply {
                setContentView(contentView!!)
                setCancelable(true)
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window?.setGravity(Gravity.BOTTOM)
            }
        }
        dialog?.show()
    }

    private fun initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_option_video, null)
        cancelButton = contentView?.findViewById(R.id.tv_cancel)
        cameraButton = contentView?.findViewById(R.id.tv_option_camera)
        albumButton = contentView?.findViewById(R.id.tv_option_album)
        bindClicks()
    }

    private fun bindClicks() {
        cancelButton?.setOnClickListener {
            dialog?.dismiss()
        }
        cameraButton?.setOnClickListener {
            // Each choice closes the sheet before notifying the listener. If no listener is set,
            // the tap only dismisses the sheet.
            dialog?.dismiss()
            listener?.onCameraClick()
        }
        albumButton?.setOnClickListener {
            dialog?.dismiss()
            listener?.onAlbumClick()
        }
    }

    interface VideoOptionListener {
        fun onCameraClick()
        fun onAlbumClick()
    }
}
