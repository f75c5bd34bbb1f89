/*
 * Exercises the takeout order tab by clicking row buttons, then polling with idleUntil until the
 * fake backend's takeawayOrders rows and the tab's views show the expected outcome. The fragment,
 * its RecyclerView and the server's order rows are shared across every step of a test, so each
 * wait has to finish before the next click. openTab must run before any check on list or on the
 * tab. Screens the tab starts are read from the activity's next started intent and then built with
 * that same intent, so they receive the extras the tab set.
 */
package com.mitario.takeout.orders

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.ext.paramDao
import com.mitario.takeout.BackendTest
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.ui.activity.order.OrderCompleteActivity
import com.mitario.takeout.ui.activity.order.OrderSearchActivity
import com.mitario.takeout.ui.activity.order.PartialRefundActivity
import com.mitario.takeout.ui.activity.order.SelectRejectReasonActivity
import com.mitario.takeout.ui.fragment.OrderTakeListFragment
import com.zyyoona7.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.charset.Charset

/** The shop's own takeout orders, from the takeout tab as MainActivity hosts it and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class TakeoutOrdersTest : BackendTest() {
    private lateinit var tab: OrderTakeListFragment
    /**
     * A getter, so each use looks the list up again in the fragment's current view instead of
     * holding on to an earlier one.
     */
    private val list get() = tab.requireView().findViewById<RecyclerView>(R.id.lv)

    @Before
    fun login() = loggedIn()

    /**
     * Reads the row straight from the fake server's store, so assertions see what the request
     * saved, not what the tab shows.
     */
    private fun state(id: String) = order("takeawayOrders", "orderId", id).getString("state")

    /** The tab, with the abnormal order dealt with unless [abnormal] (an abnormal order opens the abnormal tab with a prompt). */
    private fun openTab(abnormal: Boolean = false, tabId: Int? = null) {
        if (!abnormal) order("takeawayOrders", "orderId", "T6")["state"] = "4"
        tab = hosted(OrderTakeListFragment())
        // Waits for the load to finish and for at least one row to be drawn, because the default
        // tab is expected to hold orders.
        idleUntil { !tab.isGettingData && list.childCount > 0 }
        if (tabId != null) {
            tab.requireView().findViewById<View>(tabId).performClick()
            // After a tab switch only the load is awaited, because a sub-tab may show no rows at
            // all.
            idleUntil { !tab.isGettingData }
        }
    }

    @Test
    fun newOrdersAreCountedAndAcceptingMovesOneToDelivery() {
        openTab()
        assertTrue(list.shows("202405010001", "202405090001"))
        // The badge should count the two new orders listed just above.
        idleUntil { tab.requireView().findViewById<TextView>(R.id.tv_merchant_msg_1).text.toString() == "2" }
        clickInRow(list, "202405010001", R.id.btn_accept)
        // Waits for both the saved state and the row's removal, because the list reloads only
        // after the server answers.
        idleUntil { state("T1") == "2" && list.rowWith("202405010001") == null }
        assertEquals("受理成功", lastToast())
    }

    @Test
    fun cancellingRefundsTheOrderAndAnOwingAccountBlocksIt() {
        openTab(tabId = R.id.ll_choice_text_2)
        clickInRow(list, "202405030001", R.id.btv_cancel_order)
        // The cancel takes no confirmation here; the stored state turning to 5 shows the request
        // reached the server.
        idleUntil { state("T3") == "5" }
        // The refunded money is stored as a string with two decimals.
        assertEquals("58.00", order("takeawayOrders", "orderId", "T3").getString("partialRefundMoney"))

        // shop_pattern 1: the balance (20) must cover the order (30) before refusing it
        idleUntil { lastToast() == "撤销成功" && !tab.isGettingData }
        // Goes back to the first sub-tab, where the new order T9 has a refuse button.
        tab.requireView().findViewById<View>(R.id.ll_choice_text_1).performClick()
        // lastClickTime is zeroed before each repeated row click in these tests, so that click is
        // handled instead of being dropped as coming too soon after the last one.
        tab.lastClickTime = 0
        clickInRow(list, "202405090001", R.id.btn_refuse)
        // The shortfall in the message is 30 − 20 = 10.00, and T9 keeps state 1 because no refund
        // was sent.
        idleUntil { popupText().contains("账户余额已欠费10.00元，无法操作退款") }
        assertEquals("1", state("T9"))

        // A balance of 100 covers the order of 30, so the second try shows the plain confirmation
        // instead of the debt warning.
        order("shopAccounts", "shopId", "10001")["balance"] = "100"
        tab.lastClickTime = 0
        clickInRow(list, "202405090001", R.id.btn_refuse)
        idleUntil { popupText().contains("确认") && !popupText().contains("欠费") }
        confirmPopup()
        idleUntil { state("T9") == "5" }
    }

    @Test
    fun partialRefundIsCheckedAgainstWhatIsLeft() {
        openTab(tabId = R.id.ll_choice_text_2)
        clickInRow(list, "202405020001", R.id.btn_partial)
        // nextStartedActivity also takes the intent off the queue, so it can be read only once.
        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(PartialRefundActivity::class.java.name, intent.component!!.className)
        assertEquals("T2", intent.getStringExtra("orderId"))

        // Building the refund screen from the captured intent gives it orderId T2, as the tab set
        // it.
        val screen = Robolectric.buildActivity(PartialRefundActivity::class.java, intent).setup().get()
        val amount = screen.findViewById<EditText>(R.id.et_partial_refund_value)
        // Picks the second preset reason; its text is what the saved partialRefund entry carries
        // below.
        screen.findViewById<View>(R.id.reson_2).performClick()
        // A lone decimal point is not an amount, so the screen stays open.
        amount.setText(".")
        screen.findViewById<View>(R.id.but_sure).performClick()
        assertFalse(screen.isFinishing)
        // An amount of 58 is refused, and the toast names 58.0 as the limit.
        amount.setText("58")
        screen.findViewById<View>(R.id.but_sure).performClick()
        assertEquals("退款金额不能大于58.0元", lastToast())

        // 8.5 passes: the screen closes after the request, and the amount is stored as it was
        // typed.
        amount.setText("8.5")
        screen.findViewById<View>(R.id.but_sure).performClick()
        idleUntil { screen.isFinishing }
        val refunded = order("takeawayOrders", "orderId", "T2")
        assertEquals("8.5", refunded.getString("partialRefundMoney"))
        assertEquals("顾客要求退部分商品", refunded.getJSONArray("partialRefund").getJSONObject(0).getString("reason"))
    }

    @Test
    fun aRefundRequestIsRejectedWithTheChosenReason() {
        openTab(tabId = R.id.ll_choice_text_4)
        clickInRow(list, "202405050001", R.id.btn_left)
        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals("T5", intent.getStringExtra("orderId"))

        val screen = Robolectric.buildActivity(SelectRejectReasonActivity::class.java, intent).setup().get()
        val reasons = screen.findViewById<RecyclerView>(R.id.rv_reject_reason)
        // The reasons come from a request, so the test waits until all four rows are drawn.
        idleUntil { reasons.childCount == 4 }
        reasons.rowWith("餐已开始制作")!!.performClick()
        screen.findViewById<View>(R.id.bt_commit).performClick()
        idleUntil { screen.isFinishing }
        assertEquals("2", state("T5"))
    }

    @Test
    fun printingSendsACloudJobAndTheReceiptToThePairedPrinter() {
        // The receipt needs three things set before the tab opens: BLUETOOTH_CONNECT granted, a
        // bonded device, and that device's address saved under bluetooth_address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:AA:BB:CC")))
        paramDao.setValue("bluetooth_address", "00:11:22:AA:BB:CC")
        openTab()
        clickInRow(list, "202405010001", R.id.btn_right)
        // Waits for two outputs: the cloud job stored for T1 and the app's Bluetooth socket being
        // open.
        idleUntil { server.store.rows("printJobs").any { it.getString("orderId") == "T1" } && MyApp.instance.mSocket != null }
        val sink = shadowOf(MyApp.instance.mSocket).outputStreamSink
        idleUntil { sink.available() > 0 }
        // Reads every byte written so far and decodes the bytes as GBK, so the Chinese dish and
        // shop names can be matched.
        val receipt = String(ByteArray(sink.available()).also { sink.read(it) }, Charset.forName("GBK"))
        assertTrue(receipt, receipt.contains("宫保鸡丁饭") && receipt.contains("米多外卖小厨"))
    }

    @Test
    fun deliveryIsSwitchedCalledAndConfirmed() {
        openTab(tabId = R.id.ll_choice_text_2)
        clickInRow(list, "202405030001", R.id.btn_pick_up_the_shop) // rider's phone
        // The call button asks first, and the dial intent appears only after the confirmation.
        confirmPopup()
        val dial = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13700000001", dial.dataString)

        clickInRow(list, "202405030001", R.id.tv_shop_own_distribution)
        confirmPopup()
        // Each delivery switch asks for confirmation before the order's distributionType changes
        // on the server.
        idleUntil { order("takeawayOrders", "orderId", "T3").getString("distributionType") == "2" }

        tab.lastClickTime = 0
        clickInRow(list, "202405020001", R.id.tv_add_distribution_price)
        confirmPopup()
        idleUntil { order("takeawayOrders", "orderId", "T2").getString("distributionType") == "1" }

        // The footer button, once confirmed, moves T3 on to state 4.
        clickInRow(list, "202405030001", R.id.apv_footer_aap)
        confirmPopup()
        idleUntil { state("T3") == "4" }
    }

    @Test
    fun abnormalOrdersOpenTheirTabAndAreSentOnInOneBatch() {
        openTab(abnormal = true)
        // With the abnormal order left in place, opening the tab raises this prompt by itself,
        // quoting the delivery-fee balance.
        idleUntil { popupText().contains("您的配送费账户可用余额为80.00元，是否将可处理的异常订单发往第三方") }
        confirmPopup()
        idleUntil { state("T6") == "2" }
        // Sending the order on also sets its distributionType to 1.
        assertEquals("1", order("takeawayOrders", "orderId", "T6").getString("distributionType"))
    }

    @Test
    fun searchFindsAnOrderByNumberAndAnEmptyKeyClearsTheList() {
        // The search is limited to orders in states 1 and 2, passed as one comma-separated extra.
        val screen = Robolectric.buildActivity(OrderSearchActivity::class.java, Intent().putExtra("state", "1,2")).setup().get()
        val key = screen.findViewById<EditText>(R.id.et_order_search)
        key.setText("2024050")
        // A shared prefix of the order numbers matches four orders.
        idleUntil { screen.getMAdapter()!!.data.size == 4 }
        key.setText("2024059") // each answer shows in place of the last: a number that matches nothing shows no rows
        idleUntil { screen.getMAdapter()!!.data.isEmpty() }
        key.setText("202405020001")
        idleUntil { screen.getMAdapter()!!.data.size == 1 }
        assertEquals("202405020001", screen.getMAdapter()!!.data[0].orderNumber)
        // An empty key clears the list at once, so the check needs no wait.
        key.setText("")
        assertEquals(0, screen.getMAdapter()!!.data.size)
    }

    @Test
    fun completedOrdersAreBrowsedByMonth() {
        val screen = Robolectric.buildActivity(OrderCompleteActivity::class.java).setup().get()
        // On opening, the completed list holds exactly T7 and T8.
        idleUntil { screen.getMAdapter()!!.data.map { it.orderId }.toSet() == setOf("T7", "T8") }
        // The right icon opens the year-month picker, which the screen keeps as ymDIalog.
        screen.findViewById<View>(R.id.ivRight).performClick()
        idleUntil { screen.ymDIalog != null }
        val picker = screen.ymDIalog!!.contentView
        picker.findViewById<WheelView<String>>(R.id.year).selectedItemPosition = 4 // 2024
        picker.findViewById<WheelView<String>>(R.id.mouth).selectedItemPosition = 3 // 04
        picker.findViewById<View>(R.id.btConfirm).performClick()
        // The filter is kept as year-month text, and neither completed order falls in that month.
        idleUntil { screen.searchTime == "2024-04" && screen.getMAdapter()!!.data.isEmpty() }

        // the tab's own month filter
        openTab()
        // The tab opens its picker as a dialog, so the test reaches it through ShadowDialog.
        tab.requireView().findViewById<View>(R.id.iv_time_choice).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<WheelView<String>>(R.id.year).selectedItemPosition = 4
        dialog.findViewById<WheelView<String>>(R.id.mouth).selectedItemPosition = 3
        dialog.findViewById<View>(R.id.btConfirm).performClick()
        idleUntil { tab.searchTime == "2024-04" && tab.adapter.data.isEmpty() }
        tab.requireView().findViewById<View>(R.id.iv_time_choice).performClick()
        // tv_all drops the month filter, and the tab's two new orders come back.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_all).performClick()
        idleUntil { tab.adapter.data.size == 2 }
    }
}
