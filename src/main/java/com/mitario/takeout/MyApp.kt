package com.mitario.takeout

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper
import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.been.BluetoothPrintBus
import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.ext.paramDao
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$home`
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.CityBean
import com.mitario.takeout.been.json.ProvinceBean
import org.greenrobot.eventbus.EventBus
import java.nio.charset.Charset
import java.util.UUID

/**
 * The application: routes, the area tree and the Bluetooth receipt printer.
 */
class MyApp : BaseApplication() {
    /** Provinces with their cities and districts, from the flat area list (areaAll). */
    var provinceList: MutableList<ProvinceBean> = ArrayList()

    /** The connected Bluetooth printer's socket. */
    @Volatile
    var mSocket: BluetoothSocket? = null

    override fun onCreate() {
        super.onCreate()
        sApp = this
        ARouter.init(this)
        // Route discovery scans the APK's dex files, which this host has none of: the library's own
        // group (its interceptor service, looked up at the end of init) and the app's group are
        // registered here, then the library's after-init step runs again to find that service.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$home`())
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit").apply { isAccessible = true }.invoke(null)
    }

    /** Builds [provinceList]: provinces have parent_id "0", cities point at a province, districts at a city. */
    fun areaAll(list: List<AreaBean>) {
        val provinces = ArrayList<ProvinceBean>()
        val cities = HashMap<String?, CityBean>()
        list.filter { it.parent_id == "0" }.forEach {
            provinces += ProvinceBean().apply { id = it.id; area_id = it.area_id; area_name = it.area_name; parent_id = it.parent_id }
        }
        val byId = provinces.associateBy { it.area_id }
        list.forEach { area ->
            byId[area.parent_id]?.let { province ->
                val city = CityBean().apply { id = area.id; area_id = area.area_id; area_name = area.area_name; parent_id = area.parent_id }
                province.cityList.add(city)
                cities[city.area_id] = city
            }
        }
        list.forEach { area -> cities[area.parent_id]?.districtList?.add(area) }
        provinceList = provinces
    }

    /**
     * Connects to the printer [device] off the main thread (type 1), and with type 2 prints [bean] on it
     * and posts BluetoothPrintBus: "2" for an in-shop order (payStyle 1), "1" for a takeout order.
     */
    fun connectDevice(device: BluetoothDevice, type: Int, bean: BlutoothPrintBean? = null) {
        Thread {
            try {
                val socket = mSocket?.takeIf { it.isConnected && it.remoteDevice?.address == device.address }
                    ?: device.createRfcommSocketToServiceRecord(SPP_UUID).also {
                        mSocket?.let { old -> runCatching { old.close() } }
                        mSocket = it
                        it.connect()
                    }
                paramDao.setValue("bluetooth_address", device.address ?: "")
                paramDao.setValue("bluetooth_name", device.name ?: "")
                paramDao.setBooleanValue("bluetooth_connect_status", true)
                if (type == 2 && bean != null) {
                    socket.outputStream.apply {
                        write(receipt(bean))
                        flush()
                    }
                    val flag = if (bean.payStyle == 1) "2" else "1"
                    Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(BluetoothPrintBus(flag)) }
                }
            } catch (e: Exception) {
                mSocket?.let { runCatching { it.close() } }
                mSocket = null
                paramDao.setBooleanValue("bluetooth_connect_status", false)
            }
        }.start()
    }

    /** The receipt as ESC/POS bytes (GBK text). */
    private fun receipt(bean: BlutoothPrintBean): ByteArray {
        val text = StringBuilder()
        fun line(label: String, value: String?) {
            if (!value.isNullOrEmpty()) text.append(label).append(value).append('\n')
        }
        line("", bean.shopName)
        line("", bean.orderMark)
        line("订单号：", bean.orderNo)
        line("平台单号：", bean.transCode)
        line("下单时间：", bean.orderTime)
        line("桌号：", bean.tableName)
        line("餐位数：", bean.numberSeats)
        text.append("--------------------------------\n")
        bean.orderContent?.forEach { text.append("${it.name ?: ""}  x${it.num ?: ""}  ${it.price ?: ""}\n") }
        text.append("--------------------------------\n")
        line("包装费：", bean.mealFee)
        bean.fullReduction?.forEach { line("", it) }
        line("合计：", bean.totalPrice)
        line("支付方式：", bean.payTypeName ?: bean.payType)
        line("备注：", bean.orderNote)
        line("", bean.customerName)
        line("", bean.customerTel)
        line("", bean.customerAddress)
        return byteArrayOf(0x1B, 0x40) + text.toString().toByteArray(Charset.forName("GBK")) +
            byteArrayOf(0x0A, 0x0A, 0x0A, 0x1D, 0x56, 0x42, 0x00)
    }

    companion object {
        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        private lateinit var sApp: MyApp
        val instance: MyApp
            @JvmName("instanceProperty") get() = sApp

        fun getInstance(): MyApp = sApp
    }
}
