/*
 * Renders first-level product categories for a selectable sidebar list. The cs flag on each item
 * decides whether its row looks selected. A selected row gets primary-coloured text and a divider,
 * and hides its background layout. An unselected row gets grey text, no divider, and shows the
 * background.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import client.xiudian_overseas.base.ext.setTextColorEX

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ProductClassFirst

class ProductClassFirstAdapter(res: Int = R.layout.adapter_product_class_first) : BaseQuickAdapter<ProductClassFirst, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: ProductClassFirst) {
        holder.itemView.findViewById<TextView>(R.id.tv_class_name).text=item.sort_name
        // Comparing with == true treats a null cs the same as false, so such items render
        // unselected.
        if (item.cs ==true) {
            holder.itemView.findViewById<TextView>(R.id.tv_class_name).setTextColorEX(context, R.color.colorPrimary)
            holder.itemView.findViewById<View>(R.id.v_dividing).visibility=View.VISIBLE
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_bg).visibility=View.GONE
        }else{
            // Every property changed in the selected branch is reset here, so a recycled row never
            // keeps the selected look.
            holder.itemView.findViewById<TextView>(R.id.tv_class_name).setTextColorEX(context, R.color.text_color_666666)

            holder.itemView.findViewById<View>(R.id.v_dividing).visibility=View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_bg).visibility=View.VISIBLE
        }
    }
}
