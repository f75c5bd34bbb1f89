/*
 * Screen-side callbacks that PrinterPresenter calls with each printer request result. Every method
 * has an empty default body, so an implementing screen overrides only the results it shows and the
 * others are silently ignored.
 */
package com.mitario.takeout.mvp.printer

import com.selmera.client.mvp.BaseMainView
import com.mitario.takeout.been.json.AllPrinterBrandBean
import com.mitario.takeout.been.json.MerchantPrinterBean
import com.mitario.takeout.been.json.PrintBean
import com.mitario.takeout.been.json.PrinterBean

interface PrinterView : BaseMainView {
    fun queryPrintingV(merchantPrinterBean: MerchantPrinterBean) {}
    fun addPrintingV(success:Boolean){}
    fun deletePrintingV(){}
    fun updatePrintingV(){}
    fun queryAllPrinterBrandV(mutableList: MutableList<AllPrinterBrandBean>){}
    fun updatePrinterConfigV(){}
    fun addPrinterConfigV(){}
    fun queryPrinterConfigV(printBean: PrintBean){}
    fun queryBlutionPrinterV(printerBean: PrinterBean){}
    fun updateNumberV(){}
}
