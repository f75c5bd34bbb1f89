/*
 * Binds each RebateOrderBean to an item_rebate_order row in a BaseQuickAdapter list. convert picks
 * the title, amount colour, sign and time label from shareProfitType, then writes the order id.
 * The adapter keeps no state of its own, and the caller supplies the data list.
 */
package com.mitario.takeout.ui.adapter

import client.xiudian_overseas.base.ext.setTextColorEX

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.RebateOrderBean
import kotlinx.android.synthetic.main.item_rebate_order.view.*

class AdapterRebateOrderList(res: Int = R.layout.item_rebate_order) :
    BaseQuickAdapter<RebateOrderBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: RebateOrderBean) {
        // shareProfitType is compared as a string. "7" gives a plus-signed amount in colorFF485A,
        // "8" gives a minus-signed amount in color13BB79 with its own time label, and any other
        // value, null included, gives an unsigned amount in the neutral text colour.
        when (item.shareProfitType) {
            "7" ->{
                holder.itemView.tv_title.text ="返利订单收益"
                holder.itemView.tv_money.setTextColorEX(context,R.color.colorFF485A)
                holder.itemView.tv_money.text ="+${item.shareProfit}元"
                holder.itemView.tv_time.text ="到账时间："+item.shareProfitTime
            }
            "8" ->{
                holder.itemView.tv_title.text ="返利订单退款"
                holder.itemView.tv_money.setTextColorEX(context,R.color.color13BB79)
                holder.itemView.tv_money.text ="-${item.shareProfit}元"
                holder.itemView.tv_time.text ="退款时间："+item.shareProfitTime
            }
            else -> {
                holder.itemView.tv_title.text ="返利订单"
                holder.itemView.tv_money.setTextColorEX(context,R.color.text_color_333333)
                holder.itemView.tv_money.text ="${item.shareProfit}元"
                holder.itemView.tv_time.text ="到账时间："+item.shareProfitTime
            }
        }

        // This sits outside the when, so every branch shows the order id.
        holder.itemView.tv_order_id.text ="订单编号："+item.orderId
    }
}
