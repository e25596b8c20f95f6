/*
 * Presents a bottom sheet with male and female options and reports a numeric code to a listener on
 * confirm. The views are inflated and their click handlers bound in the constructor. The Dialog is
 * created on the first showWithSelection call and reused on later calls. showWithSelection seeds
 * selectedSex and tints both options, a tap on an option overwrites selectedSex and retints them,
 * and confirm reads whatever value is current at that moment. showWithSelection is the only public
 * way to display the sheet, so every showing starts from a caller-given code.
 */
package ui.picker.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cylara.video.R

class SexOptionDialog(val context: Context) {
    private var dialog: Dialog? = null
    private var cancelButton: TextView? = null
    private var sureButton: TextView? = null
    private var maleButton: TextView? = null
    private var femaleButton: TextView? = null
    var listener: SexSelectListener? = null
    private var contentView: View? = null
    //性别 0 男 1 女 2 未知
    private var selectedSex: Int = 2

    init {
        initView()
    }

    /**
     * Colours the two options and starts the selection at defaultPosition, so confirming without a
     * tap reports it.
     */
    fun showWithSelection(defaultPosition: Int) {
        selectedSex = defaultPosition
        // Only creation is guarded here. The colour reset below runs on every call, so a tap made
        // during an earlier showing does not carry over to the next one.
        if (dialog == null) {
            dialog = Dialog(context, R.style.edit_bottom_sheet).apply {
                setContentView(contentView!!)
                setCancelable(true)
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window?.setGravity(Gravity.BOTTOM)
            }
        }
       // The dark colour marks the chosen option and grey marks the other. Any value other than 0
       // or 1 leaves both options grey. For example, showWithSelection(5) greys both, and
       // confirming without a tap then reports 5.
       when(defaultPosition){
           0->{
               maleButton?.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
               femaleButton?.setTextColor(ContextCompat.getColor(context,R.color.color_98989B))
           }
           1->{
               maleButton?.setTextColor(ContextCompat.getColor(context,R.color.color_98989B))
               femaleButton?.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
           }


           else->{
               maleButton?.setTextColor(ContextCompat.getColor(context,R.color.color_98989B))
               femaleButton?.setTextColor(ContextCompat.getColor(context,R.color.color_98989B))
           }

       }

        dialog?.show()
    }

    private fun initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_option_sex, null)
        cancelButton = contentView?.findViewById(R.id.tv_cancel)
        sureButton = contentView?.findViewById(R.id.tv_sure)
        maleButton = contentView?.findViewById(R.id.tv_option_male)
        femaleButton = contentView?.findViewById(R.id.tv_option_female)
        bindClicks()
    }

    private fun bindClicks() {
        cancelButton?.setOnClickListener {
            // Cancel closes the sheet without calling the listener and leaves selectedSex as it
            // was. The next showWithSelection call overwrites it.
            dialog?.dismiss()
        }
        // Reports 0, 1 or 2: the tapped option, else the one the sheet was shown with.
        sureButton?.setOnClickListener {
            dialog?.dismiss()
            listener?.onSexSelected(selectedSex)
        }
        maleButton?.setOnClickListener {
            // A tap only records the choice and recolours the options. Nothing reaches the
            // listener until confirm is pressed.
            selectedSex = 0
            maleButton?.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
            femaleButton?.setTextColor(ContextCompat.getColor(context,R.color.color_98989B))
        }
        femaleButton?.setOnClickListener {
            selectedSex = 1
            maleButton?.setTextColor(ContextCompat.getColor(context,R.color.color_98989B))
            femaleButton?.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
        }
    }

    interface SexSelectListener {
        fun onSexSelected(sex: Int)
    }
}
