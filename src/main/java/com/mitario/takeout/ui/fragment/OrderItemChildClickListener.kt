/*
 * Sends taps on the child views of an order-list row to the fragment's presenter, picking the
 * action by the tapped view's id. Each branch reads the row's TakeAwayOtherBean, builds the
 * request bean that the presenter call needs and passes the fragment's context. Some actions first
 * show a confirmation popup and call the presenter only from its confirm callback. Rejecting an
 * order instead opens a RefusedOrder dialog with the fragment as its listener.
 */
package com.mitario.takeout.ui.fragment

import android.view.View

import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isNotNullOrEmpty

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.OrderIdBean
import com.torsavan.provider.been.http.OrderOtherIdBean
import com.torsavan.provider.been.http.OrderOtherResen
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.been.json.order.TakeAwayOtherBean
import com.mitario.takeout.ui.dialog.RefusedOrder

internal class OrderItemChildClickListener(val fragment: OrderTakeOtherListFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The cast assumes every adapter item is a TakeAwayOtherBean; any other type throws
        // ClassCastException.
        val item = adapter.data[i] as TakeAwayOtherBean
        // Ids are matched as fixed integers; a tapped view whose id has no branch does nothing.
        when (view.id) {
            //打印订单，已连接蓝牙打印机时同时蓝牙打印
            2131296942, 2131298605 -> {
                // An order_type of 1 is sent as "3" and every other value as "1", so order_type 2
                // gives "1".
                val orderType = if (item.order_type == 1) "3" else "1"
                val cancelOrderHttpBean = CancelOrderHttpBean(item.third_order_id, orderType)
                fragment.presenter.printOrderP(fragment.requireContext(), cancelOrderHttpBean)
                // The Bluetooth print is requested in addition to the normal print, and only when
                // a stored bluetooth_address exists and is not empty.
                if (!getParamDao().getValue("bluetooth_address").isNullOrEmpty()) {
                    fragment.presenter.bluetoothPrintP(fragment.requireContext(), item.third_order_id ?: "", "1")
                }
            }
            //接单
            2131298552 -> {
                val bean = OrderOtherIdBean()
                bean.third_order_id = item.third_order_id
                // An order with a send_time gets a confirmation popup and is accepted only from
                // its confirm callback, while the cancel callback does nothing. An order without a
                // send_time is accepted at once.
                if (item.send_time.isNotNullOrEmpty()) {
                    DialogManagerUtils.getInstance().showTipContentPop(
                        fragment.requireContext(), "预约单接单后，预送达前1个小时自动呼叫骑手", {
                            fragment.presenter.acceptOtherOrderP(fragment.requireContext(), bean)
                        }, {

                        }, null, "确认"
                    )
                } else {
                    fragment.presenter.acceptOtherOrderP(fragment.requireContext(), bean)
                }

            }
            //同意退款
            2131298554 -> {
                if (item.exception == 0) {
                    item.status
                }
                // The refund is approved only after confirmation; the request carries the row id
                // as a string, action "1" and a fixed reason text.
                DialogManagerUtils.getInstance().showRefusedPop(
                    fragment.requireContext(), "若此订单已有骑手接单，商家需赔付配送费，确认同意退款？", {
                        val resen = OrderOtherResen()
                        resen.id = item.id.toString()
                        resen.action = "1"
                        resen.reason = "同意退款"
                        fragment.presenter.refundActionP(fragment.requireContext(), resen)
                    }, {

                    }, null, "确认"
                )
            }
            //确认送达
            2131298555 -> {
                // Delivery confirmation sends the row id, not third_order_id as the print and
                // accept branches do, and it asks for no confirmation.
                val bean = OrderIdBean()
                bean.id = item.id.toString()
                fragment.presenter.confirmDeliveryArrivalP(fragment.requireContext(), bean)
            }
            //获取取消原因
            2131298558 -> {
                fragment.presenter.listCancelCodeP(fragment.requireContext(), item.id.toString())
            }
            //拒单
            2131298572 -> {
                // The dialog receives the context, the fragment as its callback target and the row
                // id before show adds it to the child fragment manager under the tag "refused".
                val order = RefusedOrder()
                order.setmContext(fragment.requireContext())
                order.setmInter(fragment)
                order.setId(item.id.toString())
                order.show(fragment.childFragmentManager, "refused")
            }
            //重新发起配送
            2131298587 -> {
                // The reissue is requested at once with the row id, with no popup.
                val bean = OrderIdBean()
                bean.id = item.id.toString()
                fragment.presenter.reissueDeliveryOrderP(fragment.requireContext(), bean)
            }
            //改为商家自送
            2131298616 -> {
                val bean = OrderIdBean()
                bean.id = item.id.toString()
                // The bean is built before the popup, so the confirm lambda captures it;
                // self-delivery is requested only on confirm.
                DialogManagerUtils.getInstance().showTipContentPop(
                    fragment.requireContext(), "确认配送方式更改为“商家自送”？", {
                        fragment.presenter.selfDeliveryP(fragment.requireContext(), bean)
                    }, {

                    }, null, "确认"
                )
            }
        }
    }
}
