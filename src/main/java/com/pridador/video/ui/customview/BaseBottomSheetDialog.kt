/*
 * Base bottom sheet fragment that opens expanded at full screen height. onCreate applies the sheet
 * style. onStart runs once the dialog exists, finds the sheet container, sizes it from
 * getScreenHeight() and keeps its behavior in sheetBehavior for subclasses.
 */
package com.pridador.video.ui.customview

import android.os.Bundle
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cylara.video.R

open class BaseBottomSheetDialog: BottomSheetDialogFragment() {

    var sheetLayout: FrameLayout? = null
    var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Subclasses override this to change the sheet size, since the value feeds both the layout
     * height and the peek height.
     */
    open fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        isCancelable = true
    }

    override fun onStart() {
        super.onStart()
        // The dialog can be null or lack the sheet view; in that case the let block is skipped and
        // nothing is resized or expanded.
        val dialog = dialog as BottomSheetDialog?
        sheetLayout = dialog?.delegate?.findViewById(R.id.design_bottom_sheet)
        sheetLayout?.let {
            //设置固定高度
            val params = it.layoutParams as CoordinatorLayout.LayoutParams
            params.height = getScreenHeight()
            sheetLayout?.layoutParams = params
            //设置弹框高度
            sheetLayout?.let {
                sheetBehavior = BottomSheetBehavior.from(it)
            }
            // The peek height matches the layout height, so the resting peek position shows the
            // whole sheet.
            sheetBehavior?.peekHeight = getScreenHeight() // 弹出高度
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
