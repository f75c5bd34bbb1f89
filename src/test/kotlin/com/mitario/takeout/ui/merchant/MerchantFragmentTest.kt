/*
 * Hosts the merchant tab fragment in a bare AppCompatActivity with the app theme, logged in as the
 * seeded shop, and checks its figures, chart, popups and navigation against the test backend. open
 * adds the fragment with commitNow, so its view exists as soon as open returns, and root reads it
 * through requireView. Figures load asynchronously, so tests wait on one field before reading the
 * others, and they trigger a reload by telling the fragment it is shown again. Started screens are
 * read from the host's shadow instead of being launched.
 */
package com.mitario.takeout.ui.merchant

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.github.mikephil.charting.charts.LineChart
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.ui.activity.merchant.CouponActivity
import com.mitario.takeout.ui.activity.merchant.CustomerMsgActivity
import com.mitario.takeout.ui.activity.merchant.FinancialOverviewActivity
import com.mitario.takeout.ui.fragment.MerchantFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The merchant tab, hosted as MainActivity hosts it, logged in against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class MerchantFragmentTest : BackendTest() {
    private lateinit var host: AppCompatActivity
    private lateinit var fragment: MerchantFragment
    private val root: View get() = fragment.requireView()

    private fun open() {
        loginShop()
        // The theme is applied to the built activity before setup, so the views created during
        // setup use the app theme.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        fragment = MerchantFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Counts the points of the chart's first line, or returns -1 while the chart has no data, so a
     * wait can tell an empty chart from a short one.
     */
    private fun chartSize(): Int = root.findViewById<LineChart>(R.id.lc_gain).data?.dataSets?.get(0)?.entryCount ?: -1

    @Test
    fun todayFiguresComeFromTheOrdersAndARefundLeavesThem() {
        open()
        root.findViewById<View>(R.id.tv_merchant_today).performClick()
        // Today's four orders are T1, T2, D1 and D2: 65 + 33 + 30 + 58 = 186.00 and 54.91 + 30.16
        // + 30.00 + 57.65 = 172.72; the rise over yesterday is (186 − 62) / 62 = 2, shown as 200.
        awaitText(root, R.id.tv_merchant_grid_value_1, "4")
        assertEquals("186.00", root.text(R.id.tv_merchant_value))
        assertEquals("172.72", root.text(R.id.tv_merchant_grid_value_2))
        assertEquals("↑200", root.text(R.id.tv_merchant_grid_value_3))   // against yesterday's 62.00

        // Editing the stored order is enough, because the reload asks the backend again; without
        // T1 the count falls to 3 and revenue to 186.00 − 65.00 = 121.00.
        order("T1")["state"] = "refunded"
        fragment.onHiddenChanged(false)   // the tab is shown again
        awaitText(root, R.id.tv_merchant_grid_value_1, "3")
        assertEquals("121.00", root.text(R.id.tv_merchant_value))
    }

    @Test
    fun chartTabsLoadTheWeekOrTheMonth() {
        open()
        TestBackend.idleUntil { chartSize() == 7 }
        val today = LocalDate.now()
        // The week runs from Monday, so today's point sits at dayOfWeek − 1 (index 2 on a
        // Wednesday) and holds today's kept 172.72.
        assertEquals(172.72f, root.findViewById<LineChart>(R.id.lc_gain).data.dataSets[0].getEntryForIndex(today.dayOfWeek.value - 1).y, 0.001f)

        TestBackend.settle() // every answer at the start asks for the week again
        root.findViewById<View>(R.id.tv_chart_3).performClick()
        // The month tab gives one point per day of the current month, so 28 to 31 points.
        TestBackend.idleUntil { chartSize() == today.lengthOfMonth() }
        root.findViewById<View>(R.id.tv_chart_1).performClick()   // switches after a second, on the main thread
        TestBackend.idleUntil { chartSize() == 7 }
    }

    @Test
    fun statusPopupClosesTheShop() {
        open()
        root.findViewById<View>(R.id.ll_merchant_title).performClick()
        val popup = shadowOf(host.application).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.tv_end).performClick()
        assertEquals("歇业中", root.text(R.id.tv_merchant_title))
        // The title changes at once, while the stored status becomes "3" only after the request
        // has been served.
        TestBackend.idleUntil { server.store.shop(TestBackend.SHOP_ID)!!.getString("status") == "3" }
    }

    @Test
    fun contactDialsTheServiceNumber() {
        // Set before open so the shop info loaded at login already carries the number.
        server.store.shop(TestBackend.SHOP_ID)!!["spread_contact_tel"] = "400-800-1234"
        open()
        root.findViewById<View>(R.id.tv_contact_customer).performClick()
        val popup = shadowOf(host.application).latestPopupWindow
        assertEquals("400-800-1234", popup.contentView.findViewById<TextView>(R.id.tv_tel).text.toString())
        popup.contentView.findViewById<View>(R.id.ll_tel).performClick()
        val dial = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel: 400-800-1234", dial.dataString)
    }

    @Test
    fun unreadBadgeAndEntries() {
        server.store.table("shopNotices").add(JSONObject().apply { put("readStatus", "0") })
        open()
        // The badge counts the added unread notice together with the unread items already in the
        // store.
        awaitText(root, R.id.tv_merchant_msg, "3")
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_merchant_msg).visibility)

        root.findViewById<View>(R.id.ll_merchant_financial_statistics).performClick()
        assertEquals(FinancialOverviewActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        root.findViewById<View>(R.id.ll_merchant_customer_evaluation).performClick()
        assertEquals(CustomerMsgActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        root.findViewById<View>(R.id.ll_merchant_coupon).performClick()
        val coupons = shadowOf(host).nextStartedActivity
        assertEquals(CouponActivity::class.java.name, coupons.component!!.className)
        // The coupon intent must also resolve through the package manager, which requires the
        // screen to be declared in the manifest.
        assertNotNull(host.packageManager.resolveActivity(coupons, 0))
    }
}
