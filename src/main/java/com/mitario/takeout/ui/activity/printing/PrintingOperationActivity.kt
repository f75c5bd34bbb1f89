/*
 * Lists the merchant's network printers and the saved Bluetooth printer for one print way, which
 * is read from the intent as printerWay with a default of 1. initView builds the adapter, then
 * loadData asks the presenter for the printers, which come back through queryPrintingV, and reads
 * the Bluetooth name and address from the param store. The add and edit screens open with request
 * codes 10010 and 10011, and returning from either one reloads the data.
 */
package com.mitario.takeout.ui.activity.printing

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.mitario.takeout.R
import com.mitario.takeout.been.json.MerchantPrinterBean
import com.mitario.takeout.been.json.PrinterBean
import com.mitario.takeout.mvp.printer.PrinterPresenter
import com.mitario.takeout.mvp.printer.PrinterView
import com.mitario.takeout.ui.adapter.AdapterOperationPrinter

import kotlinx.android.synthetic.main.activity_printing_operation.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 打印机设置界面
 */
class PrintingOperationActivity : BaseMvpActivity<PrinterView, PrinterPresenter>(), PrinterView {

    private var mAdapter: AdapterOperationPrinter? = null
    /**
     * This value is passed on to every screen opened from here so they act on the same print way,
     * and only 1 picks the first title while any other value picks the second.
     */
    private var printerWay: Int? = 1
    override fun initIntentData(intent: Intent) {
        printerWay = intent.getIntExtra("printerWay", 1)
    }

    override fun createPresenter(): PrinterPresenter {
        return PrinterPresenter()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_printing_operation
    }

    override fun initView() {
        mAdapter = AdapterOperationPrinter()
        rv_wifi_printers.layoutManager = LinearLayoutManager(this)
        rv_wifi_printers.adapter = mAdapter
        nb_printing_operation.setINavRightOnClick { finish() }

        if (printerWay == 1) {
            nb_printing_operation.modifyTitle("堂食打印设置")
        } else {
            nb_printing_operation.modifyTitle("外卖打印设置")
        }

        tv_printer_name.text = getParamDao().getValue("bluetooth_name")
        ll_item_operation_printer.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this,
                BluetoothPrintingActivity::class.java,
                arrayOf("printerWay" to printerWay)
            )
        }

        ll_printer_add.setOnClickListener {
            AnkoInternals.internalStartActivityForResult(
                this,
                PrintingAddActivity::class.java,
                10010,
                arrayOf("printerWay" to printerWay)
            )
        }

        // Tapping a row opens the add screen in edit mode with the tapped PrinterBean, and the
        // cast assumes the adapter holds only PrinterBean items.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val printerItem = adapter.data[position] as PrinterBean
            AnkoInternals.internalStartActivityForResult(
                this,
                PrintingAddActivity::class.java,
                10011,
                arrayOf("printerItem" to printerItem, "printerWay" to printerWay)
            )
        }

        loadData()
    }

    /**
     * 加载数据
     *
     * @return Unit
     */
    fun loadData() {
        presenter.queryPrintingP(this)
        // The Bluetooth row shows only when an address is stored, so a saved name without an
        // address stays hidden.
        if (!getParamDao().getValue("bluetooth_address").isNullOrEmpty()) {
            tv_printer_name.text = getParamDao().getValue("bluetooth_name")
            ll_bluetooth_setting.visibility = View.VISIBLE
        } else {
            ll_bluetooth_setting.visibility = View.GONE
        }
    }

    override fun queryPrintingV(merchantPrinterBean: MerchantPrinterBean) {
        // The old rows are cleared first so a reload replaces the list instead of adding to it.
        mAdapter?.data?.clear()
        mAdapter?.setList(merchantPrinterBean.records)
        mAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10010 || requestCode == 10011) {
            // The reload runs for either code whatever the resultCode, so cancelling an add or
            // edit also fetches the list again, and runOnUiThread moves the view updates from the
            // coroutine back to the main thread.
            GlobalScope.launch {
                runOnUiThread {
                    loadData()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
