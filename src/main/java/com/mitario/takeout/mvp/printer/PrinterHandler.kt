/*
 * Callback contract through which PrinterModel reports each finished printer request;
 * PrinterPresenter implements it and relays every call to PrinterView under the matching
 * V-suffixed name.
 */
package com.mitario.takeout.mvp.printer

import com.mitario.takeout.been.json.AllPrinterBrandBean
import com.mitario.takeout.been.json.MerchantPrinterBean
import com.mitario.takeout.been.json.PrintBean
import com.mitario.takeout.been.json.PrinterBean
import com.mitario.takeout.mvp.BaseMainHandler

interface PrinterHandler : BaseMainHandler {
    fun queryPrintingH(merchantPrinterBean: MerchantPrinterBean)
    /**
     * success is true only when the server's code is "1000"; otherwise it is false, sent after any
     * non-blank server message has been toasted.
     */
    fun addPrintingH(success:Boolean)
    fun deletePrintingH()
    fun updatePrintingH()
    fun queryAllPrinterBrandH(mutableList: MutableList<AllPrinterBrandBean>)
    fun updatePrinterConfigH()
    fun addPrinterConfigH()
    fun queryPrinterConfigH(printBean: PrintBean)
    fun queryBlutionPrinterH(printerBean: PrinterBean)
    fun updateNumberH()
}
