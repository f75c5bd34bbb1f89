/*
 * Converts space dp to pixels once, then insets every item by that amount on all four sides. Two
 * neighbouring items therefore sit twice that distance apart.
 */
package client.xiudian_overseas.base.widget

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** [space] dp around each item of a list or grid. */
class SpacesItemDecoration(context: Context, space: Int) : RecyclerView.ItemDecoration() {
    /**
     * The result is truncated: space 5 at density 2.75 gives 13.75, stored as 13 px.
     */
    private val px = (space * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(px, px, px, px)
    }
}
