/*
 * Fills in the generic list MVP fragment base for a takeaway order screen, handing it an
 * OrderPresenter, the fragment_order layout and an OrderAdapter, and acting as the OrderView the
 * presenter reports to.
 */
package com.mitario.takeout.ui.fragment

import android.os.Bundle

import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.Order
import com.mitario.takeout.been.json.order.TakeAwayBean
import com.mitario.takeout.mvp.order.OrderPresenter
import com.mitario.takeout.mvp.order.OrderView
import com.mitario.takeout.ui.adapter.OrderAdapter

class OrderListFragment : BaseListMvpFragment<OrderView, OrderPresenter, TakeAwayBean, BaseViewHolder>(), OrderView {


    override fun argumentsParam(arguments: Bundle) {
    }

    override fun getRefreshData() {
    }

    override fun getLoadMoreData() {

    }

    override fun lazyLoad() {
    }

    override fun orderListV(mutableList: MutableList<Order>) {
    }

    /**
     * Makes a new OrderPresenter on each call.
     */
    override fun createPresenter(): OrderPresenter = OrderPresenter()

    override fun initLayoutRes(): Int {
        return R.layout.fragment_order
    }

    /**
     * The adapter's item and holder types must match the TakeAwayBean and BaseViewHolder type
     * arguments given to the base class.
     */
    override fun initAdapter(): BaseQuickAdapter<TakeAwayBean, BaseViewHolder> {
        return OrderAdapter()
    }
}
