/*
 * Sends taps on takeaway order row buttons to the fragment's presenter, to confirmation dialogs or
 * to other screens. Money actions for shopPattern "1" shops do not act directly. Instead they
 * store the order and a stateType on the fragment and request a balance check; the fragment
 * continues once the result arrives. Orders from other shops act at once or after a dialog. The
 * pending order, the step type and the last click time all live on the fragment, so each handler
 * call shares them with it.
 */
package com.mitario.takeout.ui.fragment

import android.view.View

import client.xiudian_overseas.base.ext.paramDao

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.order.TakeAwayBean
import com.mitario.takeout.ui.activity.order.PartialRefundActivity
import com.mitario.takeout.ui.activity.order.SelectRejectReasonActivity
import com.mitario.takeout.ui.dialog.DialogOrderTakeList
import com.mitario.takeout.util.Arith

import org.jetbrains.anko.internals.AnkoInternals

import kotlin.jvm.internal.Ref

/**
 * 外卖订单页一行的按钮（OrderTakeListFragment 注册的 id）。shopPattern "1" 的店铺先查账户余额
 * （isFullAccountP），由 fragment.isFullAccountV 按 stateType 继续：1 转第三方配送，2 拒单/撤销，
 * 3 部分退款，4 异常单发往配送。
 */
class OrderTakeListItemHandler(val fragment: OrderTakeListFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The order sits in a Ref.ObjectRef so the same holder can be passed to each dialog action
        // object built below.
        val item = Ref.ObjectRef<TakeAwayBean?>()
        // The adapter must hold TakeAwayBean items; any other type makes this cast throw.
        item.element = adapter.data[position] as TakeAwayBean
        val order = item.element!!
        when (view.id) {
            R.id.btn_right -> { //打印
                // The server print request is always sent. Bluetooth printing is added only when a
                // stored bluetooth address is non-empty.
                fragment.presenter.printOrderP(fragment.requireContext(), CancelOrderHttpBean(order.orderId, "1"))
                if (!paramDao.getValue("bluetooth_address").isNullOrEmpty()) {
                    // A null order id is sent as an empty string.
                    fragment.presenter.bluetoothPrintP(fragment.requireContext(), order.orderId ?: "", "1")
                }
            }
            R.id.ll_shop_order_pay_info -> { //查看详情
                val dialog = DialogOrderTakeList()
                // Context and order are set before show because the dialog gets them only through
                // these setters.
                dialog.setmContext(fragment.context)
                dialog.setmItem(order)
                dialog.show(fragment.childFragmentManager, "takelable")
            }
            R.id.btn_accept -> { //确认接单
                fragment.presenter.acceptOrderP(fragment.requireContext(), CancelOrderHttpBean(order.orderId))
            }
            R.id.btn_refuse, R.id.btv_cancel_order -> { //拒单、撤销订单、同意退款
                if (!debounced()) return
                if (order.shopPattern == "1") {
                    fragment.oneOrderId = order.orderId ?: ""
                    fragment.stateType = 2
                    // The balance check for cancelling uses the order's total price as the amount.
                    fragment.presenter.isFullAccountP(fragment.requireContext(), amount(order.totalPrice.toString()))
                    return
                }
                // One request serves refuse, cancel and agree-refund, since the adapter only
                // relabels the button by state.
                fragment.presenter.cancelOrderP(fragment.requireContext(), CancelOrderHttpBean(order.orderId))
            }
            // The two rider buttons differ only in the amount and batch order id handed on and in
            // the dial actions. This one passes "0" for both, while btn_pick_up_the_shop passes
            // the order's total price and id.
            R.id.btn_pick_up_no_room -> callRider(item, "0", "0", DialKeloopTelAction(this, item), DialKeloopTelAction2(this, item))
            R.id.btn_pick_up_the_shop -> callRider(item, order.totalPrice.toString(), order.orderId.toString(), DialKeloopTelAction3(this, item), DialKeloopTelAction4(this, item))
            R.id.apv_footer_aap -> { //确认送达
                DialogManagerUtils.getInstance().showTipContentPop(fragment.requireContext(), "该订单是否确认送达成功？",
                        SetOrderArrivedAction(this, item), ItemNoOpAction, "确认送达")
            }
            R.id.spv_page_apv -> { //确认送达
                DialogManagerUtils.getInstance().showTipContentPop(fragment.requireContext(), "该订单是否确认送达成功？",
                        SetOrderArrivedAction2(this, item), ItemNoOpAction2, "确认送达")
            }
            R.id.tv_add_distribution_price -> { //转第三方配送
                if (!debounced()) return
                if (order.shopPattern == "1") {
                    fragment.oneOrderId = order.orderId ?: ""
                    fragment.stateType = 1
                    val fee = Arith.add((order.distribution ?: "0").toDouble(), (order.shopDistribution ?: "0").toDouble())
                    fragment.presenter.isFullAccountP(fragment.requireContext(), amount(fee.toString()))
                    return
                }
                DialogManagerUtils.getInstance().showDealTipContentAHintPop(fragment.requireContext(),
                        "如果您暂时无法正常配送，可以将订单 转发到第三方配送平台配送，由此产生 的配送费用将由您承担", "",
                        SendToThirdDeliveryAction(this, item), ItemNoOpAction3, "转第三方配送", "转为第三方")
            }
            R.id.tv_shop_own_distribution, 2131298576 -> { //转为商家自配送
                DialogManagerUtils.getInstance().showTipContentPop(fragment.requireContext(),
                        "该订单已长时间无骑手接单，该订单配送方式转为商家自配送订单后，用户支付的第三方配送费将全额结算至您的账户，确认转为自配送？",
                        ChangeDistributionAction(this, item), ItemNoOpAction4, "商家自配送")
            }
            R.id.btn_left -> { //拒绝退款，选择原因
                // Both activities started here use request code 10000, so the fragment receives
                // the same code from either one.
                fragment.startActivityForResult(AnkoInternals.createIntent(fragment.requireActivity(),
                        SelectRejectReasonActivity::class.java, arrayOf("orderId" to order.orderId)), 10000)
            }
            R.id.btn_partial -> { //部分退款
                if (order.shopPattern == "1") {
                    // This branch stores the whole order in mOneData rather than only oneOrderId,
                    // as the other balance-checked branches do.
                    fragment.mOneData = order
                    fragment.stateType = 3
                    fragment.presenter.isFullAccountP(fragment.requireContext(), amount(order.totalPrice.toString()))
                    return
                }
                // The total price is sent twice, as "price" and as "totalPrice".
                fragment.startActivityForResult(AnkoInternals.createIntent(fragment.requireActivity(),
                        PartialRefundActivity::class.java, arrayOf(
                        "price" to order.totalPrice,
                        "orderId" to order.orderId,
                        "partialRefundMoney" to order.partialRefundMoney,
                        "totalPrice" to order.totalPrice,
                        "payMethod" to order.payMethod,
                        "payTypeName" to order.payTypeName)), 10000)
            }
        }
    }

    /**
     * 骑手电话；配送异常的订单（exceptionState "1"、exceptionType "2"）改为发往配送：
     * shopPattern "1" 先查余额（stateType 4），否则直接批量发送 orderIdForBatch。
     */
    private fun callRider(item: Ref.ObjectRef<TakeAwayBean?>, balanceAmount: String, orderIdForBatch: String,
                          dialPattern: () -> Unit, dialOther: () -> Unit) {
        // Both rider buttons share the debounce with the other guarded buttons.
        if (!debounced()) return
        val order = item.element!!
        // Both fields must match. For example, exceptionState "1" with exceptionType "1" is not
        // abnormal and only opens the dial popup.
        val abnormal = order.exceptionState == "1" && order.exceptionType == "2"
        if (order.shopPattern == "1") {
            if (abnormal) {
                fragment.oneOrderId = order.orderId ?: ""
                fragment.stateType = 4
                // The amount checked is the one the caller passed, not a value read from the order
                // here.
                fragment.presenter.isFullAccountP(fragment.requireContext(), amount(balanceAmount))
                return
            }
            DialogManagerUtils.getInstance().showTelPhonePop(fragment.requireContext(), "拨打骑手电话：${order.orderContent?.keloopTel}", dialPattern, "骑手电话")
        } else {
            if (abnormal) {
                // The batch request carries exception type "1" and the single order id chosen by
                // the caller.
                val map = HashMap<String, String>()
                map["exception_type"] = "1"
                map["order_id"] = orderIdForBatch
                fragment.presenter.batchSendDeliverOrderP(fragment.requireContext(), map)
                return
            }
            DialogManagerUtils.getInstance().showTelPhonePop(fragment.requireContext(), "拨打骑手电话：${order.orderContent?.keloopTel}", dialOther, "骑手电话")
        }
    }

    /** 1 秒内的重复点击（所有受保护的按钮共用 fragment.lastClickTime）被忽略。 */
    private fun debounced(): Boolean {
        val time = System.currentTimeMillis()
        // For example, with the last accepted tap at 10,000 ms, a tap at 10,800 ms (800 ≤ 1000) is
        // dropped and leaves lastClickTime as it is. A tap at 11,001 ms passes and becomes the new
        // reference. A gap of exactly 1000 ms is still dropped.
        if (time - fragment.lastClickTime <= 1000) return false
        fragment.lastClickTime = time
        return true
    }

    /**
     * Builds the single-entry request map that isFullAccountP receives.
     */
    private fun amount(value: String) = HashMap<String, String>().apply { put("amount", value) }
}
