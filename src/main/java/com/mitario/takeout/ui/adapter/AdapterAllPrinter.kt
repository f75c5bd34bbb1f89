/*
 * Shows each printer brand's name in a row, styled as chosen or not by the bean's cs flag through
 * setTextColorEX, which here takes a text color and a background shape.
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView

import client.xiudian_overseas.base.ext.setTextColorEX

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AllPrinterBrandBean

class AdapterAllPrinter(res:Int=R.layout.adapter_all_printer) : BaseQuickAdapter<AllPrinterBrandBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: AllPrinterBrandBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_adapter_name).setText(item.name)
        // cs true picks colorPrimary with its shape, and false picks the 999999 pair, so toggling
        // cs and refreshing the row switches its look.
        if (item.cs){
            holder.itemView.findViewById<TextView>(R.id.tv_adapter_name)
                .setTextColorEX(context,R.color.colorPrimary,R.drawable.shape_13_colorprimary)
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_adapter_name)
                .setTextColorEX(context,R.color.text_color_999999,R.drawable.shape_13_999999)
        }
    }
}
