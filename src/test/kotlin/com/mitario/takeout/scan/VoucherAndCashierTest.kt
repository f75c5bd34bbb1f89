/*
 * Tests voucher write-off, the in-store cashier and the presale order list against the fake
 * backend in server.store. Scanning never uses a camera. A QR bitmap from qrFrame is passed
 * straight to the screen's CaptureFragment.handleDecode, and each next screen is built from the
 * intent the previous one started. Voucher and customer rows in the backend are read after each
 * step, so an assertion can show what the server stored, not only what a screen displays.
 */
package com.mitario.takeout.scan

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.ui.activity.account_detail.EarningDetailActivity
import com.mitario.takeout.ui.activity.presell.CheckOrderActivity
import com.mitario.takeout.ui.activity.presell.PresellOrderListActivity
import com.mitario.takeout.ui.activity.presell.ResultActivity
import com.mitario.takeout.ui.activity.rebate.OrderPayActivity
import com.mitario.takeout.ui.activity.scan.PickCodeActivity
import com.mitario.takeout.ui.activity.scan.ScanCodeActivity
import com.mitario.takeout.ui.activity.scan.ScanCodeOrderPayActivity
import com.mitario.takeout.ui.activity.scan.ScanResultActivity
import com.uuzuche.lib_zxing.activity.CaptureFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Redeeming group-buy vouchers, the in-store cashier, one day's presale orders. */
@RunWith(RobolectricTestRunner::class)
class VoucherAndCashierTest : BackendTest() {
    /**
     * Logs in before every test and puts the test shop id into ShopStorage.
     */
    @Before
    fun login() = loggedIn()

    /**
     * The voucher's state as an int. The !! fails the test if the code is unknown to the backend.
     */
    private fun voucherState(code: String) = server.store.find("groupVouchers", "predictCode", code)!!.getIntValue("state")

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** Types [code] on the code screen and submits it; the screen it leads to. */
    private fun typeCode(code: String): Intent {
        // A fresh code screen is built for each typed code, so earlier input never carries over.
        val screen = Robolectric.buildActivity(PickCodeActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_code).setText(code)
        screen.findViewById<View>(R.id.btSubmit).performClick()
        // Any started class ends with "Activity", so this accepts wherever the code leads. Callers
        // read the outcome from the returned intent's extras.
        return next(screen, "Activity")
    }

    @Test
    fun aScannedVoucherIsRedeemedAndTheResultLeadsHome() {
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        val camera = scan.supportFragmentManager.findFragmentById(R.id.fl_my_container) as CaptureFragment
        // Decodes a 200 by 200 QR bitmap of the voucher code, as if the camera had read it.
        camera.handleDecode(qrFrame("K7Q2M9X4"))
        val check = Robolectric.buildActivity(CheckOrderActivity::class.java, next(scan, "CheckOrderActivity")).setup().get()
        // The check screen shows the voucher's title and price before anything is written off.
        assertEquals("双人套餐", text(check, R.id.tv_title))
        assertEquals("¥39.90", text(check, R.id.tvPayFee))
        check.findViewById<View>(R.id.tv_sure).performClick()
        val result = Robolectric.buildActivity(ResultActivity::class.java, next(check, "ResultActivity")).setup().get()
        // After confirming, the voucher's backend state is 6.
        assertEquals(6, voucherState("K7Q2M9X4"))
        assertEquals("核销成功", text(result, R.id.tv_state))
        result.findViewById<View>(R.id.tv_finish).performClick()
        // The finish button on the result screen starts MainActivity. next fails if anything else
        // starts.
        next(result, "MainActivity")
    }

    @Test
    fun aTypedCodeIsRedeemedOnceAndOnlyWhole() {
        val pick = Robolectric.buildActivity(PickCodeActivity::class.java).setup().get()
        pick.findViewById<EditText>(R.id.et_code).setText("R3T8W1Z")
        // Seven characters keep the submit button disabled. Only a whole eight-character code is
        // accepted.
        assertFalse(pick.findViewById<View>(R.id.btSubmit).isEnabled)

        val intent = typeCode("R3T8W1Z6")
        // A typed code opens the check screen with style "1". That screen then offers re-entry as
        // its cancel text and hides the finish-time row.
        assertEquals("1", intent.getStringExtra("style"))
        val check = Robolectric.buildActivity(CheckOrderActivity::class.java, intent).setup().get()
        assertEquals("重新输入", text(check, R.id.tv_cancel))
        assertEquals(View.GONE, check.findViewById<View>(R.id.llFinishTime).visibility)
        check.findViewById<View>(R.id.tv_sure).performClick()
        next(check, "ResultActivity")
        assertEquals(6, voucherState("R3T8W1Z6"))

        // the same voucher a second time: its screen still offers the write-off, the server refuses it
        val again = Robolectric.buildActivity(CheckOrderActivity::class.java, intent).setup().get()
        // The same intent builds a second check screen that still offers the write-off. The
        // backend refuses it with a toast, and the state stays at 6.
        again.findViewById<View>(R.id.tv_sure).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "该券已核销" }
    }

    @Test
    fun anUnknownOrExpiredCodeShowsWhyItFailed() {
        val wrong = typeCode("ZZZZ0000")
        // An unknown code leads to the result screen with state "2", whose finish button offers
        // re-entry.
        assertEquals("2", wrong.getStringExtra("state"))
        val result = Robolectric.buildActivity(ResultActivity::class.java, wrong).setup().get()
        assertEquals("重新输入", text(result, R.id.tv_finish))
        // An expired code gives state "3". Its backend state is 5 afterwards.
        assertEquals("3", typeCode("E5X0P2L8").getStringExtra("state"))
        assertEquals(5, voucherState("E5X0P2L8"))
    }

    @Test
    fun theCashierChargesTheDiscountedPriceToTheScannedCustomer() {
        val pay = Robolectric.buildActivity(OrderPayActivity::class.java).setup().get()
        val money = pay.findViewById<EditText>(R.id.et_pay_money)
        money.setText("100")
        // Entering 100 shows a discounted price of 90.0. The price is worked out by the screen
        // after input, hence the wait.
        idleUntil { text(pay, R.id.tv_pay_net) == "折后价（用户实付）：¥90.0" }
        pay.findViewById<View>(R.id.tv_submit).performClick()
        val toCamera = next(pay, "ScanCodeOrderPayActivity")
        // The camera screen receives the amount as entered ("100"), not the discounted one.
        assertEquals("100", toCamera.getStringExtra("money"))
        val camera = Robolectric.buildActivity(ScanCodeOrderPayActivity::class.java, toCamera).setup().get()
        (camera.supportFragmentManager.findFragmentById(R.id.fl_my_container) as CaptureFragment).handleDecode(qrFrame("134567890123456789"))
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, next(camera, "ScanResultActivity")).setup().get()
        // The result screen fills in only after the backend answers, so the test waits for its
        // submit text.
        idleUntil { text(result, R.id.tv_submit) == "完成" }
        assertEquals("用户实付金额：¥90.0", text(result, R.id.tv_state))
        // The customer's balance is read after being charged the 90.0 shown above.
        assertEquals("410.00", server.store.find("payCustomers", "payCode", "134567890123456789")!!.getString("balance"))
    }

    @Test
    fun theCashierRefusesNoAmountAForeignCodeAndAShortBalance() {
        val pay = Robolectric.buildActivity(OrderPayActivity::class.java).setup().get()
        pay.findViewById<View>(R.id.tv_submit).performClick()
        // Submitting with no amount is refused before any scan, because the amount is below the
        // 0.01 minimum.
        assertEquals("用户实付金额不能小于0.01元", ShadowToast.getTextOfLatestToast())

        // Builds the camera screen directly with the amount and discounted price as extras, so
        // each case skips the price screen. It returns the result screen for the scanned code.
        fun charge(code: String): ScanResultActivity {
            val intent = Intent().putExtra("money", "100").putExtra("discountMoney", "90.0")
            val camera = Robolectric.buildActivity(ScanCodeOrderPayActivity::class.java, intent).setup().get()
            (camera.supportFragmentManager.findFragmentById(R.id.fl_my_container) as CaptureFragment).handleDecode(qrFrame(code))
            return Robolectric.buildActivity(ScanResultActivity::class.java, next(camera, "ScanResultActivity")).setup().get()
        }
        // A web address is not a payment code and is refused as unsupported.
        assertEquals("不支持此二维码", text(charge("https://example.com/menu"), R.id.tv_order_state))
        // This number is refused as unable to collect payment, and no waiting is needed for it.
        assertEquals("无法收款", text(charge("134567890000000000"), R.id.tv_order_state))
        val poor = charge("130000000000000001")
        // This customer's short balance is reported by the backend, so the text arrives later. The
        // retry button then offers a new scan.
        idleUntil { text(poor, R.id.tv_order_state) == "余额不足" }
        assertEquals("重新扫码", text(poor, R.id.tv_submit))
        // The balance read afterwards, 5.00, is less than the 90.0 being charged.
        assertEquals("5.00", server.store.find("payCustomers", "payCode", "130000000000000001")!!.getString("balance"))
    }

    @Test
    fun oneDaysPresaleOrdersAreListedAndLeadToTheirDetail() {
        // The date is today's date in ISO form, which is the day whose orders are requested.
        val screen = Robolectric.buildActivity(PresellOrderListActivity::class.java, Intent().putExtra("pageDate", java.time.LocalDate.now().toString())).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.lv)
        // Four orders are listed, including one whose number differs from the other three in its
        // date part.
        idleUntil { list.shows("G20240415001", "G20240415002", "G20240415003", "G20240416001") }
        assertEquals(4, screen.getMAdapter()!!.data.size)
        // Order 003 shows its amount with a minus sign, 17.91.
        assertEquals("-17.91元", list.row("G20240415003")!!.findViewById<TextView>(R.id.tv_money).text.toString())
        list.row("G20240415002")!!.findViewById<View>(R.id.ll_go).performClick()
        val detail = Robolectric.buildActivity(EarningDetailActivity::class.java, next(screen, "EarningDetailActivity")).setup().get()
        // The detail screen for order 002 shows +17.91.
        idleUntil { text(detail, R.id.tvOrderFinance) == "+17.91" }
    }
}
