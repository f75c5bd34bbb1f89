/*
 * Tests the printer setup screens: adding, editing and deleting cloud printers, picking a paired
 * Bluetooth printer, the help page, and the older printing-mode and copy-count pages. setting is
 * PrinterSettingActivity opened with printerWay 1. Robolectric only records the activities it
 * starts, so each follow-up screen is built from the recorded intent and its result is fed back by
 * hand. type fills the serial number, copies and key fields and presses the common button, so each
 * call is one submit attempt. printer reads a stored row by terminalCode, and seedPrinter inserts
 * a ready-made SN9 row for the edit and delete tests.
 */
package com.mitario.takeout.dinein

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.ext.paramDao
import com.alibaba.fastjson.JSONObject
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.orders.confirmPopup
import com.mitario.takeout.orders.lastToast
import com.mitario.takeout.orders.loggedIn
import com.mitario.takeout.orders.rowWith
import com.mitario.takeout.orders.shows
import com.mitario.takeout.ui.activity.printing.BluetoothPrintingActivity
import com.mitario.takeout.ui.activity.printing.PrinterSettingActivity
import com.mitario.takeout.ui.activity.printing.PrintingAddActivity
import com.mitario.takeout.ui.activity.printing.PrintingAordActivity
import com.mitario.takeout.ui.activity.printing.PrintingHelpActivity
import com.mitario.takeout.ui.activity.printing.PrintingOperationActivity
import com.mitario.takeout.ui.activity.printing.PrintingSettingActivity
import com.mitario.takeout.been.json.PrinterBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shop's printers, from PrinterSettingActivity (Mine tab, printerWay 1 dine-in) and the old pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class PrintersTest : BackendTest() {
    /**
     * Lazy, so it is built after login() and only by the tests that use it.
     */
    private val setting by lazy { Robolectric.buildActivity(PrinterSettingActivity::class.java, Intent().putExtra("printerWay", 1)).setup().get() }

    @Before
    fun login() = loggedIn()

    /**
     * Returns null when no printer row has that terminalCode; the delete test relies on this.
     */
    private fun printer(sn: String) = server.store.rows("printers").firstOrNull { it.getString("terminalCode") == sn }

    /**
     * JSONObject(true) is fastjson's ordered form, so fields keep the insertion order. The row
     * starts at 1 copy in arrivalCoupletNumber.
     */
    private fun seedPrinter() = server.store.table("printers").add(JSONObject(true).apply {
        put("id", "P9"); put("shopId", "10001"); put("name", "飞鹅云打印"); put("brand", "1"); put("terminalCode", "SN9"); put("terminalPassword", "K9"); put("arrivalCoupletNumber", "1")
    })

    /**
     * The three fields are set before the button press, so the validation sees all of them at
     * once.
     */
    private fun type(screen: android.app.Activity, sn: String, copies: String, key: String) {
        screen.findViewById<EditText>(R.id.et_printer_sn).setText(sn)
        screen.findViewById<EditText>(R.id.et_choice_printer_v).setText(copies)
        screen.findViewById<EditText>(R.id.et_choice_printer_sn_2).setText(key)
        screen.findViewById<View>(R.id.btCommon).performClick()
    }

    @Test
    fun aCloudPrinterIsAddedWithItsChecks() {
        setting.findViewById<View>(R.id.ll_printer_add).performClick()
        val screen = Robolectric.buildActivity(PrintingAddActivity::class.java, shadowOf(setting).nextStartedActivityForResult.intent).setup().get()
        // Waits for the brand list to load its 4 entries before typing, so the form is ready.
        idleUntil { screen.findViewById<RecyclerView>(R.id.rv_add_printer).adapter!!.itemCount == 4 }
        type(screen, "SN100", "6", "K1")
        // 6 copies is rejected with the "at most 5" toast, and nothing is saved.
        assertEquals("打印张数最多设置5张", lastToast())
        type(screen, "SN100", "2", "")
        // An empty key is refused next, even with valid copies.
        assertEquals("请输入打印机识别码", lastToast())
        type(screen, "SN100", "2", "K1")
        // A valid entry still needs the confirm popup before it is saved. Copies are then stored
        // as arrivalCoupletNumber "2".
        confirmPopup()
        assertEquals("2", printer("SN100")!!.getString("arrivalCoupletNumber"))
        idleUntil { screen.isFinishing }
        // Hands the settings screen a result so it reloads its list. The list then shows the new
        // serial with "2张".
        shadowOf(setting).receiveResult(Intent(setting, PrintingAddActivity::class.java), 0, null)
        idleUntil { setting.findViewById<RecyclerView>(R.id.rvWifiPrinters).shows("SN100", "2张") }
    }

    @Test
    fun aCloudPrinterIsEditedAndDeleted() {
        seedPrinter()
        val operation = Robolectric.buildActivity(PrintingOperationActivity::class.java, Intent().putExtra("printerWay", 1)).setup().get()
        val list = operation.findViewById<RecyclerView>(R.id.rv_wifi_printers)
        idleUntil { list.shows("SN9") }
        list.rowWith("SN9")!!.performClick()
        // The edit intent is kept, so the same printer's editor can be opened a second time for
        // deletion.
        val edit = shadowOf(operation).nextStartedActivityForResult.intent
        var screen = Robolectric.buildActivity(PrintingAddActivity::class.java, edit).setup().get()
        // Waits until the editor is prefilled from the stored row before changing it.
        idleUntil { screen.findViewById<EditText>(R.id.et_printer_sn).text.toString() == "SN9" }
        type(screen, "SN9", "3", "K9")
        // The saved copies change from 1 to 3, and the editor finishes itself.
        idleUntil { printer("SN9")!!.getString("arrivalCoupletNumber") == "3" && screen.isFinishing }
        screen = Robolectric.buildActivity(PrintingAddActivity::class.java, edit).setup().get()
        screen.findViewById<View>(R.id.btDeletePrinter).performClick()
        // Deleting removes the row from the store and closes the editor.
        idleUntil { printer("SN9") == null && screen.isFinishing }
    }

    @Test
    fun aPairedBluetoothPrinterIsChosenWithItsCopies() {
        // The permission is granted before the Bluetooth screen queries bonded devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Exactly one bonded device, so the paired list must show a single entry.
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:AA:BB:CC")))
        setting.findViewById<View>(R.id.ll__bluetooth_printer_modify).performClick()
        val screen = Robolectric.buildActivity(BluetoothPrintingActivity::class.java, shadowOf(setting).nextStartedActivityForResult.intent).setup().get()
        val devices = screen.findViewById<ListView>(R.id.lv_paired_devices)
        // The copies field starts at "1" before the user edits it.
        idleUntil { devices.adapter.count == 1 && screen.findViewById<EditText>(R.id.etBluetoothCount).text.toString() == "1" }
        // Picks the only device, at position 0.
        devices.performItemClick(null, 0, 0)
        screen.findViewById<EditText>(R.id.etBluetoothCount).setText("2")
        screen.findViewById<View>(R.id.tv_bluetooth_add).performClick()
        idleUntil { server.store.find("bluetoothPrinters", "shopId", "10001")!!.getString("arrivalCoupletNumber") == "2" }
        // The copies go to the server's bluetoothPrinters row. The chosen device's address is kept
        // locally in paramDao under bluetooth_address.
        assertEquals("00:11:22:AA:BB:CC", paramDao.getValue("bluetooth_address"))
    }

    @Test
    fun theHelpOpensAndUnfolds() {
        setting.findViewById<View>(R.id.ll_sprinting_help).performClick()
        val help = Robolectric.buildActivity(PrintingHelpActivity::class.java, shadowOf(setting).nextStartedActivityForResult.intent).setup().get()
        val answer = help.findViewById<View>(R.id.tv_sprinting_help_1)
        // The initial visibility is recorded, so the check holds whether the answer starts folded
        // or unfolded.
        val shown = answer.visibility == View.VISIBLE
        help.findViewById<View>(R.id.ll_sprinting_help_1).performClick()
        assertEquals(!shown, answer.visibility == View.VISIBLE)
    }

    @Test
    fun theOldPagesSetThePrintingModeAndCopies() {
        val screen = Robolectric.buildActivity(PrintingSettingActivity::class.java).setup().get()
        val mode = screen.findViewById<TextView>(R.id.printer_type_value)
        // The old page first shows the store's current mode, 同步打印.
        idleUntil { mode.text.toString() == "同步打印" }
        screen.findViewById<View>(R.id.ll_printer_type).performClick()
        // tvTab1 picks 循环打印, which is stored as printerWay "0" in printerConfigs.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tvTab1).performClick()
        idleUntil { mode.text.toString() == "循环打印" }
        assertEquals("0", server.store.find("printerConfigs", "shopId", "10001")!!.getString("printerWay"))

        seedPrinter()
        // The page gets the printer as a PrinterBean extra. Here the copy count lives in
        // coupletNumber, not arrivalCoupletNumber.
        val item = PrinterBean().apply { id = "P9"; terminalCode = "SN9"; coupletNumber = "1" }
        val aord = Robolectric.buildActivity(PrintingAordActivity::class.java, Intent().putExtra("printerItem", item)).setup().get()
        aord.findViewById<EditText>(R.id.et_printer_num).setText("6")
        aord.findViewById<View>(R.id.FunctionalButton).performClick()
        // The old page enforces the same 5-copy cap.
        idleUntil { lastToast() == "打印张数最多设置5张" }
        aord.findViewById<EditText>(R.id.et_printer_num).setText("3")
        aord.findViewById<View>(R.id.FunctionalButton).performClick()
        // The saved count updates the stored coupletNumber field, and the page finishes.
        idleUntil { printer("SN9")!!.getString("coupletNumber") == "3" && aord.isFinishing }
    }
}
