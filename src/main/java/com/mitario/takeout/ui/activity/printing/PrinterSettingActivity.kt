/*
 * Shows the printer settings screen for one print mode, taken from the "printerWay" extra, where 1
 * means in-store dining and any other value means takeout. The mode must be set before initView
 * runs, because the adapter, the title and every child screen take its value there. initView wires
 * the buttons and then calls loadData, which asks the presenter for the Wi-Fi printer list and the
 * Bluetooth printer details. The presenter answers through queryPrintingV and
 * queryBlutionPrinterV. Returning from any child screen runs loadData again.
 */
package com.mitario.takeout.ui.activity.printing

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.widget.NavigationBarView

import com.mitario.takeout.R
import com.mitario.takeout.been.json.MerchantPrinterBean
import com.mitario.takeout.been.json.PrinterBean
import com.mitario.takeout.mvp.printer.PrinterPresenter
import com.mitario.takeout.mvp.printer.PrinterView
import com.mitario.takeout.ui.adapter.AdapterPrinter

import org.jetbrains.anko.startActivityForResult

/**
 * 打印机设置
 * @property mAdapter AdapterPrinter?
 * @property printerWay Int
 */
class PrinterSettingActivity : BaseMvpActivity<PrinterView, PrinterPresenter>(),
    PrinterView {

    var mAdapter: AdapterPrinter? = null
    /**
     * Stays 1 when the intent has no "printerWay" extra, and is passed on to the adapter and every
     * launched screen.
     */
    var printerWay = 1

    override fun initView() {
        //帮助
        findViewById<LinearLayout>(R.id.ll_sprinting_help).setOnClickListener {
            // Help, Bluetooth and operation screens all use request code 10000, but
            // onActivityResult ignores the code, so each return reloads the same way.
            startActivityForResult<PrintingHelpActivity>(10000)
        }

        findViewById<LinearLayout>(R.id.ll__bluetooth_printer_modify).setOnClickListener {
            startActivityForResult<BluetoothPrintingActivity>(
                10000,
                "printerWay" to printerWay
            ) //修改 蓝牙打印机
        }

        // The adapter receives printerWay once, at construction, so a later change to the field
        // does not reach it.
        mAdapter = AdapterPrinter(R.layout.adapter_printer, printerWay)

        findViewById<RecyclerView>(R.id.rvWifiPrinters).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvWifiPrinters).adapter = mAdapter

        //添加wifi打印机
        findViewById<LinearLayout>(R.id.ll_printer_add).setOnClickListener {
            startActivityForResult<PrintingAddActivity>(
                10010,
                "printerWay" to printerWay
            )
        }

        // queryBlutionPrinterV may set the takeout title again later.
        if (printerWay == 1) {
            findViewById<NavigationBarView>(R.id.nvPrinterSetting).modifyTitle("堂食打印设置")
        } else {
            findViewById<NavigationBarView>(R.id.nvPrinterSetting).modifyTitle("外卖打印设置")
        }

        findViewById<NavigationBarView>(R.id.nvPrinterSetting).setINavRightOnClick {
            startActivityForResult<PrintingOperationActivity>(
                10000,
                "printerWay" to printerWay
            )
        }

        // Runs last, so the views and adapter exist before presenter callbacks write to them.
        loadData()
    }

    override fun initIntentData(intent: Intent) {
        //打印方式:1-堂食,其余-外卖
        if (intent.hasExtra("printerWay")) {
            // The hasExtra check keeps the default of 1 when the extra is absent.
            printerWay = intent.getIntExtra("printerWay", 1)
        }
    }

    override fun createPresenter() = PrinterPresenter()

    override fun initLayoutView(): Int {
        return R.layout.activity_in_shop_print_setting
    }


    /**
     * Sends two separate presenter queries, one for the Wi-Fi list and one for the Bluetooth
     * printer details.
     */
    fun loadData() {
        //打印机列表
        presenter.queryPrintingP(this)
        //蓝牙打印机
        presenter.queryBlutionPrinterP(this)
    }

    /**
     * 打印机列表
     * @param merchantPrinterBean MerchantPrinterBean
     */
    override fun queryPrintingV(merchantPrinterBean: MerchantPrinterBean) {
        // Old rows are cleared before the response's records are set below.
        mAdapter?.data?.clear()


        // Whether a Bluetooth printer is bound comes from locally stored parameters, not from
        // merchantPrinterBean. A null or empty name counts as unbound and hides the Bluetooth
        // settings part.
        val bluetoothName = paramDao.getValue("bluetooth_name") //蓝牙名称
        if (bluetoothName.isNullOrEmpty()) { //没数据-未绑定
            findViewById<TextView>(R.id.tvBluetoothStatus).text = "添加蓝牙打印机"
            findViewById<ImageView>(R.id.ivBluetoothStatus).setImageDrawable(
                resources.getDrawable(R.drawable.icon_inshop_printer_add)
            )
            findViewById<LinearLayout>(R.id.ll_setting_part_bluetooth).visibility = View.GONE
        } else { //绑定了的
            findViewById<TextView>(R.id.tvBluetoothName).text =
                paramDao.getValue("bluetooth_name")
            findViewById<TextView>(R.id.tvBluetoothStatus).text = "更换蓝牙打印机"
            findViewById<ImageView>(R.id.ivBluetoothStatus).setImageDrawable(
                resources.getDrawable(R.drawable.icon_printer_exchange)
            )
            findViewById<LinearLayout>(R.id.ll_setting_part_bluetooth).visibility = View.VISIBLE
        }
        // Replaces the list with the records from this response.
        mAdapter?.setList(merchantPrinterBean.records)
    }

    /**
     * 蓝牙打印机
     * @param printerBean PrinterBean
     */
    override fun queryBlutionPrinterV(printerBean: PrinterBean) {
        // The field for the current mode is tested; when it is null or empty the count is blanked.
        if ((if (printerWay == 1) printerBean.arrivalCoupletNumber else printerBean.coupletNumber).isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvBluetoothNum).text = ""
        } else {
            // For example, printerWay 1 shows arrivalCoupletNumber, while printerWay 2 shows
            // coupletNumber and resets the takeout title.
            if (printerWay == 1) {
                findViewById<TextView>(R.id.tvBluetoothNum).text = printerBean.arrivalCoupletNumber
            } else {
                findViewById<TextView>(R.id.tvBluetoothNum).text = printerBean.coupletNumber
                findViewById<NavigationBarView>(R.id.nvPrinterSetting).modifyTitle("外卖打印设置")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads on every result, whatever the request or result code, including a cancelled
        // child screen.
        loadData()

        super.onActivityResult(requestCode, resultCode, data)
    }
}
