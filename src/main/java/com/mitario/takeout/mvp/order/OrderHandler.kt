/*
 * Declares the callbacks an order-side component must provide to receive results, extending
 * BaseMainHandler. No member has a body, so every implementer must define all of them, including
 * the no-argument signals that carry no data. List results arrive as MutableList, so receivers may
 * change them in place.
 */
package com.mitario.takeout.mvp.order

import client.xiudian_overseas.base.been.BlutoothPrintBean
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
import com.mitario.takeout.mvp.BaseMainHandler

interface OrderHandler : BaseMainHandler {

    fun shopRefundH()

    fun orderListH(orderList:MutableList<Order>)

    fun checkStoreFundBalanceH(bean: CheckStoreFundBalanceBean)
    fun findAccountH(bean: AccountBean)
    fun printOrderH()

    fun getUnreadH(orderUnreadBean: OrderUnreadBean)

    fun acceptOrderH()
    fun bluetoothPrintH(blutoothPrintBean: BlutoothPrintBean)
    fun setOrderArrivedH()
    fun sendToThirdDeliveryH()
    /**
     * This callback, batchSendDeliverOrderH and acceptOtherOrderH receive a plain String rather
     * than a bean, so the value carries no typed fields.
     */
    fun reissueDeliveryOrderH(value: String)
    fun batchSendDeliverOrderH(value: String)
    fun cancelOrderH()
    fun partialOrderH()
    fun getApplyRefundListH(orderList:MutableList<Order>)
    fun appTakeAwayListH(takeAwayListBean: TakeAwayListBean)
    fun changeDistributionH()
    fun getShopOrderCountH(shopOrderCountBean: ShopOrderCountBean)
    fun listThirdOrderH(orderList:MutableList<TakeAwayOtherBean>)
    /**
     * Shares its name with listThirdOrderH but takes no arguments, so on this path the implementer
     * receives no list and no detail.
     */
    fun listThirdOrderERRORH()
    fun listCancelCodeH(list:MutableList<OrderOtherCancleBean>)
    fun acceptOtherOrderH(value: String)
    fun orderFinishH()
    /**
     * Both parameters are nullable and default to null, so a caller may supply the detail list,
     * the per-day list, both or neither. An override must check each one before use. For example,
     * shopOrderDetailListH(orderDayList = x) leaves orderList null.
     */
    fun shopOrderDetailListH(
            orderList: ShopOrderDetailListBean? = null,
            orderDayList:ShopOrderDetailDayListBean? = null)
    fun getFinanceCommissionH(financeCommissioBean: FinanceCommissioBean)
    fun isFullAccountH(bean:IsFullAccountBean)
    fun thirdOrderCountH(bean:OrderTakeOtherCountBean)
    fun checkWarnH(bean:WarnBean)
    fun isAuthorizedH(bean: IsAuthorizedBean)
}
