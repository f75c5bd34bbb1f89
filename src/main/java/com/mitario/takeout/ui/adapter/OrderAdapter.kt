/*
 * Fills one order row from a TakeAwayBean and then sets the visibility of every action button on
 * the row. The visibility decision uses four flags derived once per bind from state,
 * distributionType and the two money fields. Each button is shown only when two things hold: the
 * flags call for it, and the host adapter owner has added its id to the child click ids. Because
 * of that second check, one row layout can carry the button sets of three screens, and each screen
 * gets only its own buttons. Tapping the note opens a tip popup that holds the full note text.
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.order.TakeAwayBean

/**
 * 外卖订单列表（外卖订单页、订单搜索、已完成订单）。
 * 一行的操作按钮按订单状态显示，且只显示宿主注册过点击的按钮，所以每个宿主看到的是它处理的那一组。
 * state: 1 待接单 2 待配送 3 配送中 -6 退款中 6 异常 4 已完成 5 已取消；distributionType "2" 为商家自配送。
 */
class OrderAdapter : BaseQuickAdapter<TakeAwayBean, BaseViewHolder>(R.layout.item_order_take) {

    override fun convert(holder: BaseViewHolder, item: TakeAwayBean) {
        // A null daily number still renders the "#" prefix alone, and the other text fields in the
        // same way fall back to empty text.
        holder.setText(R.id.tv_daily_number, "#" + item.dailyNumber.orEmpty())
        holder.setText(R.id.tv_order_state, stateName(item.state))
        holder.setText(R.id.tv_order_number, "订单号：" + item.orderNumber.orEmpty())
        holder.setText(R.id.tv_order_time, item.createTime.orEmpty())
        holder.setText(R.id.tv_order_contact, item.orderContent?.contactName.orEmpty() + " " + item.orderContent?.contactTel.orEmpty())
        holder.setText(R.id.tv_order_address, item.orderContent?.address.orEmpty())
        holder.setText(R.id.tv_order_addition, item.addition.orEmpty())
        // The click listener below is attached even when the note is empty, but a gone view never
        // receives the tap.
        holder.setGone(R.id.tv_order_addition, item.addition.isNullOrEmpty())
        holder.getView<TextView>(R.id.tv_order_addition).setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePop(context, item.addition.orEmpty(), OrderAdapterConvert5Callback, "订单备注")
        }
        holder.setText(R.id.tv_order_price, "¥" + item.totalPrice.orEmpty())
        // Both listeners are built anew on every bind and capture the current item, so a recycled
        // row never acts on the order it showed before.
        holder.getView<TextView>(R.id.tv_order_income).setOnClickListener(OrderInfoClickListener(this, item))
        holder.getView<TextView>(R.id.tv_order_commission).setOnClickListener(FinanceClickListener(this, item))

        val state = item.state
        // A null or any other distribution type counts as not self-delivered, which puts the order
        // on the third-party rider button path.
        val selfDelivery = item.distributionType == "2"
        // Both "awaiting delivery" and "delivering" count as in delivery for the cancel and
        // partial-refund buttons.
        val delivering = state == "2" || state == "3"
        // Null or unparsable amounts are read as 0.0. For example, refunded "30" against total
        // "50" gives true, "50" against "50" gives false, and both null gives 0.0 < 0.0, which is
        // false, so no partial refund button shows.
        val refundable = (item.partialRefundMoney?.toDoubleOrNull() ?: 0.0) < (item.totalPrice?.toDoubleOrNull() ?: 0.0)
        // 订单页（btn_*）
        show(holder, R.id.btn_right, true)
        show(holder, R.id.btn_refuse, state == "1")
        show(holder, R.id.btn_accept, state == "1")
        show(holder, R.id.apv_footer_aap, state == "2" && selfDelivery)
        show(holder, R.id.spv_page_apv, state == "3" && selfDelivery)
        show(holder, R.id.tv_add_distribution_price, state == "2" && selfDelivery)
        show(holder, R.id.btn_pick_up_the_shop, (state == "2" && !selfDelivery) || state == "6")
        show(holder, R.id.btn_pick_up_no_room, state == "3" && !selfDelivery)
        show(holder, R.id.tv_shop_own_distribution, (state == "2" && !selfDelivery) || state == "6")
        show(holder, R.id.btn_left, state == "-6")
        show(holder, R.id.btv_cancel_order, delivering || state == "-6" || state == "6")
        show(holder, R.id.btn_partial, (delivering || state == "4") && refundable)
        // In refund-pending state "-6" the cancel button becomes the agree-refund button. The
        // click handler tells these cases apart by the order's state, not by the button id.
        holder.setText(R.id.btv_cancel_order, if (state == "-6") "同意退款" else "撤销订单")
        holder.setText(R.id.btn_pick_up_the_shop, if (state == "6") "发往配送" else "骑手电话")
        // 订单搜索（tv_takeout_*）
        show(holder, R.id.tv_takeout_cancel_order, true)
        show(holder, R.id.tv_takeout_cancel_refund, state == "1")
        show(holder, R.id.tv_takeout_accept_order, state == "1")
        show(holder, R.id.tv_takeout_cancel_send, delivering && selfDelivery)
        show(holder, R.id.tv_takeout_send_platform, state == "2" && selfDelivery)
        show(holder, R.id.tv_shop_call_phone, delivering && !selfDelivery)
        show(holder, R.id.tv_takeout_send_and_shop, (state == "2" && !selfDelivery) || state == "6")
        show(holder, R.id.tv_takeout_refund_shop, state == "-6")
        show(holder, R.id.tv_takeout_refund_order, delivering || state == "-6" || state == "6")
        show(holder, R.id.tv_takeout_partial_refunds, (delivering || state == "4") && refundable)
        holder.setText(R.id.tv_takeout_refund_order, if (state == "-6") "同意退款" else "撤销订单")
        // 已完成订单（tv_order_*）
        show(holder, R.id.tv_order_print, true)
        show(holder, R.id.tv_order_refund, state == "4" && refundable)
    }

    /**
     * The view is made gone, not invisible, so a hidden button takes no room. For example,
     * btn_right is wanted on every row, but it stays gone on screens that never registered its id.
     */
    private fun show(holder: BaseViewHolder, id: Int, wanted: Boolean) {
        holder.setGone(id, !(wanted && getChildClickViewIds().contains(id)))
    }

    /**
     * Any null or unlisted state shows an empty label.
     */
    private fun stateName(state: String?) = when (state) {
        "1" -> "待接单"
        "2" -> "待配送"
        "3" -> "配送中"
        "-6" -> "退款中"
        "6" -> "异常订单"
        "4" -> "已完成"
        "5" -> "已取消"
        else -> ""
    }
}
