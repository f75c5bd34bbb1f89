/*
 * Lets the user view and change receipt-printer settings: a master switch, the print mode and the
 * auto-accept mode, plus links to bind a printer and read help. initView wires the click handlers
 * and then asks the presenter for the stored config. queryPrinterConfigV caches that config in
 * curGprs and fills in the labels. Each dialog choice writes into curGprs and calls updateConfig,
 * which sends an add or update request. Both success callbacks query again, so the screen and the
 * cache show the saved state.
 */
package com.mitario.takeout.ui.activity.printing

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.http.AddPrinterConfig
import com.torsavan.provider.been.http.UpdatePrinterConfig
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.PrintBean
import com.mitario.takeout.mvp.printer.PrinterPresenter
import com.mitario.takeout.mvp.printer.PrinterView

import kotlinx.android.synthetic.main.activity_printing_setting.*
import org.jetbrains.anko.startActivity

class PrintingSettingActivity : BaseMvpActivity<PrinterView, PrinterPresenter>(), PrinterView {

    override fun initLayoutView(): Int = R.layout.activity_printing_setting

    override fun createPresenter(): PrinterPresenter = PrinterPresenter()

    override fun initView() {
        //是否开启小票打印
        ck_printing.setOnClickListener {
            if (ck_printing.isChecked){
                ll_printing_setting.visibility=View.VISIBLE
            }else{
                ll_printing_setting.visibility=View.GONE
            }
        }
        //绑定打印机
        ll_bind_printer.setOnClickListener {
            // Passes the cached print mode, which is null until the first query returns.
            startActivity<PrintingOperationActivity>(
                "printerWay" to (curGprs?.printerWay)
            )
        }
        //打印机类型
        ll_printer_type.setOnClickListener {
            // The last argument marks the current choice; a null value becomes the text "null"
            // through toString. "0" is loop printing and "1" is synchronous printing, matching the
            // labels set in queryPrinterConfigV.
            DialogManagerUtils.instance.showPrintingSettingPop(
                this,{
                   // 循环打印
                    curGprs?.printerWay = "0"
                    updateConfig()
                },{
                    //同步打印
                    curGprs?.printerWay = "1"
                    updateConfig()
                }, "整机打印方式","循环打印","同步打印", curGprs?.printerWay.toString()
            )
        }
        //自动接单
        ll_auto_receive.setOnClickListener {
            DialogManagerUtils.instance.showPrintingSettingPop(
                this,{
                    // 打印后自动受理订单
                    curGprs?.autoOrder = "0"
                    updateConfig()
                },{
                    //仅打印，无需受理订单
                    curGprs?.autoOrder = "1"
                    updateConfig()
                }, "自动接单","打印后自动受理订单","仅打印，无需受理订单", curGprs?.autoOrder.toString()
            )
        }
        //小票打印帮助
        ll_sprinting_help.setOnClickListener {
            startActivity<PrintingHelpActivity>()
        }

        //展示灰色tip
        iv_printer_type_help.setOnClickListener {
            DialogManagerUtils.instance.showPrintingTipsPop(this){
                //点击了置灰按钮的回调
            }
        }

        //更新总状态开关
        ck_printing.setOnClickListener {
            if (ck_printing.isChecked){
                ll_printing_setting.visibility=View.VISIBLE
                updateConfig()
            }else{
                ll_printing_setting.visibility=View.GONE
            }
        }

        //蓝牙名称进入
        if (paramDao.getValue("bluetooth_name").isNullOrEmpty()){
            tv_bluetooth_name.text = "立即绑定"

        }else{
            tv_bluetooth_name.text = paramDao.getValue("bluetooth_name")

        }
        //蓝牙连接打印
        ll_sprinting_bluetooth.setOnClickListener {

        }
        // Runs after all listeners are set; the result arrives in queryPrinterConfigV.
        presenter.queryPrinterConfigP(this)
    }

    /**
     * Chooses the request by whether the cached config has an id: without one it adds a new
     * config, with one it updates that record. Only non-empty fields are copied, so a blank field
     * is left out of the request. If curGprs is still null, the id reads as null and an add
     * request with no fields is sent.
     */
    fun updateConfig() {
        if (curGprs?.id.isNullOrEmpty()){
            val bean = AddPrinterConfig()
            if (!curGprs?.printerWay.isNullOrEmpty()) bean.printerWay = curGprs?.printerWay
            if (!curGprs?.autoOrder.isNullOrEmpty()) bean.autoOrder = curGprs?.autoOrder
            presenter.addPrinterConfigP(this, bean)
        }else{
            val bean = UpdatePrinterConfig(id = curGprs?.id)
            if (!curGprs?.printerWay.isNullOrEmpty()) bean.printerWay = curGprs?.printerWay
            if (!curGprs?.autoOrder.isNullOrEmpty()) bean.autoOrder = curGprs?.autoOrder
            presenter.updatePrinterConfigP(this, bean)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initIntentData(intent: Intent) {

    }

    /**
     * Keeps the switch state and the settings panel visibility in step.
     */
    fun cbStatusController(status:Boolean){
        if (status){
            ck_printing.isChecked = true
            ll_printing_setting.visibility=View.VISIBLE
        }else{
            ck_printing.isChecked = false
            ll_printing_setting.visibility=View.GONE

        }

    }
    /**
     * The last config returned by the server. It is null until the first query succeeds, and the
     * dialogs edit it in place before saving.
     */
    private var curGprs : PrintBean ?= null
    override fun queryPrinterConfigV(printBean: PrintBean) {
        curGprs = printBean
        // Only state "1" counts as enabled; any other value, including null, hides the settings.
        // The labels default to loop printing and auto-accept unless the field is exactly "1".
        if (printBean.state == "1"){
           cbStatusController(true)
            //打印方式
            if (curGprs?.printerWay == "1"){
                printer_type_value.text = "同步打印"
            }else{
                printer_type_value.text = "循环打印"
            }
            if (curGprs?.autoOrder == "1"){
                tv_acc_type.text = "仅打印，无需受理订单"
            }else{
                tv_acc_type.text = "打印后自动受理订单"
            }
        }else{
            cbStatusController(false)
        }

    }

    /**
     * Re-queries after a save so curGprs picks up the server's copy, including the new id after an
     * add, and later edits take the update path.
     */
    override fun addPrinterConfigV() {
        presenter.queryPrinterConfigP(this)
    }

    override fun updatePrinterConfigV() {
        presenter.queryPrinterConfigP(this)
    }

}
