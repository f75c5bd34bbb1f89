/*
 * Handles taps on the child buttons of each order row in the takeaway order list and turns them
 * into presenter requests, confirmation popups or launches of other activities. The fragment
 * passed to the constructor supplies the presenter, context and fragment manager. It also holds
 * the shared state this listener writes: lastClickTime for debouncing, and oneOrderId with
 * stateType for the account check. When shopPattern is "1", the cancel, third-party and
 * delivery-exception actions first call isFullAccountP with an amount instead of acting directly,
 * while other patterns go straight to the presenter or a dialog. Clicks whose view id matches no
 * branch are ignored.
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

/**
 * Keeps no state of its own, since all shared values live on fragment. Most branches call
 * requireContext or requireActivity, which throw IllegalStateException if the fragment is not
 * attached when the click arrives.
 */
class OrderTakeListFragmentInitView13(val fragment: OrderTakeListFragment) :
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row's data is cast to TakeAwayBean, so the adapter must hold only that type; any
        // other element type throws ClassCastException before any branch runs.
        val item = adapter.data[position] as TakeAwayBean
        when (view.id) {
            R.id.ll_shop_order_print, 2131298605 -> { //打印
                var bean = CancelOrderHttpBean(item.orderId, "1")
                fragment.presenter.printOrderP(fragment.requireContext(), bean)
                // Printing through the presenter happens on every tap. The Bluetooth print is
                // added only when a non-empty bluetooth_address value is stored, and a null
                // orderId is sent to it as an empty string.
                val getValue = paramDao.getValue("bluetooth_address")
                if (!getValue.isNullOrEmpty()){
                    fragment.presenter.bluetoothPrintP(fragment.requireContext(), item.orderId?:"", "1")
                }
            }
            R.id.ll_shop_order_pay_info -> { //查看详情
                // The detail dialog receives fragment.context, which may be null, rather than
                // requireContext. It is shown on the child fragment manager under the tag
                // takelable.
                var dialog = DialogOrderTakeList()
                dialog.setmContext(fragment.context)
                dialog.setmItem(item)
                dialog.show(
                        fragment.childFragmentManager,
                        "takelable"
                )
            }
            R.id.tv_tj_ps -> {  //骑手电话
                    var time = System.currentTimeMillis()
                    // This debounce is shared with the other guarded buttons through
                    // fragment.lastClickTime. With lastClickTime at 5000, a tap at 5800 gives 800,
                    // so it is ignored and the stamp stays at 5000; a tap at 6001 gives 1001 and
                    // runs. A tap on any guarded button therefore blocks taps on the others for
                    // that second.
                    if (time-fragment.lastClickTime > 1000) {
                        // 在该条件范围内执行正常的事件处理操作
                        fragment.lastClickTime = time

                        if (item.shopPattern=="1" ){
                            // A delivery exception (exceptionState "1" with exceptionType "2")
                            // records the order and stateType 4 on the fragment before the account
                            // check. The return then leaves the method, so no phone popup appears.
                            if ( item.exceptionState=="1" && item.exceptionType=="2"){ //配送异常
                                var map = HashMap<String,String>()
                                fragment.oneOrderId = item.orderId ?: ""
                                fragment.stateType = 4
                                map["amount"] = "0"
                                fragment.presenter.isFullAccountP(fragment.requireContext(), map)
                                return
                            }
                            // The popup only shows the number, and the call request is sent from
                            // the confirm lambda. A null keloopTel is printed as null in the text
                            // and sent as null in the bean.
                            DialogManagerUtils.getInstance().showTelPhonePop(fragment.requireContext(), "拨打骑手电话：${item.orderContent?.keloopTel}", {
                                var bean = CancelOrderHttpBean(item.orderId)
                                bean.keloopTel = item.orderContent?.keloopTel
                                fragment.presenter.callPhoneP(fragment.requireContext(), bean)
                            }, "骑手电话")
                        }else{
                                // In the other shop pattern, the exception case asks the presenter
                                // to dispatch delivery instead of checking the account, and
                                // returns before the phone popup.
                                if ( item.exceptionState=="1" && item.exceptionType=="2"){ //配送异常  呼叫平台配送
                                    var map = HashMap<String,String>()
                                    map["exception_type"] = "1"
                                    map["order_id"] = "0"
                                    fragment.presenter.batchSendDeliverOrderP(fragment.requireContext(), map)
                                    return
                                }
                                DialogManagerUtils.getInstance().showTelPhonePop(fragment.requireContext(), "拨打骑手电话：${item.orderContent?.keloopTel}", {
                                    var bean = CancelOrderHttpBean(item.orderId)
                                    bean.keloopTel = item.orderContent?.keloopTel
                                    fragment.presenter.callPhoneP(fragment.requireContext(), bean)
                                }, "骑手电话")
                        }
                    }
            }
            // Mirrors the tv_tj_ps branch. Here the account check sends totalPrice as the amount,
            // and the dispatch request sends orderId.toString(), which yields "null" for a null
            // id.
            R.id.tv_yy_pick_up -> { //骑手电话
                    var time = System.currentTimeMillis()
                    if (time-fragment.lastClickTime > 1000) {
                        // 在该条件范围内执行正常的事件处理操作
                        fragment.lastClickTime = time

                        if (item.shopPattern=="1" ){
                            if ( item.exceptionState=="1" && item.exceptionType=="2"){ //配送异常
                                var map = HashMap<String,String>()
                                fragment.oneOrderId = item.orderId ?: ""
                                fragment.stateType = 4
                                map["amount"] = item.totalPrice.toString()
                                fragment.presenter.isFullAccountP(fragment.requireContext(), map)
                                return
                            }
                            DialogManagerUtils.getInstance().showTelPhonePop(fragment.requireContext(), "拨打骑手电话：${item.orderContent?.keloopTel}", {
                                var bean = CancelOrderHttpBean(item.orderId)
                                bean.keloopTel = item.orderContent?.keloopTel
                                fragment.presenter.callPhoneP(fragment.requireContext(), bean)
                            }, "骑手电话")
                        }else{
                            if ( item.exceptionState=="1" && item.exceptionType=="2"){ //配送异常  呼叫平台配送
                                var map = HashMap<String,String>()
                                map["exception_type"] = "1"
                                map["order_id"] = item.orderId.toString()
                                fragment.presenter.batchSendDeliverOrderP(fragment.requireContext(), map)
                                return
                            }
                            DialogManagerUtils.getInstance().showTelPhonePop(fragment.requireContext(), "拨打骑手电话：${item.orderContent?.keloopTel}", {
                                var bean = CancelOrderHttpBean(item.orderId)
                                bean.keloopTel = item.orderContent?.keloopTel
                                fragment.presenter.callPhoneP(fragment.requireContext(), bean)
                            }, "骑手电话")
                        }
                    }
            }
            // Accepting an order has no debounce, so repeated taps each send acceptOrderP.
            R.id.tv_confirm_order->{ //确认接单
                var bean = CancelOrderHttpBean(item.orderId)
                fragment.presenter.acceptOrderP(fragment.requireContext(), bean)
            }
            R.id.tv_tj_yy_ps->{ //取消订单
                var time = System.currentTimeMillis()
                if (time-fragment.lastClickTime > 1000) {
                    // 在该条件范围内执行正常的事件处理操作
                    fragment.lastClickTime = time
                    // stateType 2 marks the cancel path, and the amount is totalPrice turned into
                    // a string.
                    if (item.shopPattern=="1" ){
                        fragment.oneOrderId = item.orderId ?: ""
                        fragment.stateType = 2
                        var map = HashMap<String,String>()
                        map["amount"] = item.totalPrice.toString()
                        fragment.presenter.isFullAccountP(fragment.requireContext(), map)
                        return
                    }
                    // Other shop patterns cancel immediately, with no confirmation popup.
                    var bean = CancelOrderHttpBean(item.orderId)
                    fragment.presenter.cancelOrderP(fragment.requireContext(), bean)
                }
            }
            R.id.tv_tj_ps_yj -> { //确认送达
                // Confirming delivery reuses cancelOrderP with the bean marked isFrom "1". The
                // request is sent only when the popup is confirmed, and the empty cancel lambda
                // just closes it.
                DialogManagerUtils.getInstance().showTipContentPop(
                        fragment.requireContext(),
                        "该订单是否确认送达成功？",
                        {
                            var bean = CancelOrderHttpBean(item.orderId)
                            bean.isFrom = "1"
                            fragment.presenter.cancelOrderP(fragment.requireContext(), bean)
                        },
                        cancel = {
                        },
                        atitle = "确认送达"
                )
            }
            R.id.tv_delivery_abnormal -> { //转第三方配送
                var time = System.currentTimeMillis()
                if (time-fragment.lastClickTime > 1000) {
                    // 在该条件范围内执行正常的事件处理操作
                    fragment.lastClickTime = time
                    if (item.shopPattern=="1"){
                        fragment.oneOrderId = item.orderId ?: ""
                        // stateType 1 marks the third-party delivery path.
                        fragment.stateType = 1
                        var map = HashMap<String,String>()
                        map["amount"] = Arith.add((item.distribution ?: "0").toDouble(), (item.shopDistribution ?: "0").toDouble()).toString()
                        fragment.presenter.isFullAccountP(fragment.requireContext(), map)
                        return
                    }
                    // Other shop patterns see an explanation popup and send cancelOrderP only on
                    // confirmation.
                    DialogManagerUtils.getInstance().showDealTipContentAHintPop(
                            fragment.requireContext(),
                            "如果您暂时无法正常配送，可以将订单 转发到第三方配送平台配送，由此产生 的配送费用将由您承担",
                            "",
                            {
                                var bean = CancelOrderHttpBean(item.orderId)
                                fragment.presenter.cancelOrderP(fragment.requireContext(), bean)
                            },
                            {
                            },
                            "转第三方配送",
                            "转为第三方"
                    )
                }
            }
            // Same confirmation flow as tv_tj_ps_yj, for a second button.
            R.id.tv_yy_zq_yj -> { //确认送达
                DialogManagerUtils.getInstance().showTipContentPop(
                        fragment.requireContext(),
                        "该订单是否确认送达成功？",
                        {
                            var bean = CancelOrderHttpBean(item.orderId)
                            bean.isFrom = "1"
                            fragment.presenter.cancelOrderP(fragment.requireContext(), bean)
                        },
                        cancel = {
                        },
                        atitle = "确认送达"
                )
            }
            R.id.tv_cancel_order -> { //取消订单
                    var time = System.currentTimeMillis()
                    if (time-fragment.lastClickTime > 1000) {
                        // 在该条件范围内执行正常的事件处理操作
                        fragment.lastClickTime = time

                        if (item.shopPattern=="1" ){
                            // Like tv_tj_yy_ps, this branch sets fragment.stateType to 2.
                            fragment.oneOrderId = item.orderId ?: ""
                            fragment.stateType = 2
                            var map = HashMap<String,String>()
                            map["amount"] = item.totalPrice.toString()
                            fragment.presenter.isFullAccountP(fragment.requireContext(), map)
                            return
                        }
                        var bean = CancelOrderHttpBean(item.orderId)
                        fragment.presenter.cancelOrderP(fragment.requireContext(), bean)
                    }
            }
            // Opens the reject-reason screen with the order id as an extra. Request code 10000 is
            // also used by the partial refund launch, so the code alone does not tell the two
            // results apart.
            2131298572 -> { //选择拒单原因
                fragment.startActivityForResult(
                        AnkoInternals.createIntent(
                                fragment.requireActivity(),
                                SelectRejectReasonActivity::class.java,
                                arrayOf("orderId" to item.orderId)
                        ),
                        10000
                )
            }
            2131298576 -> { //转为商家自配送
                // Switching to self-delivery also goes through cancelOrderP, sending only the
                // order id after the user confirms.
                DialogManagerUtils.getInstance().showTipContentPop(
                        fragment.requireContext(),
                        "该订单已长时间无骑手接单，该订单配送方式转为商家自配送订单后，用户支付的第三方配送费将全额结算至您的账户，确认转为自配送？",
                        {
                            var bean = CancelOrderHttpBean(item.orderId)
                            fragment.presenter.cancelOrderP(fragment.requireContext(), bean)
                        },
                        cancel = {
                        },
                        atitle = "商家自配送"
                )
            }
            // totalPrice is passed under both the price and totalPrice keys, along with the refund
            // and payment fields, as intent extras.
            2131298607 -> { //部分退款
                fragment.startActivityForResult(
                        AnkoInternals.createIntent(
                                fragment.requireActivity(),
                                PartialRefundActivity::class.java,
                                arrayOf(
                                        "price" to item.totalPrice,
                                        "orderId" to item.orderId,
                                        "partialRefundMoney" to item.partialRefundMoney,
                                        "totalPrice" to item.totalPrice,
                                        "payMethod" to item.payMethod,
                                        "payTypeName" to item.payTypeName
                                )
                        ),
                        10000
                )
            }
        }
    }


}
