/*
 * Binds an AddressBean's name and address into an item_address row and shows isChoice as the check
 * box's checked state.
 */
package com.mitario.takeout.ui.adapter

import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.map.AddressBean

/**
 * @describe 地址适配器
 */
class MapShopAdapter constructor(res : Int = R.layout.item_address): BaseQuickAdapter<AddressBean, BaseViewHolder>(res){
    override fun convert(holder: BaseViewHolder, item: AddressBean) {
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tvAddress).text = item.address
        // This adapter leaves the check box's visibility unchanged. Both branches assign
        // isChecked, so a recycled row drops the previous item's selection.
        if (item.isChoice) {
            holder.itemView.findViewById<CheckBox>(R.id.ivChoice).isChecked = true
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.ivChoice).isChecked = false
        }
    }
}
