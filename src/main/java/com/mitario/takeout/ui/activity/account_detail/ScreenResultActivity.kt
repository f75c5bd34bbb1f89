/*
 * Shows account-book income records for one date range as a paged list, with takeaway and dine-in
 * totals above it. initIntentData stores the range and month from the launching intent, and
 * initView reads them for the header, so it depends on that data being set first. initView also
 * links the row buttons to per-day detail screens, then starts a refresh. The refresh and
 * load-more hooks set pageIndex and call loadData, which asks the presenter for that page of the
 * range. The presenter answers through getAccountBookInfoV, which fills the totals and passes the
 * records to the list.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.content.Intent
import android.widget.TextView
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.widget.NavigationBarView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.PageHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.AccountBook
import com.mitario.takeout.been.json.account_book.AccountBookIncomeBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.activity.presell.PresellOrderListActivity
import com.mitario.takeout.ui.activity.rebate.RebateOrderListActivity
import com.mitario.takeout.ui.adapter.AdapterAccountBookDaily
import org.jetbrains.anko.startActivity

class ScreenResultActivity : BaseListMvpActivity<AccountBookView,
        AccountBookPresenter,
        AccountBookIncomeBean,
        BaseViewHolder>(), AccountBookView {


    /**
     * Start date of the range in "yyyy-MM-dd" form, null until initIntentData sets it.
     */
    private var curStartTime: String? = null

    private var curEndTime: String? = null

    /**
     * Month number kept as text and used only to build the two total labels.
     */
    private var curMonth: String? = null

    override fun initView() {
        super.initView()
        // The right navigation button opens the time choice screen so a new range can be picked.
        findViewById<NavigationBarView>(R.id.nvScreenResultDetail).setINavRightOnClick {

            startActivity<AccountBookTimeChoiceActivity>()

        }

        // Selected range shown as year/month/day - year/month/day, taken from "yyyy-MM-dd" strings
        findViewById<TextView>(R.id.tvScreenTime).text =
            StringBuilder().append(curStartTime?.split("-")!![0]).append("年")
                .append(curStartTime?.split("-")!![1]).append("月")
                .append(curStartTime?.split("-")!![2]).append("日").append("-")
                .append(curEndTime?.split("-")!![0]).append("年")
                .append(curEndTime?.split("-")!![1]).append("月")
                .append(curEndTime?.split("-")!![2]).append("日").toString()

        // With curMonth "3" this label reads "3月外卖订单总金额".
        findViewById<TextView>(R.id.tvTakeawayTotalName).text = curMonth + "月外卖订单总金额"
        findViewById<TextView>(R.id.tvLobbyTotalName).text = curMonth + "月堂食订单总金额"

        // Only views registered here trigger the child click listener set below.
        mAdapter?.addChildClickViewIds(R.id.ll_take_order)
        mAdapter?.addChildClickViewIds(R.id.ll_shop_order)
        mAdapter?.addChildClickViewIds(R.id.ll_item_presell_detail)
        mAdapter?.addChildClickViewIds(R.id.ll_rebate_order)

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->

            val item = adapter.data[position] as AccountBookIncomeBean

            when (view.id) {

                // Each detail screen gets the row's accountDate as "pageDate", so it opens on that
                // day.
                R.id.ll_take_order -> startActivity<TackOutAccountDetailListActivity>("pageDate" to item.accountDate)

                R.id.ll_shop_order -> startActivity<ShopAccountDetailListActivity>("pageDate" to item.accountDate)

                R.id.ll_item_presell_detail -> startActivity<PresellOrderListActivity>("pageDate" to item.accountDate)

                R.id.ll_rebate_order -> startActivity<RebateOrderListActivity>("pageDate" to item.accountDate)
            }
        }

        autoRefresh()

    }


    fun loadData() {

        // Every page request carries the same start and end times, so all pages come from one
        // range.
        presenter.getAccountBookInfoP(
            this,
            PageHttpBean(
                pageIndex.toString(),
                pageSize.toString(),
                startTime = curStartTime.toString(),
                endTime = curEndTime.toString(),
            )
        )

    }

    /**
     * The extras are read only when "curEndTime" is present, otherwise all three fields stay null.
     * A missing month extra becomes "1".
     */
    override fun initIntentData(intent: Intent) {

        if (intent.hasExtra("curEndTime")) {

            curStartTime = intent.getStringExtra("curStartTime")
            curEndTime = intent.getStringExtra("curEndTime")
            curMonth = intent.getIntExtra("curMonth", 1).toString()

        }
    }

    override fun createPresenter(): AccountBookPresenter {

        return AccountBookPresenter();

    }

    override fun initAdapter(): BaseQuickAdapter<AccountBookIncomeBean, BaseViewHolder> {

        return AdapterAccountBookDaily()

    }

    override fun getRefreshData() {
            // Going back to page 1 makes the request start the list over.
            pageIndex = 1
            loadData();

        }
    override fun getLoadMoreData() {
            // Moves to the next page, and loadData fetches it with the unchanged range.
            pageIndex++
            loadData()
        }

    override fun getAccountBookInfoV(accountBook: AccountBook) {

        findViewById<TextView>(R.id.tvTakeawayTotal).text = accountBook.takeawayTotal.toString()
        findViewById<TextView>(R.id.tvLobbyTotal).text = accountBook.lobbyTotal.toString()

        accountBook.items?.records?.let {

            if (it.isNotEmpty()) {

                // Copies the response-level shopState onto each record so every row carries it.
                it.forEach { item ->

                    item.shopState = accountBook.shopState

                }
            }
        }

        // Passes the records on as they are, which is null when items or records are missing.
        setListData(accountBook.items?.records)


    }

    override fun initLayoutView(): Int {
        return R.layout.activity_screen_result
    }

}
