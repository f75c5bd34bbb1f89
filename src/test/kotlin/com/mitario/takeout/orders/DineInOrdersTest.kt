/*
 * Tests the dine-in orders through the in-shop tab, its search screen and the table filter screen.
 * They run against the test backend after `loggedIn()` has run in `@Before`. Each test builds a
 * screen and waits with `idleUntil` for backend rows to appear in its `RecyclerView`. It then
 * clicks buttons inside those rows and confirms popups, and checks the result in the `scanOrders`
 * rows of the backend store. The first test also registers on `EventBus`, so the tab's
 * unhandled-order count reaches `badge`.
 */
package com.mitario.takeout.orders

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.been.OrderUndealBus
import com.mitario.takeout.ui.activity.order.OrderShopSearchActivity
import com.mitario.takeout.ui.activity.order.ScreenOrderActivity
import com.mitario.takeout.ui.fragment.OrderShopListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Dine-in (scan-to-order) orders, from the in-shop tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class DineInOrdersTest : BackendTest() {
    @Before
    fun login() = loggedIn()

    /**
     * Reads `orderStatus` from the `scanOrders` row whose `orderId` is `id`. `order()` uses
     * `first`, so an unknown id fails with an exception rather than returning null.
     */
    private fun status(id: String) = order("scanOrders", "orderId", id).getString("orderStatus")

    /**
     * Holds the last `inShopNum` posted on the bus and stays null until an event arrives; it is
     * only updated while the test is registered.
     */
    var badge: String? = null

    /**
     * `EventBus` delivers `OrderUndealBus` events here only between the register and unregister
     * calls of the first test.
     */
    @Subscribe
    fun onUndeal(bus: OrderUndealBus) {
        badge = bus.inShopNum
    }

    /** The paid order [number] shows as 已完成, without its checkout button [checkout]. */
    private fun assertPaid(list: RecyclerView, number: String, checkout: Int) {
        // `rowWith` only searches laid-out children, so the tall `h4000dp` config keeps every row
        // attached; a missing row fails on `!!`.
        assertEquals("已完成", list.rowWith(number)!!.findViewById<TextView>(R.id.tv_order_state).text.toString())
        assertEquals(View.GONE, list.rowWith(number)!!.findViewById<View>(checkout).visibility)
    }

    @Test
    fun anOrderPaidInTheShopIsCheckedOutFromTheTab() {
        // Registering happens before the tab is hosted, so a count posted during the first load is
        // not lost.
        EventBus.getDefault().register(this)
        val tab = hosted(OrderShopListFragment())
        val list = tab.requireView().findViewById<RecyclerView>(R.id.lv)
        // The badge and the tab's own counter must both read 2 before anything is paid.
        idleUntil { list.shows("D20240001", "D20240002") && badge == "2" }
        assertEquals("2", tab.requireView().findViewById<TextView>(R.id.tv_wait_pay_order_msg).text.toString())
        // Checking out `D20240001` from its row changes `S1` in the backend to `"1"`, and the
        // badge drops from 2 to 1.
        clickInRow(list, "D20240001", R.id.ll_call)
        confirmPopup()
        idleUntil { status("S1") == "1" && badge == "1" }
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun anOrderIsFoundByNumberPrintedAndCheckedOut() {
        val tab = hosted(OrderShopListFragment())
        tab.requireView().findViewById<View>(R.id.iv_order_search).performClick()
        // `nextStartedActivity` takes the intent the search icon fired, and `resolveActivity`
        // proves the manifest declares its target. The same intent then builds the screen, so its
        // extras reach it.
        val started = shadowOf(tab.requireActivity()).nextStartedActivity
        assertNotNull(tab.requireActivity().packageManager.resolveActivity(started, 0))
        val screen = Robolectric.buildActivity(OrderShopSearchActivity::class.java, started).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.lv)
        // Only the text is set and no button is pressed. The partial number matches both
        // `D20240002` and `D20240003`.
        screen.findViewById<EditText>(R.id.et_order_search).setText("D2024000")
        idleUntil { list.shows("D20240002", "D20240003") }
        assertPaid(list, "D20240003", R.id.tv_order_end)
        screen.findViewById<EditText>(R.id.et_order_search).setText("D20240002")
        // The full number narrows the results, so the row of `D20240003` leaves the list.
        idleUntil { list.rowWith("D20240003") == null }
        clickInRow(list, "D20240002", R.id.tv_order_printer)
        // Printing adds a `printJobs` row for `S2` with `orderType` `"2"`.
        idleUntil { server.store.rows("printJobs").any { it.getString("orderId") == "S2" && it.getString("orderType") == "2" } }
        list.rowWith("D20240002")!!.findViewById<View>(R.id.tv_order_end).performClick()
        confirmPopup()
        idleUntil { status("S2") == "1" }
    }

    @Test
    fun ordersAreFilteredByTableAndAFilterNeedsACondition() {
        // The `table_num` extra `A2` alone selects the orders of that table.
        val screen = Robolectric.buildActivity(ScreenOrderActivity::class.java, Intent().putExtra("table_num", "A2")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.lv)
        idleUntil { list.shows("D20240001", "D20240004") }
        // The adapter holds exactly two orders, so no other order of the table is loaded off
        // screen.
        assertEquals(2, screen.getMAdapter()!!.data.size)
        assertPaid(list, "D20240004", R.id.tv_order_finish)
        assertEquals("待支付", list.rowWith("D20240001")!!.findViewById<TextView>(R.id.tv_order_state).text.toString())
        // With the seat number cleared, the filter button is disabled.
        screen.findViewById<EditText>(R.id.et_seat_num).setText("")
        assertFalse(screen.findViewById<View>(R.id.btn_right).isEnabled)
    }
}
