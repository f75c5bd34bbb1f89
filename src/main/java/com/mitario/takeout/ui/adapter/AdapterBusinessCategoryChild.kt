/*
 * Renders second-level categories from ShopCateChildBean, showing child_name tinted colorPrimary
 * when cs is set and 666666 grey when it is not.
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView

import client.xiudian_overseas.base.ext.setTextColorEX

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopCateChildBean

class AdapterBusinessCategoryChild(res:Int=R.layout.adapter_class_second) : BaseQuickAdapter<ShopCateChildBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: ShopCateChildBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_adapter_name).setText(item.child_name)
        // Both branches set the color, so a reused row never keeps the previous item's tint.
        if (item.cs){
            holder.itemView.findViewById<TextView>(R.id.tv_adapter_name).setTextColorEX(context,R.color.colorPrimary)
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_adapter_name).setTextColorEX(context,R.color.text_color_666666)
        }
    }
}
