/*
 * Gives every item the same offset on all four sides, whatever its position or column.
 */
package com.mitario.takeout.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表的间距：每一项四周各留 space/2 像素，相邻两项之间即为 space
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division: a space of 7 gives 3 on each side, so neighbours end up 6 apart.
        val half = space / 2
        outRect.set(half, half, half, half)
    }
}
