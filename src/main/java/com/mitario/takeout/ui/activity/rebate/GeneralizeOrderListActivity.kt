/*
 * Shows a paged list of rebate orders for one day, taken from the "pageDate" extra. Each row has a
 * tap target that opens PullDetailActivity for that order. initView ends with autoRefresh, which
 * starts the base list's refresh path into getRefreshData. Refresh resets pageIndex to 1 and
 * load-more increments it, and both rebuild the request parameters in loadData from pageDate,
 * pageSize and pageIndex.
 */
package com.mitario.takeout.ui.activity.rebate

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.RebateOrderBean
import com.mitario.takeout.mvp.presell.PresellPresenter
import com.mitario.takeout.mvp.presell.PresellView
import com.mitario.takeout.ui.adapter.AdapterRebateOrderList
import com.mitario.takeout.ui.view.SpaceItemVDecoration

import kotlinx.android.synthetic.main.activity_rebate_order_list.*

import org.jetbrains.anko.startActivity

class GeneralizeOrderListActivity : BaseListMvpActivity<PresellView, PresellPresenter, RebateOrderBean, BaseViewHolder>(), PresellView {

    /**
     * Day of the listed orders in yyyy-MM-dd form. It stays null when the extra is absent, which
     * leaves the date label empty and makes loadData parse "0".
     */
    private var pageDate: String? = null


    override fun initView() {
        super.initView()
        nb_product_manager.modifyTitle("收益明细")
        tv_item_account_book_time.text = pageDate.orEmpty()
        // 24 is the spacing passed to SpaceItemVDecoration between rows of the lv list.
        findViewById<RecyclerView>(R.id.lv).addItemDecoration(SpaceItemVDecoration(24))
        // ll_go must be registered as a child click view, or the child click listener below never
        // fires for it.
        mAdapter?.addChildClickViewIds(R.id.ll_go)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as RebateOrderBean
            when (view.id) {
                R.id.ll_go -> {
                    startActivity<PullDetailActivity>("orderId" to item.orderId)
                }
            }
        }

        // Starts the first page load only after the adapter listeners are in place.
        autoRefresh()
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("pageDate"))
            pageDate = intent.getStringExtra("pageDate")
    }


    override fun initAdapter(): BaseQuickAdapter<RebateOrderBean, BaseViewHolder> {
        return AdapterRebateOrderList()
    }

    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    /**
     * Advances to the next page, so the first load-more after a refresh asks for page 2.
     */
    override fun getLoadMoreData() {
        pageIndex++
        loadData()
    }

    override fun createPresenter() = PresellPresenter()

    fun loadData() {
        val hashMap = HashMap<String, String>()
        // The date is parsed with the yyyy-MM-dd pattern and divided by 1000, so a parsed value of
        // 1,700,000,000,000 is sent as "1700000000".
        hashMap["currentDate"] = (TimeManagerUtil.stringToLong(pageDate
                ?: "0", "yyyy-MM-dd") / 1000).toString()
        hashMap["pageSize"] = pageSize.toString()
        hashMap["pageCurrent"] = pageIndex.toString()
    }

    override fun initLayoutView() = R.layout.activity_rebate_order_list


}
