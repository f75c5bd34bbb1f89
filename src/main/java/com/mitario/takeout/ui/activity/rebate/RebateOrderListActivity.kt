/*
 * Lists one day's rebate orders as a paged list. Refresh and load-more set pageIndex and call
 * loadData, which sends the day, page size, page number and shop id to
 * PresellPresenter.pageRebateOrderP. Results come back through pageRebateOrderV into setListData.
 */
package com.mitario.takeout.ui.activity.rebate

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.RebateOrderBean
import com.mitario.takeout.mvp.presell.PresellPresenter
import com.mitario.takeout.mvp.presell.PresellView
import com.mitario.takeout.ui.adapter.AdapterRebateOrderList
import com.mitario.takeout.ui.view.SpaceItemVDecoration
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.activity_rebate_order_list.*

import org.jetbrains.anko.startActivity

/**
 * @note 返利订单列表
 */
class RebateOrderListActivity:
    BaseListMvpActivity<PresellView, PresellPresenter,RebateOrderBean, BaseViewHolder>(), PresellView {

    /**
     * If the extra is absent this stays null, and both the header and the request then show the
     * text "null".
     */
    private var pageDate: String? = null

    override fun initLayoutView(): Int = R.layout.activity_rebate_order_list

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("pageDate")) {
            pageDate = intent.getStringExtra("pageDate")
        }
    }

    override fun initAdapter(): BaseQuickAdapter<RebateOrderBean, BaseViewHolder> = AdapterRebateOrderList()

    override fun getRefreshData() {
        // Going back to the first page rebuilds the list, and pageIndex must change before
        // loadData reads it.
        pageIndex =1
        loadData()
    }

    override fun getLoadMoreData() {
        // Steps to the next page before the request, so page 1 becomes page 2.
        pageIndex++
        loadData()
    }

    override fun createPresenter(): PresellPresenter {
        return PresellPresenter()
    }

    override fun initView() {
        super.initView()
        nb_product_manager.modifyTitle("收益明细")
        tv_item_account_book_time.text = pageDate.toString()
        findViewById<RecyclerView>(R.id.lv).addItemDecoration(SpaceItemVDecoration(24))
        // The adapter reports child clicks only for registered ids, so this line is what lets the
        // listener below see ll_go.
        mAdapter?.addChildClickViewIds(R.id.ll_go)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as RebateOrderBean
            when (view.id) {
                R.id.ll_go -> {
                    // These keys match what RebateDetailActivity reads, and the day is passed
                    // under "date", not "pageDate".
                    startActivity<RebateDetailActivity>(
                        "orderId" to bean.orderId,
                        "date" to pageDate,
                        "shareProfitType" to bean.shareProfitType
                    )
                }
            }
        }

        // Runs last, after the spacing and the click listener are in place.
        autoRefresh()   //刷新
    }

    fun loadData() {
        val map = hashMapOf("shareProfitTime" to pageDate.toString(),
            "pageSize" to pageSize.toString(),
            "pageCurrent" to pageIndex.toString(),
            "shopId" to ShopStorage.getShopInfo().shop_id.toString())
        presenter.pageRebateOrderP(this, map)
    }

    override fun pageRebateOrderV(mList: MutableList<RebateOrderBean>?) {
        setListData(mList)
    }

}
