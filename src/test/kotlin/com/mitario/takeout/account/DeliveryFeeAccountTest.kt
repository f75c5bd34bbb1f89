/*
 * Robolectric tests drive the delivery-fee account screens against the test backend: the entry
 * list and one entry's detail, the type filter, saving the warning amount, and a top-up. Each test
 * first logs the shop in. It then opens the account screen through accountScreen, which waits
 * until the 80.0 balance and the entry list have both loaded. From there it clicks through to the
 * next screens. The results are checked twice: once in the views' texts, and once in the rows the
 * backend store holds, which are read through account.
 */
package com.mitario.takeout.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.widget.NavigationBarView
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.next
import com.mitario.takeout.open
import com.mitario.takeout.text
import com.mitario.takeout.server.payStoreRecharge
import com.mitario.takeout.ui.activity.advance.AdvanceActivity
import com.mitario.takeout.ui.activity.advance.AdvanceChangeDetailActivity
import com.mitario.takeout.ui.activity.advance.AdvanceExplainActivity
import com.mitario.takeout.ui.activity.advance.RechargeActivity
import com.mitario.takeout.ui.activity.mine.PayDataActivity
import com.mitario.takeout.ui.view.MyPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The delivery-fee account (its entries, filter, warning amount) and topping it up. */
@RunWith(RobolectricTestRunner::class)
class DeliveryFeeAccountTest : BackendTest() {

    /**
     * Runs before every test, so each screen's requests are made as the logged-in shop.
     */
    @Before
    fun login() = loginShop()

    /**
     * A getter, so every read looks the shop's storeAccounts row up again and sees what the screen
     * saved since; the !! fails the test if the row is missing.
     */
    private val account get() = server.store.find("storeAccounts", "shopId", TestBackend.SHOP_ID)!!

    /**
     * Both conditions are needed: the tests below tap rows and read the balance, so they must not
     * start before the first load has filled both.
     */
    private fun accountScreen(): AdvanceActivity {
        val screen = open<AdvanceActivity>()
        idleUntil { screen.text(R.id.tv_advance_money) == "80.0" && screen.mAdapter!!.data.isNotEmpty() }
        return screen
    }

    @Test
    fun theAccountListsTheMonthsEntriesNewestFirstAndOpensOne() {
        val screen = accountScreen()
        // The expected first row has type 4002, which is the order the test checks.
        assertEquals("4002", screen.mAdapter!!.data.first().type)
        screen.findViewById<RecyclerView>(R.id.announcement_recy).tap(0, R.id.sale_go)
        val entry = screen.next<AdvanceChangeDetailActivity>()
        idleUntil { entry.text(R.id.tv_change_reson) == "会员钱包支付抽佣" }
        assertEquals("80.0元", entry.text(R.id.tv_end_advance))

        // The title bar's right-hand text opens the explanation screen.
        screen.findViewById<NavigationBarView>(R.id.nb_title).tvRight.performClick()
        val explain = screen.next<AdvanceExplainActivity>()
        // Ticking the first info box must make its longer text visible.
        explain.findViewById<View>(R.id.cb_info1).performClick()
        assertEquals(View.VISIBLE, explain.findViewById<View>(R.id.tv_more1).visibility)
    }

    @Test
    fun theTypeFilterKeepsOnlyDeductions() {
        val screen = accountScreen()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)) // the list's refresh ends 1 s after its answer
        screen.findViewById<View>(R.id.ll_style_lab).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Picker position 2 is the choice whose label the assertion below expects.
        dialog.findViewById<MyPickerView>(R.id.pickersss).setPosition(2)
        dialog.findViewById<View>(R.id.btConfirm).performClick()
        assertEquals("扣除款项", screen.text(R.id.tv_all_style))
        // The set comparison holds only when the reloaded list is non-empty and every row has
        // symbol 2; an empty list gives an empty set and keeps waiting.
        idleUntil { screen.mAdapter!!.data.map { it.symbol }.toSet() == setOf(2) }
    }

    @Test
    fun theWarningAmountIsSavedWhenTheKeyboardCloses() {
        val screen = accountScreen()
        val content = screen.findViewById<View>(android.R.id.content)
        val root = content.rootView
        val height = root.height
        // Fakes the soft keyboard: the root view is laid out 2000 px taller while "open" and back
        // at its measured height when "closed". Then a global-layout pass is dispatched so the
        // screen's layout listener sees the change.
        fun keyboard(open: Boolean) {
            root.layout(0, 0, root.width, if (open) height + 2000 else height)
            content.viewTreeObserver.dispatchOnGlobalLayout()
        }
        keyboard(open = true)
        screen.findViewById<EditText>(R.id.tv_warnMoney).setText("100")
        keyboard(open = false)
        // The save is triggered by the keyboard closing, so the test polls the backend row rather
        // than the screen.
        idleUntil { account.getDoubleValue("warnAmount") == 100.0 }
    }

    @Test
    fun aTopUpCountsOnlyOnceThePaymentArrives() {
        val screen = accountScreen()
        screen.findViewById<View>(R.id.tv_add_money).performClick()
        val recharge = screen.next<RechargeActivity>()
        idleUntil { recharge.text(R.id.tv_first_money) == "80.0" }
        // A lone "." is not a number, so the end total stays at the 80.0 balance.
        recharge.findViewById<EditText>(R.id.et_money).setText(".")
        assertEquals("80.0", recharge.text(R.id.tv_end_money))
        recharge.findViewById<EditText>(R.id.et_money).setText("50")
        // 80.0 balance + 50 top-up = 130, shown with two decimals.
        assertEquals("130.00", recharge.text(R.id.tv_end_money))
        recharge.findViewById<View>(R.id.btCommon).performClick()

        val pay = recharge.next<PayDataActivity>()
        // Paying needs both the QR bitmap and the order id the pay screen received.
        idleUntil { pay.bitmap != null && pay.orderId != null }
        pay.findViewById<View>(R.id.btCommon).performClick()
        // The first check comes before the backend has the payment, so it fails and the amount
        // stays at 80.0.
        idleUntil { popupText().contains("抱歉，支付失败！") }
        assertEquals(80.0, account.getDoubleValue("amount"), 0.0)

        // Records a 50 payment for this order in the store, so the second check succeeds and the
        // amount becomes 80 + 50 = 130.
        server.store.payStoreRecharge(pay.orderId!!, "50")
        pay.findViewById<View>(R.id.btCommon).performClick()
        idleUntil { popupText().contains("恭喜您已支付成功！") }
        assertEquals(130.0, account.getDoubleValue("amount"), 0.0)
        // The top-up must also leave a storeLogs row of type 4001 that points at this order id.
        assertTrue(server.store.rows("storeLogs").any { it.getString("type") == "4001" && it.getString("objectId") == pay.orderId })
    }
}
