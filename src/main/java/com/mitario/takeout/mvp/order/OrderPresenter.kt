/*
 * Connects an order screen to OrderModel in a request/callback loop. Each P method forwards its
 * arguments unchanged to the matching M method on the model. The model reports back through the
 * anonymous OrderHandler object, whose H callbacks call the like-named V methods on the current
 * view. The model learns of that handler in the init block, which runs after both properties are
 * set. Every relay goes through getView()?., so a result that arrives while no view is attached is
 * dropped without error.
 */
package com.mitario.takeout.mvp.order

import android.content.Context

import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.been.order.ChangeDistribution

import com.selmera.client.mvp.BaseMainPresenter
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.FinanceCommissionHttpBean
import com.torsavan.provider.been.http.OrderFinishHttpBean
import com.torsavan.provider.been.http.OrderIdBean
import com.torsavan.provider.been.http.OrderListHttpBean
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.torsavan.provider.been.http.OrderOtherIdBean
import com.torsavan.provider.been.http.OrderOtherResen
import com.torsavan.provider.been.http.SendToThirdDeliveryBean
import com.torsavan.provider.been.http.ShopOrderCountHttpBean
import com.torsavan.provider.been.http.ShopOrderDetailListHttpBean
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

/**
 * Typed to OrderView, so getView() in the handler returns that view type or null.
 */
class OrderPresenter : BaseMainPresenter<OrderView>() {

    /**
     * The object calls the outer presenter's getView() on every callback rather than holding a
     * view reference, so a view attached or detached between request and response is honoured.
     */
    private var handler = object : OrderHandler {
        /**
         * 处理订单列表
         */
        override fun orderListH(mutableList: MutableList<Order>) {
            // The view receives the same MutableList instance the model passed in, so edits made
            // by either side are visible to the other.
            getView()?.orderListV(mutableList)
        }

        override fun getApplyRefundListH(mutableList: MutableList<Order>) {
            getView()?.getApplyRefundListV(mutableList)
        }

        override fun cancelOrderH() {
            getView()?.cancelOrderV()
        }

        override fun partialOrderH() {
            getView()?.partialOrderV()
        }

        override fun acceptOrderH() {
            getView()?.acceptOrderV()
        }

        override fun shopRefundH() {
            getView()?.shopRefundV()
        }

        override fun printOrderH() {
            getView()?.printOrderV()
        }

        override fun getShopOrderCountH(shopOrderCountBean: ShopOrderCountBean) {
            getView()?.getShopOrderCountV(shopOrderCountBean)
        }

        override fun getFinanceCommissionH(financeCommissioBean: FinanceCommissioBean) {
            getView()?.getFinanceCommissionV(financeCommissioBean)
        }

        override fun shopOrderDetailListH(
            orderList: ShopOrderDetailListBean?,
            orderDayList: ShopOrderDetailDayListBean?
        ) {
            // Both beans are nullable and passed through as they are; the view must cope with
            // either or both being null.
            getView()?.shopOrderDetailListV(orderList, orderDayList)
        }

        override fun bluetoothPrintH(blutoothPrintBean: BlutoothPrintBean) {
            getView()?.bluetoothPrintV(blutoothPrintBean)
        }

        override fun orderFinishH() {
            getView()?.orderFinishV()
        }

        override fun getUnreadH(orderUnreadBean: OrderUnreadBean) {
            getView()?.getUnreadV(orderUnreadBean)
        }

        override fun appTakeAwayListH(takeAwayListBean: TakeAwayListBean) {
            getView()?.appTakeAwayListV(takeAwayListBean)
        }

        override fun changeDistributionH() {
            getView()?.changeDistributionV()
        }

        override fun setOrderArrivedH() {
            getView()?.setOrderArrivedV()
        }

        override fun sendToThirdDeliveryH() {
            getView()?.sendToThirdDeliveryV()
        }

        // Carries no payload, so the view learns only that this callback fired.
        override fun listThirdOrderERRORH() {
            getView()?.listThirdOrderERRORV()
        }

        override fun thirdOrderCountH(bean: OrderTakeOtherCountBean) {
            getView()?.thirdOrderCountV(bean)
        }

        override fun listThirdOrderH(mutableList: MutableList<TakeAwayOtherBean>) {
            getView()?.listThirdOrderV(mutableList)
        }

        // The string is handed to the view exactly as the model supplied it.
        override fun acceptOtherOrderH(str: String) {
            getView()?.acceptOtherOrderV(str)
        }

        override fun isAuthorizedH(bean: IsAuthorizedBean) {
            getView()?.isAuthorizedV(bean)
        }

        override fun listCancelCodeH(list: MutableList<OrderOtherCancleBean>) {
            getView()?.listCancelCodeV(list)
        }

        override fun reissueDeliveryOrderH(str: String) {
            getView()?.reissueDeliveryOrderV(str)
        }

        override fun findAccountH(bean: AccountBean) {
            getView()?.findAccountV(bean)
        }

        override fun checkWarnH(bean: WarnBean) {
            getView()?.checkWarnV(bean)
        }

        override fun isFullAccountH(bean: IsFullAccountBean) {
            getView()?.isFullAccountV(bean)
        }

        override fun batchSendDeliverOrderH(str: String) {
            getView()?.batchSendDeliverOrderV(str)
        }

        override fun checkStoreFundBalanceH(bean: CheckStoreFundBalanceBean) {
            getView()?.checkStoreFundBalanceV(bean)
        }

        // The message text is chosen by the model; the presenter only relays it.
        override fun showToast(msg: String) {
            getView()?.showToast(msg)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so handler is
     * already built when this runs and when init uses it. Moving init above either property would
     * pass an uninitialized value.
     */
    private val orderModel: OrderModel = createModel(OrderModel())

    init {
        // Must happen before any P method is called, since every response reaches the view only
        // through this handler.
        orderModel.setModelHandler(handler)
    }

    /**
     *  获取申请退款列表
     * @param context Context
     * @param orderListHttpBean OrderListHttpBean
     */
    fun getApplyRefundListP(context: Context, orderListHttpBean: OrderListHttpBean) {
        // Results come back through getApplyRefundListH as a list of Order.
        orderModel.getApplyRefundListM(context, orderListHttpBean)
    }

    /**
     * 取消订单
     * @param context Context
     * @param cancelOrderHttpBean CancelOrderHttpBean
     */
    fun cancelOrderP(context: Context, cancelOrderHttpBean: CancelOrderHttpBean) {
        orderModel.cancelOrderM(context, cancelOrderHttpBean)
    }

    /**
     * 商户部分退款
     * @param context Context
     * @param refund_money 退款金额
     * @param type 类型
     * @param order_id 订单 id
     * @param cancel_reason 取消原因
     */
    fun partialOrderP(
        context: Context,
        refund_money: String,
        type: String,
        order_id: String,
        cancel_reason: String
    ) {
        // All five values are Strings forwarded by position, so swapping two would still compile;
        // keep the order refund_money, type, order_id, cancel_reason.
        orderModel.partialOrderM(context, refund_money, type, order_id, cancel_reason)
    }

    /**
     * 接受订单
     * @param context Context
     * @param cancelOrderHttpBean CancelOrderHttpBean
     */
    fun acceptOrderP(context: Context, cancelOrderHttpBean: CancelOrderHttpBean) {
        // acceptOrderP, shopRefundP, printOrderP and setOrderArrivedP all send a
        // CancelOrderHttpBean, and each confirms through its own no-argument callback.
        orderModel.acceptOrderM(context, cancelOrderHttpBean)
    }

    /**
     * 商家退款
     * @param context Context
     * @param cancelOrderHttpBean CancelOrderHttpBean
     */
    fun shopRefundP(context: Context, cancelOrderHttpBean: CancelOrderHttpBean) {
        orderModel.shopRefundM(context, cancelOrderHttpBean)
    }

    /**
     * 打印订单
     */
    fun printOrderP(context: Context, cancelOrderHttpBean: CancelOrderHttpBean) {
        // Completion comes back through printOrderH, which carries no data.
        orderModel.printOrderM(context, cancelOrderHttpBean)
    }

    /**
     * 获取商家订单数量
     * @param context Context
     * @param shopOrderCountHttpBean ShopOrderCountHttpBean
     */
    fun getShopOrderCountP(context: Context, shopOrderCountHttpBean: ShopOrderCountHttpBean) {
        // The counts arrive through getShopOrderCountH as a ShopOrderCountBean.
        orderModel.getShopOrderCountM(context, shopOrderCountHttpBean)
    }

    /**
     * 获取财务结算信息
     * @param context Context
     * @param financeCommissionHttpBean FinanceCommissionHttpBean
     */
    fun getFi(context: Context, financeCommissionHttpBean: FinanceCommissionHttpBean) {
        // Named getFi rather than following the P suffix, so callers must use this name; the
        // result arrives through getFinanceCommissionH.
        orderModel.getFinanceCommissionM(context, financeCommissionHttpBean)
    }


    /**
     * 获取对账单
     * @param context Context
     * @param shopOrderDetailListHttpBean ShopOrderDetailListHttpBean
     */
    fun shopOrderDetailListP(context: Context, shopOrderDetailListHttpBean: ShopOrderDetailListHttpBean) {
        // The response reaches the view as a pair of nullable beans through shopOrderDetailListH.
        orderModel.shopOrderDetailListM(context, shopOrderDetailListHttpBean)
    }

    /**
     *  蓝牙打印
     */
    fun bluetoothPrintP(context: Context, orderId: String, flag: String) {
        // The order id and flag are passed as plain strings; the print data returns as a
        // BlutoothPrintBean through bluetoothPrintH.
        orderModel.bluetoothPrintM(context, orderId, flag)
    }

    /**
     *  完成订单
     */
    fun orderFinishP(context: Context, orderFinishHttpBean: OrderFinishHttpBean) {
        // Completion is reported through orderFinishH, which passes no data.
        orderModel.orderFinishM(context, orderFinishHttpBean)
    }

    /**
     *  获取未读订单数量
     */
    fun getUnreadP(context: Context) {
        // Needs only the context; the counts return through getUnreadH.
        orderModel.getUnreadM(context)
    }

    /**
     *  获取外卖订单列表
     */
    fun appTakeAwayListP(context: Context, map: Map<String, String>) {
        // The read-only Map is passed straight on, and the result returns as a TakeAwayListBean.
        orderModel.appTakeAwayListM(context, map)
    }

    /**
     *  获取扫码订单接口
     * @param context Context
     * @param shopOrderDetailListHttpBean ShopOrderDetailListHttpBean
     */
    fun appScanOrderListP(context: Context, shopOrderDetailListHttpBean: ShopOrderDetailListHttpBean) {
        // Takes the same request bean type as shopOrderDetailListP but calls a different model
        // method.
        orderModel.appScanOrderListM(context, shopOrderDetailListHttpBean)
    }

    /**
     *  改变配送方式
     * @param context Context
     * @param changeDistribution ChangeDistribution
     */
    fun changeDistributionP(context: Context, changeDistribution: ChangeDistribution) {
        // Success is signalled through changeDistributionH with no payload.
        orderModel.changeDistributionM(context, changeDistribution)
    }

    /**
     *  设置订单已送达
     * @param context Context
     * @param cancelOrderHttpBean CancelOrderHttpBean
     */
    fun setOrderArrivedP(context: Context, cancelOrderHttpBean: CancelOrderHttpBean) {
        // Shares CancelOrderHttpBean with the accept, refund and print actions.
        orderModel.setOrderArrivedM(context, cancelOrderHttpBean)
    }

    /**
     * 发往第三方配送
     */
    fun sendToThirdDeliveryP(context: Context, bean: SendToThirdDeliveryBean) {
        // Confirmation comes back through sendToThirdDeliveryH.
        orderModel.sendToThirdDeliveryM(context, bean)
    }

    /**
     * 第三方订单列表
     */
    fun listThirdOrderP(context: Context, map: Map<String, String>) {
        // The filter map is forwarded unchanged; rows arrive as TakeAwayOtherBean items through
        // listThirdOrderH.
        orderModel.listThirdOrderM(context, map)
    }

    /**
     * 第三方订单数量
     */
    fun thirdOrderCountP(context: Context) {
        // Needs only the context; the count returns as an OrderTakeOtherCountBean.
        orderModel.thirdOrderCountM(context)
    }

    /**
     * 接收第三方订单
     */
    fun acceptOtherOrderP(context: Context, bean: OrderOtherIdBean) {
        // The reply reaches the view as a plain string through acceptOtherOrderH.
        orderModel.acceptOtherOrderM(context, bean)
    }

    /**
     * 是否授权
     */
    fun isAuthorizedP(context: Context) {
        // The answer arrives as an IsAuthorizedBean through isAuthorizedH.
        orderModel.isAuthorizedM(context)
    }

    /**
     * 商家自配送
     */
    fun selfDeliveryP(context: Context, bean: OrderIdBean) {
        // OrderIdBean is also the request type for reissueDeliveryOrderP and
        // confirmDeliveryArrivalP.
        orderModel.selfDeliveryM(context, bean)
    }

    /**
     * 第三方订单退单
     */
    fun refundActionP(context: Context, bean: OrderOtherResen) {
        // Takes an OrderOtherResen bean and forwards it untouched.
        orderModel.refundActionM(context, bean)
    }

    /**
     * 获取取消原因 code
     */
    fun listCancelCodeP(context: Context, id: String) {
        // The id is a plain string; the codes return as OrderOtherCancleBean items through
        // listCancelCodeH.
        orderModel.listCancelCodeM(context, id)
    }

    /**
     * 取消第三方配送订单
     */
    fun cancelOtherOrderP(context: Context, bean: OrderOtherCancleBean) {
        // Uses OrderOtherCancleBean as its request, the same type that listCancelCodeP delivers.
        orderModel.cancelOtherOrderM(context, bean)
    }

    /**
     * 重新发单
     */
    fun reissueDeliveryOrderP(context: Context, bean: OrderIdBean) {
        // The reply arrives as a string through reissueDeliveryOrderH.
        orderModel.reissueDeliveryOrderM(context, bean)
    }

    /**
     * 查询账户余额
     */
    fun findAccountP(context: Context) {
        // The balance returns as an AccountBean through findAccountH.
        orderModel.findAccountM(context)
    }
    /**
     * 查询门店资金余额
     */
    fun checkStoreFundBalanceP(context: Context) {
        // The result arrives through checkStoreFundBalanceH as a CheckStoreFundBalanceBean.
        orderModel.checkStoreFundBalanceM(context)
    }

    /**
     * 查询警告信息
     */
    fun checkWarnP(context: Context) {
        // The result arrives as a WarnBean through checkWarnH.
        orderModel.checkWarnM(context)
    }

    /**
     * 批量发送配送单
     */
    fun batchSendDeliverOrderP(context: Context, map: Map<String, String>) {
        // The map is forwarded as given; the reply returns as a string through
        // batchSendDeliverOrderH.
        orderModel.batchSendDeliverOrderM(context, map)
    }

    /**
     * 确认配送送达
     */
    fun confirmDeliveryArrivalP(context: Context, bean: OrderIdBean) {
        // Shares OrderIdBean with the self-delivery and reissue requests.
        orderModel.confirmDeliveryArrivalM(context, bean)
    }

    /**
     * 查询账户状态
     */
    fun isFullAccountP(context: Context, map: Map<String, String>) {
        // The map is forwarded unchanged; the answer arrives as an IsFullAccountBean through
        // isFullAccountH.
        orderModel.isFullAccountM(context, map)
    }

}
