/*
 * Shows each PrinterBean as a row with its name, its terminal code and a copy count. The
 * constructor's num decides which field the count comes from.
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.PrinterBean

/**
 * num is a var, so changing it affects only rows bound afterwards; rows already on screen keep
 * their old count until they are rebound.
 */
class AdapterPrinter(res: Int = R.layout.adapter_printer,var num:Int)
    : BaseQuickAdapter<PrinterBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: PrinterBean) {
        holder.itemView.findViewById<TextView>(R.id.printer_name).text = item.name

        holder.itemView.findViewById<TextView>(R.id.printer_sn).text = " "+item.terminalCode

        // num == 1 shows the arrival couplet count, otherwise the regular couplet count
        if (num == 1) {
            holder.itemView.findViewById<TextView>(R.id.printer_num).text = "${item.arrivalCoupletNumber}张"
        }else{
            holder.itemView.findViewById<TextView>(R.id.printer_num).text = "${item.coupletNumber}张"
        }
    }

}
