/*
 * Fills one third-party platform order row, which uses integer status codes. Its button visibility
 * follows the same rule as the takeaway order list: a button shows only when the status wants it
 * and the host has registered its id for clicks. The exception flag takes over the state label and
 * adds the delivery buttons whatever the status is.
 */
package com.mitario.takeout.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.order.TakeAwayOtherBean

/**
 * 第三方平台订单列表（平台订单页、平台订单搜索）。操作按钮按状态显示，且只显示宿主注册过点击的按钮。
 * status: 1 待接单 2 待配送 3 配送中 4 退款中 5 待发配送 10 已完成 11 已取消 12 已退款；exception 1 为异常单。
 */
class OrderOtherAdapter : BaseQuickAdapter<TakeAwayOtherBean, BaseViewHolder>(R.layout.item_order_take_other) {

    override fun convert(holder: BaseViewHolder, item: TakeAwayOtherBean) {
        val status = item.status
        // The order counts as abnormal only when exception is exactly 1; a null or any other value
        // does not.
        val abnormal = item.exception == 1
        // A null sequence shows only "#".
        holder.setText(R.id.tv_sequence, "#" + (item.sequence ?: ""))
        // The abnormal label takes priority over the status label, so an abnormal order with
        // status 3 reads as abnormal, not as delivering.
        holder.setText(R.id.tv_order_state, if (abnormal) "异常订单" else stateName(status))
        holder.setText(R.id.tv_order_id_view, "订单号：" + item.order_id_view.orEmpty())
        holder.setText(R.id.tv_order_time, item.create_time.orEmpty())
        holder.setText(R.id.tv_order_contact, item.contact_name.orEmpty() + " " + item.contact_tel.orEmpty())
        holder.setText(R.id.tv_order_address, item.contact_address.orEmpty())
        holder.setText(R.id.tv_order_price, "¥" + item.total_fee.orEmpty())
        holder.setText(R.id.tv_refund_reason, "退款原因：" + item.refund_reason.orEmpty())
        // The refund reason line appears only for status 4 (refund pending). On every other status
        // it is gone, so its prefix text never shows alone.
        holder.setGone(R.id.tv_refund_reason, status != 4)

        show(holder, R.id.tv_delivery_finish, true)
        show(holder, R.id.tv_order_complete, status == 1)
        show(holder, R.id.tv_order_number, status == 1 || status == 2 || status == 5)
        // Abnormal orders get these buttons on any status. For example, status 10 with exception 1
        // still shows both this button and the self-deliver button.
        show(holder, R.id.tv_order_take_other, status == 2 || status == 5 || abnormal)
        show(holder, R.id.tv_self_deliver_order, status == 2 || status == 5 || abnormal)
        show(holder, R.id.tv_delivery_arrival, status == 3)
        show(holder, R.id.tv_order_receive, status == 4)
        show(holder, R.id.tv_board_close, status == 4)
    }

    /**
     * Gone, not invisible: a hidden button takes no room, and unregistered ids stay hidden even
     * when wanted.
     */
    private fun show(holder: BaseViewHolder, id: Int, wanted: Boolean) {
        holder.setGone(id, !(wanted && getChildClickViewIds().contains(id)))
    }

    /**
     * A null or unlisted status gives an empty label.
     */
    private fun stateName(status: Int?) = when (status) {
        1 -> "待接单"
        2 -> "待配送"
        3 -> "配送中"
        4 -> "退款中"
        5 -> "待发配送"
        10 -> "已完成"
        11 -> "已取消"
        12 -> "已退款"
        else -> ""
    }
}
