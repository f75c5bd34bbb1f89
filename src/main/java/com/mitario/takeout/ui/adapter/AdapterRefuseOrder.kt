/*
 * Binds each RefundOrderBean to an item_refuse_order row. The order id, refund request time, order
 * time and paid amount are always written, and then status sets the row's look. Status 1 colours
 * the refund texts in the primary colour, shows the button bar and divider, and empties the status
 * label. Any other status greys those texts, hides the bar and divider, and fills in the status
 * label.
 */
package com.mitario.takeout.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.RefundOrderBean
import kotlinx.android.synthetic.main.item_refuse_order.view.*

class AdapterRefuseOrder (res:Int = R.layout.item_refuse_order): BaseQuickAdapter<RefundOrderBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: RefundOrderBean) {
        holder.itemView.tv_order_id.text ="订单号："+item.orderId
        holder.itemView.tv_refuse_time.text ="用户申请退款时间："+item.applyRefoundTime
        holder.itemView.tv_order_time.text ="用户下单时间："+item.createTime
        holder.itemView.tv_refuse_money.text ="${item.userPayAmount}"
        // Each view changed in one branch is set again in the other, because recycled holders keep
        // the colours and visibility of an earlier row.
        if (1 == item.status){
            holder.itemView.tv_refuse_title.setTextColor(context.resources.getColor(R.color.colorPrimary))
            holder.itemView.tv_refuse_hint.setTextColor(context.resources.getColor(R.color.colorPrimary))
            holder.itemView.tv_refuse_money.setTextColor(context.resources.getColor(R.color.colorPrimary))
            holder.itemView.ll_btn.visibility = View.VISIBLE
            holder.itemView.v_view.visibility = View.VISIBLE
            // The label is cleared so that a recycled row from another status does not keep its
            // old text.
            holder.itemView.tv_order_status.text = ""
        }else{
            holder.itemView.tv_refuse_title.setTextColor(context.resources.getColor(R.color.text_color_444444))
            holder.itemView.tv_refuse_hint.setTextColor(context.resources.getColor(R.color.text_color_444444))
            holder.itemView.tv_refuse_money.setTextColor(context.resources.getColor(R.color.text_color_444444))
            holder.itemView.ll_btn.visibility = View.GONE
            holder.itemView.v_view.visibility = View.GONE

            holder.itemView.tv_order_status.text ="已退款"
        }
    }
}
