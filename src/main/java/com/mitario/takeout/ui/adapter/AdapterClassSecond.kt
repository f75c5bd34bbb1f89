/*
 * Binds each ProductClassSecond to a row, showing child_sort_name in a color chosen by the item's
 * cs flag.
 */
package com.mitario.takeout.ui.adapter

import client.xiudian_overseas.base.ext.setTextColorEX

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ProductClassSecond
import kotlinx.android.synthetic.main.adapter_class_second.view.*

class AdapterClassSecond @JvmOverloads constructor(res: Int = R.layout.adapter_class_second):BaseQuickAdapter<ProductClassSecond, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: ProductClassSecond) {
        holder.itemView.tv_adapter_name.text = item.child_sort_name

        // cs is compared with == true, so a null cs falls to the else branch and is drawn like
        // false; both branches set a color, so recycled rows are always reset.
        if (item.cs==true){
            holder.itemView.tv_adapter_name.setTextColorEX(context,R.color.colorPrimary)
        }else{
            holder.itemView.tv_adapter_name.setTextColorEX(context,R.color.text_color_666666)
        }
    }
}
