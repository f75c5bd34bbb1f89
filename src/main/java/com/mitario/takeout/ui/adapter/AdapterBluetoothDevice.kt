/*
 * Declares a BaseQuickAdapter over AllPrinterBrandBean items that inflates the same
 * adapter_all_printer row layout as AdapterAllPrinter; its convert sets no view values.
 */
package com.mitario.takeout.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AllPrinterBrandBean

class AdapterBluetoothDevice(res:Int=R.layout.adapter_all_printer) : BaseQuickAdapter<AllPrinterBrandBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: AllPrinterBrandBean) {

    }
}
