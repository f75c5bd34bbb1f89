/*
 * Lets the user choose a paired Bluetooth printer, set how many copies to print, and connect to
 * it. initView wires the device list and buttons, draws the saved-printer header with refreshUI,
 * and asks the presenter for the current printer settings, which come back through
 * queryBlutionPrinterV. Saving takes the entered count to the presenter and stores the chosen
 * device's address and name in paramDao. It then starts a connection through MyApp and polls
 * MyApp.instance.mSocket with refreshBluetoothStatus until it connects or the tries run out. The
 * header and status labels are drawn again from the stored values and the socket state.
 */
package com.mitario.takeout.ui.activity.printing

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.BluetoothUtil
import client.xiudian_overseas.base.util.LoadingDialogUtils
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.been.http.PrinterUpdateHttpBean
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.been.json.PrinterBean
import com.mitario.takeout.mvp.printer.PrinterPresenter
import com.mitario.takeout.mvp.printer.PrinterView

/**
 * 蓝牙打印机
 */
class BluetoothPrintingActivity : BaseMvpActivity<PrinterView, PrinterPresenter>(), PrinterView {

    override fun createPresenter(): PrinterPresenter = PrinterPresenter()
    override fun initLayoutView(): Int = R.layout.activity_blutooth_printing

    override fun initView() {
        // The adapter reads mSelectedPosition to tick one row, so the click listener below only
        // has to update that field and call notifyDataSetChanged.
        mAdapter = DeviceListAdapter(this)

        findViewById<ListView>(R.id.lv_paired_devices).adapter = mAdapter

        findViewById<ListView>(R.id.lv_paired_devices).onItemClickListener = object :
            AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                mSelectedPosition = position
                // The address is kept so that fillAdapter can select the same device again after
                // the list is reloaded.
                address = mAdapter.getItem(position)?.address ?: ""
                mAdapter.notifyDataSetChanged()
            }
        }

        fillAdapter()

        findViewById<TextView>(R.id.tv_bluetooth_set).setOnClickListener {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }


        findViewById<TextView>(R.id.tv_bluetooth_add).setOnClickListener {

            // The count must not be blank and must parse as an integer of at most 5. toIntOrNull
            // gives null for text such as "abc", and null != false is true, so that text gets the
            // "at most 5" toast as well.
            if (findViewById<EditText>(R.id.etBluetoothCount).text.toString().trim().isEmpty()) {
                showToast("请输入打印联数")
            } else if (findViewById<EditText>(R.id.etBluetoothCount).text.toString()
                    .trim().toIntOrNull()?.let { it > 5 } != false
            ) {
                showToast("打印张数最多设置5张")
            } else {

                // The id comes from the last printer settings loaded by queryBlutionPrinterV.
                val bean: PrinterUpdateHttpBean = PrinterUpdateHttpBean(printerBean?.id)
                // printerWay 1 stores the count in the arrival field and any other value stores it
                // in the general field, matching the field queryBlutionPrinterV reads back.
                if (printerWay == 1) {

                    bean.arrivalCoupletNumber =
                        findViewById<EditText>(R.id.etBluetoothCount).text.toString().trim()
                } else {
                    bean.coupletNumber =
                        findViewById<EditText>(R.id.etBluetoothCount).text.toString().trim()
                }
                // The count update and the connection attempt start on the same click. refreshUI
                // closes the screen after a successful connection only if addPrintingV has already
                // set updateStatus to true.
                presenter.updatePrintingP(this@BluetoothPrintingActivity, bean)
                linkDevice()
            }


        }

        findViewById<TextView>(R.id.tv_device_status).setOnClickListener {
            // Acts only when the status label shows the reconnect text, which refreshUI sets when
            // there is no socket or it is not connected.
            if (findViewById<TextView>(R.id.tv_device_status).text.toString() == "重新链接") {
                val devices = BluetoothUtil.getPairedDevices()
                for (device in devices) {
                    // Reconnects to the paired device whose address matches the one saved by
                    // linkDevice, without needing a row to be selected.
                    if (device.address == paramDao.getValue("bluetooth_address")) {
                        if (BluetoothUtil.isBluetoothOn()) {
                            MyApp.instance.connectDevice(device, 1)
                            LoadingDialogUtils.getInstance().showLoading(this)
                            refreshBluetoothStatus(3)
                        } else {
                            ToastUtil.Toast_ShortUtil(this@BluetoothPrintingActivity, "请打开蓝牙")
                        }
                    }
                }
            }
        }

        refreshUI()
        presenter.queryBlutionPrinterP(this)

    }

    lateinit var mAdapter: DeviceListAdapter
    private var printerBean: PrinterBean? = null

    //打印方式（1：到店）
    var printerWay: Int = 1
    /**
     * Address of the row the user tapped, or null before any tap.
     */
    var address: String? = null


    override fun addPrintingV(flag: Boolean) {
        // Read by refreshUI: when true, a successful connection shows a toast and closes the
        // activity.
        updateStatus = flag
    }

    override fun queryBlutionPrinterV(value: PrinterBean) {
        this.printerBean = value
        // Fills the count box only when the matching field is non-empty, so an empty value leaves
        // whatever the box already holds.
        if (printerWay == 1) {
            if (!value.arrivalCoupletNumber.isNullOrEmpty()) {
                findViewById<EditText>(R.id.etBluetoothCount).setText(this.printerBean?.arrivalCoupletNumber)
            }
        } else {
            if (!value.coupletNumber.isNullOrEmpty()) {
                findViewById<EditText>(R.id.etBluetoothCount).setText(this.printerBean?.coupletNumber)
            }
        }
    }

    override fun initIntentData(intent: Intent) {
        // Without the extra, printerWay stays at its default of 1.
        if (intent.hasExtra("printerWay")) {
            printerWay = intent.getIntExtra("printerWay", 1)
        }
    }


    /**
     * -1 means no row is selected; linkDevice then stores nothing and only warns if no device was
     * saved before.
     */
    var mSelectedPosition = -1
    private fun fillAdapter() {
        val printerDevices: List<BluetoothDevice?> = BluetoothUtil.getPairedDevices()
        // indexOfFirst gives -1 when the tapped address is null or no longer paired, which clears
        // the selection.
        mSelectedPosition = printerDevices.indexOfFirst { it != null && it.address == address }
        mAdapter.clear()
        mAdapter.addAll(printerDevices)
        refreshButtonText(printerDevices)
    }

    private fun refreshButtonText(printerDevices: List<BluetoothDevice?>) {

        if (printerDevices.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_bluetooth_set).text = "配对更多设备"
        } else {
            findViewById<TextView>(R.id.tv_bluetooth_set).text = "还未配对打印机，去设置"
        }

    }

    private fun linkDevice() {
        if (mSelectedPosition >= 0) {
            val device = mAdapter.getItem(mSelectedPosition)
            device?.run {

                // The saved address and name are what refreshUI shows and what the reconnect
                // button looks up later.
                paramDao.setValue("bluetooth_address", device.address ?: "")
                paramDao.setValue("bluetooth_name", device.name ?: "")
            }
            if (BluetoothUtil.isBluetoothOn()) {
                MyApp.instance.connectDevice(device!!, 1)
                LoadingDialogUtils.getInstance().showLoading(this)
                refreshBluetoothStatus(3)
            } else {
                ToastUtil.Toast_ShortUtil(this@BluetoothPrintingActivity, "请打开蓝牙")
            }
        } else {
            val value = paramDao.getValue("bluetooth_address")
            // The warning is skipped if a device address is already saved or printer settings have
            // been loaded.
            if (value.isNullOrEmpty() && null == printerBean) {
                Toast.makeText(this, "还未选择打印设备", Toast.LENGTH_SHORT).show()
            }
        }

    }

    // 每 3 秒检查一次连接状态，最多检查 conCount 次
    fun refreshBluetoothStatus(conCount: Int) {
        // Each call uses one try and waits 3 s before checking again. Starting from 3: the calls
        // go 3→2, 2→1, 1→0 at 3 s, 6 s and 9 s, and at 9 s the 0→-1 step ends the loop, about 9 s
        // in all. A connected socket calls with 0, which goes straight to -1 and ends the loop at
        // the next check.
        val conCount = conCount - 1
        if (conCount < 0) {
            // Ending the loop always hides the loading dialog and redraws the status, whether or
            // not the connection worked.
            LoadingDialogUtils.getInstance().dismissLoading()
            refreshUI()
            return
        } else {
            Handler().postDelayed({
                if (MyApp.instance.mSocket != null) {
                    if (MyApp.instance.mSocket?.isConnected == true) {
                        refreshBluetoothStatus(0)
                    } else {
                        refreshBluetoothStatus(conCount)
                    }
                } else {
                    refreshBluetoothStatus(conCount)
                }
            }, 3000)

        }
    }

    var updateStatus: Boolean? = false

    @SuppressLint("SetTextI18n")
    fun refreshUI() {
        // No saved name counts as no printer: the address and status labels are hidden.
        if (paramDao.getValue("bluetooth_name").isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_device_name).text = "暂未连接打印机"
            findViewById<TextView>(R.id.tv_device_address).visibility = View.GONE
            findViewById<TextView>(R.id.tv_device_status).visibility = View.GONE
        } else {

            findViewById<TextView>(R.id.tv_device_name).text =
                paramDao.getValue("bluetooth_name")

            findViewById<TextView>(R.id.tv_device_address).text =
                paramDao.getValue("bluetooth_address")

            findViewById<TextView>(R.id.tv_device_address).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_device_status).visibility = View.VISIBLE


            if (MyApp.instance.mSocket != null) {
                // mSocket is known to be non-null here, so != false is the same as a connected
                // socket.
                if (MyApp.instance.mSocket?.isConnected != false) {
                    paramDao.setBooleanValue("bluetooth_connect_status", true)
                    findViewById<TextView>(R.id.tv_device_status).text = "链接成功"
                    if (updateStatus==true){
                        showToast("链接成功")
                        finish()
                    }
                } else {
                    findViewById<TextView>(R.id.tv_device_status).text = "重新链接"
                    showToast("链接失败")
                }
            } else {
                findViewById<TextView>(R.id.tv_device_status).text = "重新链接"
                showToast("链接失败")
            }
        }

    }


    override fun onStart() {
        super.onStart()
        // The list is rebuilt each time the screen starts, so devices paired in the system
        // Bluetooth settings show up on return, and the tapped address is selected again.
        fillAdapter()
    }


    inner class DeviceListAdapter(context: Context?) : ArrayAdapter<BluetoothDevice?>(context!!, 0) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val device = getItem(position)

            var contentView = convertView
            // A recycled row view is reused, so the name and checkbox are set on every call.
            if (null == contentView) {
                contentView = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_bluetooth_device, parent, false)
            }

            val deviceNameTextView: TextView = contentView!!.findViewById(R.id.tv_name)
            val checkBox: CheckBox = contentView.findViewById(R.id.cb_device)

            deviceNameTextView.text = device!!.name

            // Only the row at mSelectedPosition is ticked. Any other position, and -1, leaves the
            // box unticked.
            checkBox.isChecked = position == mSelectedPosition
            return contentView
        }
    }

}
