/*
 * Contract a model uses to hand parsed results back. Unlike the view interface, every method here
 * is abstract, so each implementer must supply all six plus whatever BaseMainHandler requires.
 */
package com.mitario.takeout.mvp.presell

import com.mitario.takeout.been.PresellListBean
import com.mitario.takeout.been.RebateOrderBean
import com.mitario.takeout.been.RefundOrderBean
import com.mitario.takeout.mvp.BaseMainHandler

interface PresellHandler : BaseMainHandler {
    fun queryGroupByAppH(mList: MutableList<PresellListBean>?)
    fun queryRefundOrderH(mList: MutableList<RefundOrderBean>?)
    fun orderRefundH(str: String)
    fun shopBalanceIsFullH(str: String)
    fun pageRebateOrderH(mList: MutableList<RebateOrderBean>?)
    fun getCustomerDiscountH(str: Double)
}
