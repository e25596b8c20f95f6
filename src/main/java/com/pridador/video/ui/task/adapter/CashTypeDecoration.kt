/*
 * Spaces the cells of a three-column grid: every item gets 8 dp below it, and its left and right
 * insets depend on its column, taken as adapter position modulo 3.
 */
package com.pridador.video.ui.task.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtil

class CashTypeDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Each column's insets add up to 5.5 dp (0+5.5, 2.5+2.5, 5.5+0), so cells keep equal
        // width, and every gap between neighbours is 5.5+2.5 = 8 dp; position 4 gives 1, the
        // middle column.
        val positionInSpan = position % 3

        outRect.top = DensityUtil.dpConverter.dpToPx(0f)
        outRect.bottom = DensityUtil.dpConverter.dpToPx(8f)

        if(positionInSpan == 0){
            //每行N表示 最左侧
            outRect.left = DensityUtil.dpConverter.dpToPx(0f)
            outRect.right = DensityUtil.dpConverter.dpToPx(5.5f)
        }else if(positionInSpan == 1){
            // 中间
            outRect.left = DensityUtil.dpConverter.dpToPx(2.5f)
            outRect.right = DensityUtil.dpConverter.dpToPx(2.5f)
        }else{
            // 最右侧
            outRect.left = DensityUtil.dpConverter.dpToPx(5.5f)
            outRect.right = DensityUtil.dpConverter.dpToPx(0f)
        }
    }
}
