/*
 * Binds the printer screen to PrinterModel: the public P-suffixed methods start requests, and an
 * anonymous PrinterHandler receives each result and relays it to the attached PrinterView.
 * Construction order matters, since printerHandler must exist before the init block hands it to
 * printerModel as its modelHandler. Every relay uses view?., so results that arrive while no view
 * is attached are dropped without effect.
 */
package com.mitario.takeout.mvp.printer

import android.content.Context
import com.selmera.client.mvp.BaseMainPresenter
import com.torsavan.provider.been.http.AddPrinterConfig
import com.torsavan.provider.been.http.PrinterAddHttpBean
import com.torsavan.provider.been.http.PrinterDeleteHttpBean
import com.torsavan.provider.been.http.PrinterUpdateHttpBean
import com.torsavan.provider.been.http.UpdatePrinterConfig
import com.mitario.takeout.been.json.AllPrinterBrandBean
import com.mitario.takeout.been.json.MerchantPrinterBean
import com.mitario.takeout.been.json.PrintBean
import com.mitario.takeout.been.json.PrinterBean

class PrinterPresenter : BaseMainPresenter<PrinterView>() {
    /**
     * Each override forwards its argument unchanged to the view method with the matching name, the
     * H suffix swapped for V; showToast goes to the view's own toast.
     */
    private val printerHandler: PrinterHandler = object : PrinterHandler {
        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun singleHandler(msg: String, flag: Boolean) {
            super.singleHandler(msg, flag)
        }

        override fun queryPrintingH(merchantPrinterBean: MerchantPrinterBean) {
            view?.queryPrintingV(merchantPrinterBean)
        }

        override fun addPrintingH(success: Boolean) {
            view?.addPrintingV(success)
        }

        override fun deletePrintingH() {
            view?.deletePrintingV()
        }

        override fun updatePrintingH() {
            view?.updatePrintingV()
        }

        override fun queryAllPrinterBrandH(mutableList: MutableList<AllPrinterBrandBean>) {
            view?.queryAllPrinterBrandV(mutableList)
        }

        override fun updatePrinterConfigH() {
            view?.updatePrinterConfigV()
        }

        override fun addPrinterConfigH() {
            view?.addPrinterConfigV()
        }

        override fun queryPrinterConfigH(printBean: PrintBean) {
            view?.queryPrinterConfigV(printBean)
        }

        override fun queryBlutionPrinterH(printerBean: PrinterBean) {
            view?.queryBlutionPrinterV(printerBean)
        }

        override fun updateNumberH() {
            view?.updateNumberV()
        }
    }


    /**
     * Kotlin runs property initializers and init blocks in source order, so printerHandler and
     * printerModel must both stay declared above init for the assignment there to see them set.
     */
    private val printerModel: PrinterModel = this.createModel(PrinterModel()) as PrinterModel

    init {
        printerModel.modelHandler = printerHandler
    }

    /**
     * The P methods only delegate to the model with the same Context and bean; loading display and
     * error toasts come from the model's callbacks, not from here.
     */
    fun queryPrintingP(context: Context) {
        printerModel.queryPrintingM(context)
    }

    fun addPrintingP(context: Context, printerAddHttpBean: PrinterAddHttpBean) {
        printerModel.addPrintingM(context, printerAddHttpBean)
    }

    fun deletePrintingP(context: Context, deleteHttpBean: PrinterDeleteHttpBean) {
        printerModel.deletePrintingM(context, deleteHttpBean)
    }

    fun updatePrintingP(context: Context, updateHttpBean: PrinterUpdateHttpBean) {
        printerModel.updatePrintingM(context, updateHttpBean)
    }

    fun queryAllPrinterBrandP(context: Context) {
        printerModel.queryAllPrinterBrandM(context)
    }

    fun queryPrinterConfigP(context: Context){
        printerModel.queryPrinterConfigM(context)
    }

    fun addPrinterConfigP(context: Context, addPrinterConfig: AddPrinterConfig) {
        printerModel.addPrinterConfigM(context, addPrinterConfig)
    }

    fun updatePrinterConfigP(context: Context, updatePrinterConfig: UpdatePrinterConfig) {
        printerModel.updatePrinterConfigM(context, updatePrinterConfig)
    }

    fun queryBlutionPrinterP(context: Context) {
        printerModel.queryBlutionPrinterM(context)
    }
}
