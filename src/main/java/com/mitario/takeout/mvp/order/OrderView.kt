/*
 * Declares the callbacks an order screen receives when order, third-party order, refund, finance
 * and account requests complete. Every method has an empty default body, so an implementing screen
 * overrides only the results it uses and ignores the rest. Adding a method here therefore breaks
 * no existing implementer.
 */
package com.mitario.takeout.mvp.order

import client.xiudian_overseas.base.been.BlutoothPrintBean
import com.selmera.client.mvp.BaseMainView
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.mitario.takeout.been.IsAuthorizedBean
import com.mitario.takeout.been.json.FinanceCommissioBean
import com.mitario.takeout.been.json.IsFullAccountBean
import com.mitario.takeout.been.json.Order
import com.mitario.takeout.been.json.ShopOrderCountBean
import com.mitario.takeout.been.json.ShopOrderDetailDayListBean
import com.mitario.takeout.been.json.ShopOrderDetailListBean
import com.mitario.takeout.been.json.advance.AccountBean
import com.mitario.takeout.been.json.advance.CheckStoreFundBalanceBean
import com.mitario.takeout.been.json.advance.OrderTakeOtherCountBean
import com.mitario.takeout.been.json.advance.WarnBean
import com.mitario.takeout.been.json.order.OrderUnreadBean
import com.mitario.takeout.been.json.order.TakeAwayListBean
import com.mitario.takeout.been.json.order.TakeAwayOtherBean

interface OrderView : BaseMainView {

    fun orderListV(mutableList: MutableList<Order>) {}
    fun orderFinishV() {}
    fun printOrderV() {}
    fun listCancelCodeV(list: MutableList<OrderOtherCancleBean>) {}
    fun cancelOrderV() {}
    fun setOrderArrivedV() {}
    fun changeDistributionV() {}
    fun acceptOrderV() {}
    /**
     * The result arrives as a plain String rather than a parsed bean, unlike acceptOrderV, which
     * carries nothing.
     */
    fun acceptOtherOrderV(str: String) {}
    fun partialOrderV() {}
    fun shopRefundV() {}
    fun getFinanceCommissionV(financeCommissioBean: FinanceCommissioBean) {}
    /**
     * Both parameters default to null, so a caller can deliver the per-order list, the per-day
     * list, or both in one call, and an implementation must null-check each.
     */
    fun shopOrderDetailListV(orderList: ShopOrderDetailListBean? = null, orderDayList: ShopOrderDetailDayListBean? = null) {}
    //这个是第三方
    fun listThirdOrderV(list: MutableList<TakeAwayOtherBean>) {}

    fun appTakeAwayListV(takeAwayListBean: TakeAwayListBean) {}

    //查询订单数量
    fun thirdOrderCountV(bean: OrderTakeOtherCountBean) {}
    fun batchSendDeliverOrderV(str: String) {}
    fun isAuthorizedV(bean: IsAuthorizedBean) {}
    /**
     * Carries no payload, so an implementation can tell only that the third-party list failed, not
     * why.
     */
    fun listThirdOrderERRORV() {}
    fun bluetoothPrintV(blutoothPrintBean: BlutoothPrintBean) {}

    //退款
    fun getApplyRefundListV(mutableList: MutableList<Order>) {}

    //订单未读
    fun getUnreadV(orderUnreadBean: OrderUnreadBean) {}
    fun sendToThirdDeliveryV() {}
    fun reissueDeliveryOrderV(str: String) {}
    fun getShopOrderCountV(shopOrderCountBean: ShopOrderCountBean) {}
    fun checkStoreFundBalanceV(bean: CheckStoreFundBalanceBean) {}
    fun isFullAccountV(bean: IsFullAccountBean) {}
    fun findAccountV(bean: AccountBean) {}
    fun checkWarnV(bean: WarnBean) {}
}
