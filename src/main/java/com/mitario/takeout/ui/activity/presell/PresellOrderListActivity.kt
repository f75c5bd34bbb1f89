/*
 * Lists presell orders for one day with refresh and paging built on BaseListMvpActivity. The day
 * comes from the pageDate extra. getRefreshData and getLoadMoreData set pageIndex and call
 * loadData, which sends the date in seconds, the page size and the page number to
 * queryGroupByAppP. The reply arrives in queryGroupByAppV and goes to setListData. Tapping an
 * item's ll_go view opens that order's earning detail.
 */
package com.mitario.takeout.ui.activity.presell

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.PresellListBean
import com.mitario.takeout.mvp.presell.PresellPresenter
import com.mitario.takeout.mvp.presell.PresellView
import com.mitario.takeout.ui.activity.account_detail.EarningDetailActivity
import com.mitario.takeout.ui.adapter.AdapterPresellOrderList
import com.mitario.takeout.ui.view.SpaceItemVDecoration

import org.jetbrains.anko.internals.AnkoInternals

class PresellOrderListActivity :
    BaseListMvpActivity<PresellView, PresellPresenter, PresellListBean, BaseViewHolder>(),
    PresellView {

    private var pageDate: String? = null

    override fun initView() {
        super.initView()
        // Adds a SpaceItemVDecoration of 24 between rows of the list.
        findViewById<RecyclerView>(R.id.lv).addItemDecoration(SpaceItemVDecoration(24))
        mAdapter?.addChildClickViewIds(R.id.ll_go)
        // The position i indexes the adapter's current data, so the bean is the tapped row.
        // Refunds are never flagged from this list.
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            val bean: PresellListBean = adapter.data[i] as PresellListBean
            when (view.id) {
                R.id.ll_go -> {
                    AnkoInternals.internalStartActivity(
                        this,
                        EarningDetailActivity::class.java,
                        arrayOf("orderId" to "${bean.orderId}", "isRefund" to false)
                    )
                }
            }
        }
        autoRefresh()
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("pageDate")) {
            pageDate = intent.getStringExtra("pageDate")
        }
    }

    override fun initAdapter(): BaseQuickAdapter<PresellListBean, BaseViewHolder>? {
        return AdapterPresellOrderList()
    }

    override fun getRefreshData() {
        // Resets to the first page so queryGroupByAppV knows to replace the old rows.
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        // The index is advanced before the request, so the response is read as the next page.
        pageIndex++
        loadData()
    }

    override fun createPresenter(): PresellPresenter {
        return PresellPresenter()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_presell_order_list
    }


    fun loadData() {
        val map = HashMap<String, String>()
        // pageDate is parsed with the yyyy-MM-dd pattern into milliseconds, then divided by 1000
        // so the server receives seconds.
        map["currentDate"] = "${TimeManagerUtil.stringToLong(pageDate?:"0","yyyy-MM-dd") / 1000}"
        map["pageSize"] = "$pageSize"
        map["pageCurrent"] = "$pageIndex"
        presenter.queryGroupByAppP(this, map)
    }

    override fun queryGroupByAppV(mList: MutableList<PresellListBean>?) {
        // Old rows are cleared here only when page 1 returns at least one item. A null or empty
        // first page is passed on without clearing; setListData replaces the rows with it.
        if (pageIndex == 1 && null != mList && mList.size > 0) {
            if (mAdapter?.data != null && mAdapter?.data!!.size > 0) {
                mAdapter?.data?.clear()
            }
        }
        setListData(mList)
    }

}
