/*
 * Adds 1 dp gaps between the items of a three-column grid, choosing each item's offsets from its
 * column, which is its adapter position modulo 3.
 */
package com.pridador.video.ui.customview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util.DensityUtil

class MyPageDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Position 7 gives 7 % 3 = 1, the middle column. NO_POSITION (-1) gives -1 in Kotlin,
        // which matches no branch, so outRect is left unchanged.
        val itemPosition: Int = parent.getChildAdapterPosition(view) % 3 //获取item在网格中的位置
        // The left column pads its right side and the right column pads its left side, so each
        // seam between columns is 1 dp wide. Every item gets a 1 dp bottom gap.
        if (itemPosition == 0) {
            outRect.left = 0
            outRect.top = 0
            outRect.right = DensityUtil.toPx(1f)
            outRect.bottom = DensityUtil.toPx(1f)
        } else if (itemPosition == 1) {
            outRect.left = 0
            outRect.top = 0
            outRect.right = 0
            outRect.bottom = DensityUtil.toPx(1f)
        } else if (itemPosition == 2) {
            outRect.left = DensityUtil.toPx(1f)
            outRect.top = 0
            outRect.right = 0
            outRect.bottom = DensityUtil.toPx(1f)
        }
    }
}
