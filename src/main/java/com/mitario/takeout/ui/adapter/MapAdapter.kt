/*
 * Binds an AddressBean's name and address into an item_address row and shows the choice check box
 * only for the chosen address.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.map.AddressBean

class MapAdapter constructor(res : Int = R.layout.item_address): BaseQuickAdapter<AddressBean, BaseViewHolder>(res){
    override fun convert(holder: BaseViewHolder, item: AddressBean) {
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tvAddress).text = item.address
        // Both branches set the visibility, so a recycled row never keeps another item's marker.
        // GONE also removes the check box's space from the row.
        if (item.isChoice) {
            holder.itemView.findViewById<CheckBox>(R.id.ivChoice).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.ivChoice).visibility = View.GONE
        }
    }
}
