/*
 * Adds a bottom gap to every item, and a top gap only to the first one, so all gaps are equal.
 */
package com.mitario.takeout.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 竖向列表的间距：第一项上方和每一项下方各留 space 像素
 */
class SpaceItemVDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
        // A view with no adapter position returns -1 here, so it gets no top gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space
        }
    }
}
