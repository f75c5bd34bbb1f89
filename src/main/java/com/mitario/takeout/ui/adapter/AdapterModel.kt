/*
 * Binds each Extension item to one list row: the checkbox state comes from cs, the display name is
 * chosen by the type code, and a picture is loaded from picktureUrl through PictureUtil.
 */
package com.mitario.takeout.ui.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.Extension

class AdapterModel(res: Int = R.layout.adapter_model) : BaseQuickAdapter<Extension, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: Extension) {
        // cs must be non-null here, because a null value makes !! throw NullPointerException.
        holder.itemView.findViewById<CheckBox>(R.id.cb_model).isChecked = item.cs!!
        // Only types "0", "1" and "2" set a name, so any other type leaves tv_ex_name unset by
        // this method.
        when (item.type) {
            "0" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_ex_name).text = "通用行业模版"
            }
            "1" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_ex_name).text = "DM单"
            }
            "2" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_ex_name).text = "X展架"
            }
        }
        PictureUtil.loadImg(holder.itemView.findViewById<ImageView>(R.id.iv_extension_pic), item.picktureUrl, context)
    }
}
