/*
 * Shows each printer as one text row whose label is its name followed directly by its terminal
 * code, with no separator; for example, "Kitchen" and "T01" give "KitchenT01".
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.PrinterBean

class AdapterOperationPrinter(res: Int = R.layout.item_operation_printer) : BaseQuickAdapter<PrinterBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: PrinterBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_printer_name).text = item.name + item.terminalCode
    }
}
