/*
 * Shows a bottom sheet with a wheel of years, from 1900 up to the current year, and passes the
 * confirmed year to a listener. The constructor inflates the layout, sets up the wheel and binds
 * the buttons straight away. The Dialog itself is built only on the first show() call and is
 * reused after that. The wheel's selection callback writes selectedAge, and the confirm button
 * reads it, so the value passed on is whatever the wheel last reported.
 */
package ui.picker.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.util.DensityUtil
import app.util.YearUtils
import com.cylara.video.R
import com.zyyoona7.wheel.WheelView
import java.util.ArrayList

class AgeWheelDialog(val context: Context) {
    private var dialog: Dialog? = null
    private var cancelButton: TextView? = null
    private var sureButton: TextView? = null
    private var ageWheel: WheelView<Int>? = null
    /**
     * Stays -1 until the wheel's selection callback fires, and confirm passes it on as it is.
     */
    private var selectedAge: Int = -1
    var listener: AgeSelectListener? = null
    private var contentView: View? = null
    private var defaultPosition: Int = 2

    init {
        initView()
    }

    fun show() {
        // The dialog is built once and kept for later calls. contentView is not null here because
        // init has already inflated it.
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
        dialog?.show()
    }

    private fun initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_age, null)
        cancelButton = contentView?.findViewById(R.id.tv_cancel)
        sureButton = contentView?.findViewById(R.id.tv_sure)
        ageWheel = contentView?.findViewById(R.id.age_wheelview)
        ageWheel?.setShowDivider(true)
        ageWheel?.setDividerType(0)
        ageWheel?.setLineSpacing(DensityUtil.DpConverter.toPx(18f))
        ageWheel?.setTextSize(18f, true)
        ageWheel?.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener<Int> {
            override fun onItemSelected(view: WheelView<Int>, data: Int, position: Int) {
                // data is the year item from the list, not an age worked out from it.
                selectedAge = data
            }
        })
        // years from 1900 up to the current one; the one 18 years back is preselected
        val years = ArrayList<Int>().apply {
            for (year in 1900..YearUtils.currentYear()) {
                add(year)
            }
        }
        ageWheel?.data = years
        // Index i holds year 1900+i. If currentYear returned 1950, the list would hold 51 entries,
        // and index 51-18 = 33 would hold 1933, which is 17 years before the last entry.
        ageWheel?.selectedItemPosition = years.size - 18
        bindClicks()
    }

    private fun bindClicks() {
        cancelButton?.setOnClickListener {
            dialog?.dismiss()
        }
        sureButton?.setOnClickListener {
            dialog?.dismiss()
            // Dismisses first, then reports selectedAge, which is a year from the list or -1.
            listener?.onAgeSelected(selectedAge)
        }
    }

    interface AgeSelectListener {
        fun onAgeSelected(age: Int)
    }
}
