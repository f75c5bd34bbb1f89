/*
 * Holds shared helpers and the tests for the account book. loginShop logs the seeded shop in and
 * fills ShopStorage, tap lays out a RecyclerView so that a row can be clicked, and popupText reads
 * the popup on screen. The tests open the tab or a list screen, then wait with idleUntil for the
 * amounts the backend replacement computes from its seeded orders. They then follow a row through
 * next to its detail screen and check the figures there, which add up to the tab's row: for
 * example, +48.16 and +1.50 make day 0's takeaway of 49.66.
 */
package com.mitario.takeout.account

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.next
import com.mitario.takeout.open
import com.mitario.takeout.text
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.account_book.AccountBookIncomeBean
import com.mitario.takeout.ui.activity.account_detail.AccountBookTimeChoiceActivity
import com.mitario.takeout.ui.activity.account_detail.EarningDetailActivity
import com.mitario.takeout.ui.activity.account_detail.FinancialRecordListActivity
import com.mitario.takeout.ui.activity.account_detail.FinancialRuleActivity
import com.mitario.takeout.ui.activity.account_detail.ScreenResultActivity
import com.mitario.takeout.ui.activity.account_detail.ShopAccountDetailActivity
import com.mitario.takeout.ui.activity.account_detail.ShopAccountDetailListActivity
import com.mitario.takeout.ui.activity.account_detail.TackOutAccountDetailActivity
import com.mitario.takeout.ui.activity.account_detail.TackOutAccountDetailListActivity
import com.mitario.takeout.ui.activity.account_detail.TackOutAccountDetailOtherActivity
import com.mitario.takeout.ui.activity.account_detail.fragment.OrderEarningFragment
import com.mitario.takeout.ui.activity.account_detail.fragment.PostageFragment
import com.mitario.takeout.ui.activity.advance.AdvanceChangeDetailActivity
import com.mitario.takeout.ui.activity.advance.RechargeActivity
import com.mitario.takeout.ui.activity.presell.PresellOrderListActivity
import com.mitario.takeout.ui.activity.rebate.RebateDetailActivity
import com.mitario.takeout.ui.activity.rebate.RebateOrderListActivity
import com.mitario.takeout.ui.fragment.AccountBookFragment
import com.mitario.takeout.util.ShopStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

// Shared by the account tests: the logged-in shop, the screens the program starts and what they show.

/** Logs the seeded shop in and keeps its info, as the login screens do. */
internal fun loginShop() {
    // Stores "Bearer <token>" under Token, as the login screens do.
    TestBackend.login()
    // The store's shop row is turned into JSON and parsed as a ShopInfoBean, so screens that read
    // ShopStorage see the seeded shop.
    ShopStorage.loadShopInfo(JSON.parseObject(TestBackend.server.store.shop(TestBackend.SHOP_ID)!!.toJSONString(), ShopInfoBean::class.java))
}

/**
 * Dates are relative to today and in ISO year-month-day form, so day(0).substring(0, 7) gives the
 * current year and month.
 */
internal fun day(daysAgo: Long): String = LocalDate.now().minusDays(daysAgo).toString()

/** All the text a view shows, its children's included. */
internal fun View.texts(): String = when (this) {
    is TextView -> text.toString()
    is ViewGroup -> (0 until childCount).joinToString(" ") { getChildAt(it).texts() }
    else -> ""
}

/**
 * Returns the latest popup window even after it has been dismissed; callers check that it is
 * showing where that matters.
 */
internal fun popup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

/** The text of the popup on screen, "" when none is. */
internal fun popupText(): String =
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.texts() ?: ""

/** Taps the view [id] inside row [position] of the list [list]. */
internal fun RecyclerView.tap(position: Int, id: Int? = null) {
    // Scrolling first brings the row into the range that the layout below binds.
    scrollToPosition(position)
    // Measuring and laying out at a fixed 1080 by 4000 pixels binds rows; otherwise
    // findViewHolderForAdapterPosition can find nothing.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    // The failure message gives both the item count and the number of rows laid out, so a row
    // outside the laid-out range can be told apart from a missing item.
    val row = checkNotNull(findViewHolderForAdapterPosition(position)) { "no row $position of ${adapter?.itemCount} ($childCount laid out)" }.itemView
    (if (id == null) row else row.findViewById(id)).performClick()
}

/** The account book tab, its daily rows and their drill-downs, the settlement records and rules. */
@RunWith(RobolectricTestRunner::class)
class AccountBookTest : BackendTest() {

    @Before
    fun login() = loginShop()

    private fun accountBookTab(): AccountBookFragment {
        // A bare AppCompatActivity hosts the fragment, so the tab is tested without the main
        // screen.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = AccountBookFragment()
        // commitNow adds the fragment at once, so its view exists when the wait starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Waits only for the daily rows; tests wait separately for the balances.
        idleUntil { tab.adapter.data.isNotEmpty() }
        return tab
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun tabShowsBalancesAndOneRowPerDayComputedFromTheOrders() {
        val tab = accountBookTab()
        // The delivery-fee balance is waited for before the other balances are read.
        idleUntil { tab.text(R.id.tv_send_money) == "80.0" }
        assertEquals("376.75", tab.text(R.id.tvAllowWithdraw))
        assertEquals("已结算(元)：376.75", tab.text(R.id.tvSettledMoney))
        assertEquals("待结算(元)：166.99", tab.text(R.id.tvWaitMoney))
        assertEquals("(未开通)", tab.text(R.id.withdrawStatus))
        val rows: List<AccountBookIncomeBean> = tab.adapter.data
        // Rows run newest first: day 2 has no row, and day 40 is the oldest.
        assertEquals(listOf(day(0), day(1), day(3), day(40)), rows.map { it.accountDate })
        assertEquals(listOf("49.66", "27.60", "89.73"), listOf(rows[0].takeawayMoney, rows[0].lobbyMoney, rows[0].groupProfit))
        assertEquals(listOf("8.50", "110.40", "94.05", "12.00"), rows[1].run { listOf(takeawayMoney, lobbyMoney, groupProfit, rebateShopProfitPrice) })
        // Each of the four areas in row 1 opens its own list screen for that day, passed as
        // pageDate.
        val screens = listOf(R.id.ll_take_order to TackOutAccountDetailListActivity::class, R.id.ll_shop_order to ShopAccountDetailListActivity::class,
            R.id.ll_item_presell_detail to PresellOrderListActivity::class, R.id.ll_rebate_order to RebateOrderListActivity::class)
        for ((id, screen) in screens) {
            tab.requireView().findViewById<RecyclerView>(R.id.lv).tap(1, id)
            val started = shadowOf(tab.requireActivity()).nextStartedActivity
            assertEquals(screen.java.name, started.component!!.className)
            assertEquals(day(1), started.getStringExtra("pageDate"))
            // resolveActivity confirms that the started screen is declared in the manifest.
            assertNotNull(tab.requireActivity().packageManager.resolveActivity(started, 0))
        }
    }

    @Test
    fun aDayRangeChosenOnTheCalendarListsThatRangesIncome() {
        val tab = accountBookTab()
        tab.requireView().findViewById<View>(R.id.llTimeChoice).performClick()
        val calendar = tab.requireActivity().next<AccountBookTimeChoiceActivity>()
        val days = calendar.findViewById<RecyclerView>(R.id.rvCalender)
        // Finds the calendar cell whose name is today's day of the month, for example "7" on the
        // seventh.
        val today = (days.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .indexOfFirst { (it as com.mitario.takeout.been.json.account_book.AccountBookTime).name == LocalDate.now().dayOfMonth.toString() }
        // A single tap selects one day, so the result lists only today.
        days.tap(today)
        calendar.findViewById<View>(R.id.btCommon).performClick()

        val result = calendar.next<ScreenResultActivity>()
        idleUntil { result.mAdapter!!.data.isNotEmpty() }
        assertEquals(listOf(day(0)), result.mAdapter!!.data.map { it.accountDate })
        val month = day(0).substring(0, 7)
        // Sums takeaway amounts of 68, 45 and 75 on days 0, 1 and 3, keeping only the days in the
        // current month. With all three in the month this gives 188 and "188.00". Day 40 always
        // falls in an earlier month.
        val monthTakeaway = listOf(0L to 68, 1L to 45, 3L to 75).filter { day(it.first).startsWith(month) }.sumOf { it.second }
        assertEquals("%d.00".format(monthTakeaway), result.text(R.id.tvTakeawayTotal))
    }

    @Test
    fun aDaysTakeawayIncomeOpensEachOrdersBreakdownAndTheDeliveryFeeEntries() {
        val list = open<TackOutAccountDetailListActivity>("pageDate" to day(0))
        // The day's takeaway total equals rows[0].takeawayMoney on the tab.
        idleUntil { list.text(R.id.tvPracticalMoney) == "+49.66元" }
        val orders = list.supportFragmentManager.fragments.filterIsInstance<OrderEarningFragment>().single()
        // There are two entries that day: an order at +48.16 and a delivery difference at +1.50,
        // which together make 49.66.
        idleUntil { orders.adapter.data.size == 2 }

        orders.requireView().findViewById<RecyclerView>(R.id.lv).tap(0)
        val order = list.next<TackOutAccountDetailActivity>()
        idleUntil { order.text(R.id.tvOrderFinance) == "+48.16" }
        assertEquals("达达配送", order.text(R.id.tvDistributionType))
        val goods = order.findViewById<LinearLayout>(R.id.ll_order_content_more)
        // Three goods are shown at first; "view all" adds the fourth.
        assertEquals(3, goods.childCount)
        order.findViewById<View>(R.id.llViewAll).performClick()
        assertEquals(4, goods.childCount)

        orders.requireView().findViewById<RecyclerView>(R.id.lv).tap(1)
        val difference = list.next<TackOutAccountDetailOtherActivity>()
        idleUntil { difference.text(R.id.tvOrderFinance) == "+1.50元" }
        assertEquals("实际配送方式（达达配送）", difference.text(R.id.tvDistributionNameTitle))

        // Switches to the delivery-fee list, which holds three entries.
        list.findViewById<View>(R.id.ll_advance_detailed).performClick()
        val fees = list.supportFragmentManager.fragments.filterIsInstance<PostageFragment>().single()
        idleUntil { fees.adapter.data.size == 3 }
        fees.requireView().findViewById<RecyclerView>(R.id.lv).tap(0)
        val entry = list.next<AdvanceChangeDetailActivity>()
        idleUntil { entry.text(R.id.tv_change_reson) == "会员钱包支付抽佣" }
        assertEquals("- 13.50元", entry.text(R.id.tv_change_money))
    }

    @Test
    fun aRefundRowOpensTheRefundBreakdown() {
        val list = open<TackOutAccountDetailListActivity>("pageDate" to day(1))
        val orders = list.supportFragmentManager.fragments.filterIsInstance<OrderEarningFragment>().single()
        idleUntil { orders.adapter.data.size == 2 }
        // The refund row is found by its payMethod rather than by position.
        orders.requireView().findViewById<RecyclerView>(R.id.lv).tap(orders.adapter.data.indexOfFirst { it.payMethod == "订单退款" })
        val refund = list.next<TackOutAccountDetailActivity>()
        idleUntil { refund.text(R.id.tvOrderFinance) == "-30.00" }
        assertEquals("退款金额", refund.text(R.id.tvFeeType))
        assertEquals("原路退回", refund.text(R.id.tvRefundMethod))
    }

    @Test
    fun aDaysDineInOrdersOpenTheirBreakdown() {
        val list = open<ShopAccountDetailListActivity>("pageDate" to day(1))
        idleUntil { list.mAdapter!!.data.size == 1 }
        // The 120.00 dine-in order earns +110.40, which is the lobbyMoney on the tab's row for day
        // 1.
        assertEquals("120.00", list.text(R.id.tvOrderPrice))
        list.findViewById<RecyclerView>(R.id.lv).tap(0)
        val order = list.next<ShopAccountDetailActivity>()
        idleUntil { order.text(R.id.tvActualEarnings) == "+110.40" }
        assertEquals("A3", order.text(R.id.tvTableNumber))
    }

    @Test
    fun aGroupBuyOrderOpensItsEarnings() {
        val list = open<PresellOrderListActivity>("pageDate" to day(1))
        idleUntil { list.mAdapter!!.data.size == 1 }
        // The click target is ll_go inside the row, not the row itself.
        list.findViewById<RecyclerView>(R.id.lv).tap(0, R.id.ll_go)
        assertNotNull(list.packageManager.resolveActivity(shadowOf(list).peekNextStartedActivity(), 0))
        val order = list.next<EarningDetailActivity>()
        // +94.05 matches the groupProfit on the tab's row for day 1.
        idleUntil { order.text(R.id.tvOrderFinance) == "+94.05" }
        assertEquals("平台抽佣=商品总价x5%", order.text(R.id.tvSpreadCommissionIntroduce))
    }

    @Test
    fun aRebateOrderOpensItsIncome() {
        val list = open<RebateOrderListActivity>("pageDate" to day(1))
        idleUntil { list.mAdapter!!.data.size == 1 }
        list.findViewById<RecyclerView>(R.id.lv).tap(0, R.id.ll_go)
        val order = list.next<RebateDetailActivity>()
        idleUntil { order.text(R.id.tvFeeType) == "返利订单收益" }
        assertEquals("+12.00元", order.text(R.id.tvOrderFinance))
        // 100.00 minus 88.00 gives the 12.00 that the tab's row for day 1 shows as
        // rebateShopProfitPrice.
        assertEquals("100.00-88.00=¥12.00", order.text(R.id.tvEarning))
    }

    @Test
    fun settlementRecordsShowTheTotals() {
        val tab = accountBookTab()
        tab.requireView().findViewById<View>(R.id.llSettledRecord).performClick()
        assertNotNull(tab.requireActivity().packageManager.resolveActivity(shadowOf(tab.requireActivity()).peekNextStartedActivity(), 0))
        val records = tab.requireActivity().next<FinancialRecordListActivity>()
        idleUntil { records.text(R.id.tvSettledMoney) == "376.75" }
        // Cumulative income is the tab's settled plus pending amounts: 376.75 + 166.99 = 543.74.
        assertEquals("累积收益：¥543.74", records.text(R.id.tvSumFinance))
        assertEquals("可提现：¥376.75", records.text(R.id.tvPracticableMoney))
    }

    @Test
    fun withdrawalRulesShowTheLimits() {
        val rules = open<FinancialRuleActivity>()
        val content = rules.findViewById<LinearLayout>(R.id.ll_rule_content)
        // Four rule lines are expected; the first states the per-withdrawal limits.
        idleUntil { content.childCount == 4 }
        assertEquals("1.每笔提现金额不能少于10元，每笔提现最高不能超过5000元", content.getChildAt(0).texts())
    }

    @Test
    fun aBalanceBelowTheWarningAmountWarnsOnTheTab() {
        // Raising the warn amount to 100 before the tab opens puts the seeded delivery-fee
        // balance, shown as 80.0 on the tab, below it.
        server.store.find("storeAccounts", "shopId", TestBackend.SHOP_ID)!!["warnAmount"] = 100.0
        val tab = accountBookTab()
        idleUntil { popupText().contains("账户预警") }
        assertTrue(popupText().contains("您的配送费账户余额已不足100.00元"))
        // Confirming the warning leads to the recharge screen, which next checks.
        popup().contentView.findViewById<View>(R.id.btConfirm).performClick()
        tab.requireActivity().next<RechargeActivity>()
    }
}
