/*
 * Tests the orders of the takeout platforms through their tab and `OrderOtherSearchActivity`. Each
 * test logs in through `@Before` and opens the search screen with a tab state and a number key,
 * using `search`. It acts on buttons inside a row, fills dialogs or popups, and waits until the
 * matching `thirdOrders` row in the backend store reaches an expected `status`. Some tests edit
 * store rows directly, such as `meituanAuth.isBind` or an order's `status`. This changes what the
 * next load returns.
 */
package com.mitario.takeout.orders

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.ui.activity.order.OrderOtherSearchActivity
import com.mitario.takeout.ui.fragment.OrderTakeOtherListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Orders of the takeout platforms, from the platform tab and its search screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class PlatformOrdersTest : BackendTest() {
    @Before
    fun login() = loggedIn()

    /**
     * Compares `id.toString()` with each row's `id`, then reads `status` as an int.
     */
    private fun status(id: Int) = order("thirdOrders", "id", id).getIntValue("status")

    /** The search screen of the tab's [state], showing the orders whose number holds [key]. */
    private fun search(state: String, key: String, intent: Intent = Intent().putExtra("state", state)): Pair<OrderOtherSearchActivity, RecyclerView> {
        // The default intent carries only `state`. A test can instead pass the intent the tab
        // actually started, so the screen is built exactly as the tab launches it.
        val screen = Robolectric.buildActivity(OrderOtherSearchActivity::class.java, intent).setup().get()
        // Setting the text alone runs the search; the list is returned too, so callers can wait on
        // its rows.
        screen.findViewById<EditText>(R.id.et_order_search).setText(key)
        return screen to screen.findViewById(R.id.lv)
    }

    @Test
    fun theTabListsOrdersOnlyOnceThePlatformIsAuthorized() {
        var tab = hosted(OrderTakeOtherListFragment())
        // Waiting for `isGettingData` to turn false ensures the zero-size check runs after loading
        // ends, not before the data arrives.
        idleUntil { tab.requireView().findViewById<TextView>(R.id.empty_text).text == "未授权第三方平台，暂无数据" && !tab.isGettingData }
        assertEquals(0, tab.mAdapter!!.data.size)

        // The bind flag is changed in the store, and a new fragment is hosted so its list loads
        // from scratch against the changed store.
        server.store.find("meituanAuth", "shop_id", "10001")!!["isBind"] = true
        tab = hosted(OrderTakeOtherListFragment())
        val list = tab.requireView().findViewById<RecyclerView>(R.id.announcement_recy)
        // Both orders are listed, and the counter `tv_merchant_msg_1` reads 2.
        idleUntil { list.shows("880001", "880002") && tab.requireView().findViewById<TextView>(R.id.tv_merchant_msg_1).text.toString() == "2" }
    }

    @Test
    fun aPlatformOrderIsFoundAndAcceptedAScheduledOneAfterConfirming() {
        val tab = hosted(OrderTakeOtherListFragment())
        tab.requireView().findViewById<View>(R.id.iv_order_search).performClick()
        val started = shadowOf(tab.requireActivity()).nextStartedActivity
        assertNotNull(tab.requireActivity().packageManager.resolveActivity(started, 0))
        // The key `88000` is a prefix of both order numbers in state `"1"`.
        val (_, list) = search("1", "88000", started)
        idleUntil { list.shows("880001", "880002") }
        // Accepting `880001` (id 501) moves it straight to status 2.
        clickInRow(list, "880001", R.id.tv_order_complete)
        idleUntil { status(501) == 2 }
        clickInRow(list, "880002", R.id.tv_order_complete)
        // Right after the click, the scheduled order 502 still has status 1. Only confirming the
        // popup moves it to 2.
        assertEquals(1, status(502))
        confirmPopup()
        idleUntil { status(502) == 2 }
    }

    @Test
    fun cancellingNeedsAPlatformReasonAndAText() {
        val (screen, list) = search("1", "880001")
        // The cancel dialog opens in a fragment tagged `reson`, spelled as the screen spells it.
        clickInRow(list, "880001", R.id.tv_order_number)
        idleUntil { screen.supportFragmentManager.findFragmentByTag("reson") != null }
        val dialog = (screen.supportFragmentManager.findFragmentByTag("reson") as DialogFragment).requireView()
        // The checks run in order: the empty text gives the first toast, and after text is entered
        // the missing reason gives the second.
        dialog.findViewById<View>(R.id.btConfirm).performClick()
        assertEquals("退款原因不能为空！", lastToast())
        dialog.findViewById<EditText>(R.id.et_title).setText("店里停电")
        dialog.findViewById<View>(R.id.btConfirm).performClick()
        assertEquals("退款原因请选择！", lastToast())
        val reasons = dialog.findViewById<RecyclerView>(R.id.rv_data)
        idleUntil { reasons.rowWith("无法配送") != null }
        // Choosing the reason `无法配送` makes the cancel of order 501 reach status 11, with
        // `cancel_code` `1003`.
        reasons.rowWith("无法配送")!!.performClick()
        dialog.findViewById<View>(R.id.btConfirm).performClick()
        idleUntil { status(501) == 11 }
        assertEquals("1003", order("thirdOrders", "id", 501).getString("cancel_code"))
    }

    @Test
    fun aRefundRequestIsRefusedWithTextOrAgreed() {
        val (screen, list) = search("4", "880005")
        // Refusing the refund opens a dialog tagged `refused`, and its text is stored as
        // `refund_desc`.
        clickInRow(list, "880005", R.id.tv_board_close)
        idleUntil { screen.supportFragmentManager.findFragmentByTag("refused") != null }
        val dialog = (screen.supportFragmentManager.findFragmentByTag("refused") as DialogFragment).requireView()
        dialog.findViewById<EditText>(R.id.et_title).setText("餐已送出")
        dialog.findViewById<View>(R.id.btConfirm).performClick()
        // the server changes the order before the app has its answer; the answer refreshes the list, which no longer holds it
        idleUntil { status(505) == 2 && screen.getMAdapter()!!.data.isEmpty() }
        assertEquals("餐已送出", order("thirdOrders", "id", 505).getString("refund_desc"))

        // Status 4 is put back directly in the store, and searching again reloads the order so the
        // agree path can be tried.
        order("thirdOrders", "id", 505)["status"] = 4
        screen.findViewById<EditText>(R.id.et_order_search).setText("88000")
        idleUntil { screen.getMAdapter()!!.data.any { it.id == 505 } }
        clickInRow(list, "880005", R.id.tv_order_receive)
        // Before agreeing, the popup shows the delivery fee the shop must pay.
        assertTrue(popupText().contains("商家需赔付配送费￥5.00"))
        confirmPopup()
        idleUntil { status(505) == 12 }
    }

    @Test
    fun deliveryIsCalledAgainSwitchedToTheShopAndConfirmed() {
        val (_, list) = search("2", "88000")
        // Calling delivery again for `880006` clears the `exception` of order 506 to 0.
        clickInRow(list, "880006", R.id.tv_order_take_other)
        idleUntil { order("thirdOrders", "id", 506).getIntValue("exception") == 0 }
        // Switching to shop delivery needs a confirmation. Order 503 then has status 3 and
        // `distribution_type` 2.
        clickInRow(list, "880003", R.id.tv_self_deliver_order)
        confirmPopup()
        idleUntil { status(503) == 3 }
        assertEquals(2, order("thirdOrders", "id", 503).getIntValue("distribution_type"))

        // The delivering orders are searched under state `"3"`, and marking arrival moves order
        // 504 to status 10.
        val (_, delivering) = search("3", "880004")
        clickInRow(delivering, "880004", R.id.tv_delivery_arrival)
        idleUntil { status(504) == 10 }
    }
}
