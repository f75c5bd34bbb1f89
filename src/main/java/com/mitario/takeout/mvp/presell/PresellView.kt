/*
 * Result callbacks that PresellPresenter forwards to a screen. Each has an empty default body, so
 * a screen overrides only those it needs, and list results stay nullable as parsed.
 */
package com.mitario.takeout.mvp.presell

import com.selmera.client.mvp.BaseMainView
import com.mitario.takeout.been.PresellListBean
import com.mitario.takeout.been.RebateOrderBean
import com.mitario.takeout.been.RefundOrderBean

interface PresellView : BaseMainView {
    fun queryGroupByAppV(mList: MutableList<PresellListBean>?) {}
    fun queryRefundOrderV(mList: MutableList<RefundOrderBean>?) {}
    fun orderRefundV(str: String) {}
    fun shopBalanceIsFullV(str: String) {}
    fun pageRebateOrderV(mList: MutableList<RebateOrderBean>?) {}
    fun getCustomerDiscountV(str: Double) {}
}
