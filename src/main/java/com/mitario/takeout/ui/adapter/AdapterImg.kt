/*
 * Binds image cells from URL strings. An empty string shows the img_defalt_add picture with no
 * clear button, and any other string is loaded as a rounded photo with its clear button shown.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R

class AdapterImg @JvmOverloads constructor(res: Int = R.layout.item_img) : BaseQuickAdapter<String, BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder, item: String) {
        // Both branches set the visibility of iv_clear, because a recycled holder may still carry
        // the other state.
        if (item.isEmpty()) {
            helper.itemView.findViewById<ImageView>(R.id.iv_img).setImageResource(R.drawable.img_defalt_add)
            helper.itemView.findViewById<ImageView>(R.id.iv_clear).visibility = View.GONE
        } else {
            PictureUtil.load10RoundPhoto(helper.itemView.findViewById<ImageView>(R.id.iv_img), item, context)
            helper.itemView.findViewById<ImageView>(R.id.iv_clear).visibility = View.VISIBLE
        }
    }
}
