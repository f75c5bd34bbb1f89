/*
 * Walks the merchant finance menu into each statistics screen and checks the figures that the
 * backend computes from the seeded orders. Each test logs in, builds the menu screen and opens
 * entries with follow, which clicks one and builds the started screen from its intent. The takeout
 * and in-shop variants are both reached from the same menu instance. Answers arrive
 * asynchronously, so each check first waits on one field with awaitText or TestBackend.idleUntil
 * and then reads the other fields directly.
 */
package com.mitario.takeout.ui.merchant

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.ui.activity.merchant.AccountDetailsActivity
import com.mitario.takeout.ui.activity.merchant.FinancialOverviewActivity
import com.mitario.takeout.ui.activity.merchant.TakeOutFinacialActivity
import com.mitario.takeout.util.datepicker.PickerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Finance statistics, opened from the finance menu as the merchant tab opens it; the
 * seeded orders give today's takeout T1 (65.00, keeps 54.91) and T2 (33.00, keeps 30.16), a
 * refunded T3 (31.00), and today's in-shop D1 (30.00 cash) and D2 (58.00, keeps 57.65).
 */
@RunWith(RobolectricTestRunner::class)
class FinanceStatisticsTest : BackendTest() {
    private lateinit var menu: Activity

    @Before
    fun openMenu() {
        loginShop()
        menu = Robolectric.buildActivity(FinancialOverviewActivity::class.java).setup().get()
    }

    private fun Activity.selectTab(id: Int, index: Int) = findViewById<TabLayout>(id).getTabAt(index)!!.select()

    /** Opens the date picker of [label] and confirms the earliest year it offers (about a year ago). */
    private fun Activity.pickYearAgo(label: Int) {
        findViewById<View>(label).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val year = dialog.findViewById<PickerView>(R.id.dpv_year)
        val t = SystemClock.uptimeMillis()
        // One drag of 10,000 pixels downward, far past the length of the wheel, so it comes to
        // rest on its first entry.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 10_000f, MotionEvent.ACTION_UP to 10_000f)) {
            year.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 0f, y, 0))
        }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun revenueOfTodayAndTheWeekThenInShop() {
        val takeout = menu.follow(R.id.ll_revenue_statistics)
        // Three orders are counted because refunded T3 is included, while the paid figures use
        // only T1 and T2: 65.00 + 33.00 = 98.00 paid, 54.91 + 30.16 = 85.07 kept, and T3's 31.00
        // is shown as the refund.
        takeout.awaitText(R.id.tv_order_total_num, "3单")
        assertEquals("2", takeout.text(R.id.tv_result_order_num))
        assertEquals("98.00", takeout.text(R.id.tv_result_order_amount))
        assertEquals("85.07元", takeout.text(R.id.tv_top_income_value))
        assertEquals("31.00元", takeout.text(R.id.tv_reback_value))
        takeout.findViewById<View>(R.id.tv_day_severn).performClick()
        takeout.awaitText(R.id.tv_order_total_num, "6单")
        assertEquals("55.00", takeout.text(R.id.tv_need_back_value))

        val inShop = menu.follow(R.id.ll_in_shop_revenue_statistics)
        // In-shop counts D1 and D2; cash D1 keeps its full 30.00, so 30.00 + 57.65 = 87.65, and
        // this variant hides the second revenue row.
        inShop.awaitText(R.id.tv_order_total_num, "2单")
        assertEquals("87.65元", inShop.text(R.id.tv_top_income_value))
        assertEquals(View.GONE, inShop.findViewById<View>(R.id.ll_order_revenue_2).visibility)
    }

    @Test
    fun productsRankedByCountOrAmount() {
        val takeout = menu.follow(R.id.ll_product_statistics) as TakeOutFinacialActivity
        fun names() = takeout.mAdapter!!.data.map { it.goods_name }
        TestBackend.idleUntil { names().size == 3 }
        // Tab 0 ranks by count and tab 1 by amount, where 宫保鸡丁 leads with 56.00; the in-shop list
        // is compared as a set, so its order is not checked.
        assertEquals(listOf("米饭", "宫保鸡丁", "鱼香肉丝"), names())
        takeout.selectTab(R.id.tb_take_out_financial, 1)
        TestBackend.idleUntil { names().first() == "宫保鸡丁" }
        assertEquals(listOf("宫保鸡丁", "鱼香肉丝", "米饭"), names())
        assertEquals("56.00", takeout.mAdapter!!.data[0].goods_sale_money)

        val inShop = menu.follow(R.id.ll_in_shop_product_statistics) as TakeOutFinacialActivity
        TestBackend.idleUntil { inShop.mAdapter!!.data.size == 3 }
        assertEquals(setOf("宫保鸡丁", "米饭", "酸菜鱼"), inShop.mAdapter!!.data.map { it.goods_name }.toSet())
    }

    @Test
    fun incomeAndExpenseThenInShop() {
        val takeout = menu.follow(R.id.ll_account_statistics)
        // 129.00 covers every takeout order including refunded T3 (65.00 + 33.00 + 31.00), while
        // online payment is the 98.00 of T1 and T2 and the shop's share is their 85.07.
        takeout.awaitText(R.id.total_order_price, "129.00元")
        assertEquals("85.07", takeout.text(R.id.total_shop_finance))
        assertEquals("98.00元", takeout.text(R.id.order_pay_online))
        assertEquals("0.59元", takeout.text(R.id.plat_fee))

        val inShop = menu.follow(R.id.ll_in_shop_account_statistics)
        inShop.awaitText(R.id.total_order_price, "88.00元")
        assertEquals("87.65", inShop.text(R.id.total_shop_finance))
        assertEquals(View.GONE, inShop.findViewById<View>(R.id.ll_shop_refund).visibility)
    }

    @Test
    fun dateRangesTheScreensRefuse() {
        val screen = menu.follow(R.id.ll_account_statistics)
        screen.awaitText(R.id.total_order_price, "129.00元")
        // Both labels start on the same date, which is why the end label can later be compared
        // with this value.
        val start = screen.text(R.id.tv_revenue_time_star)

        // A year-ago start breaks the 30-day rule. A year-ago end is then refused because it falls
        // before the unchanged start, not because of the window, as the second toast shows.
        screen.pickYearAgo(R.id.tv_revenue_time_star)
        assertEquals("仅支持查询近30天内数据", ShadowToast.getTextOfLatestToast())
        assertEquals(start, screen.text(R.id.tv_revenue_time_star))

        screen.pickYearAgo(R.id.tv_revenue_time_end)
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast())
        assertEquals(start, screen.text(R.id.tv_revenue_time_end))
    }

    @Test
    fun accountEntriesAndOneEntry() {
        val takeout = menu.follow(R.id.ll_account_details) as AccountDetailsActivity
        takeout.awaitText(R.id.shop_finance, "应得收入：￥85.07")
        assertEquals("实收总计：￥98.00", takeout.text(R.id.total_price))
        // Entries are listed newest order first, T2 before T1, so row 0 opens T2's entry: 30.16
        // kept of the 33.00 paid.
        assertEquals(listOf("2024T2", "2024T1"), takeout.mAdapter!!.data.map { it.order_number })

        takeout.row(0).performClick()
        val entry = takeout.started()
        assertEquals("¥30.16", entry.text(R.id.tv_account_detail_value))
        assertEquals("¥33.00", entry.text(R.id.tv_account_detail_pay_amount_value))

        val inShop = menu.follow(R.id.ll_in_shop_account_details)
        inShop.awaitText(R.id.total_price, "实收总计：￥88.00")
    }

    @Test
    fun deliveryFeesByPeriodAndOrderState() {
        val screen = menu.follow(R.id.ll_distribution_statistics)
        // The period starts on yesterday, whose only delivery went through Meituan, so the Dada
        // fee reads 0.00 until tab 1 widens the range to the week.
        screen.awaitText(R.id.tv_dada_value, "0.00")   // yesterday: one Meituan delivery
        screen.selectTab(R.id.tb_distribution_time, 1)
        screen.awaitText(R.id.tv_dada_value, "4.50")

        screen.findViewById<View>(R.id.tvRight).performClick()
        // The right-hand title button opens a filter popup, and picking this status entry reloads
        // the fee for that order state only.
        org.robolectric.Shadows.shadowOf(screen.application).latestPopupWindow.contentView.findViewById<View>(R.id.tv_order_status_3).performClick()
        screen.awaitText(R.id.tv_dada_value, "0.00")   // no cancelled or refunded Dada order in the week
    }
}
