/*
 * Binds one LobbyDetailBean per row into item_account_detail_list_out, showing pay method, time,
 * signed price, order number, item count and an optional table number. Rows whose payMethod
 * contains 退款 take the refund branch and all others take the payment branch. The two branches set
 * the same views in the same way and differ only in the time label, 退款时间 versus 支付时间. The price
 * sign picks both the price text color and the background of the vTip marker.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ext.strCheckAdd
import client.xiudian_overseas.base.ext.strCheckSub
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.LobbyDetailBean

class AdapterAccountDetailList constructor(res: Int = R.layout.item_account_detail_list_out): BaseQuickAdapter<LobbyDetailBean, BaseViewHolder>(
    res
) {
    override fun convert(holder: BaseViewHolder, item: LobbyDetailBean) {
        // The raw payMethod is shown unchanged; a null payMethod falls to the payment branch
        // because the safe-call comparison is then not true.
        holder.itemView.findViewById<TextView>(R.id.tvPayMethod).text = item.payMethod
        if(item.payMethod?.contains("退款")==true){
            // An orderTime that contains a dash is taken as already formatted and shown as is; any
            // other value is read as a Long, passed through s2ms and formatted with YYMMDD_HHMM.
            if(item.orderTime?.contains("-")==true) {
                holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text =
                    "退款时间：${item.orderTime}"
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text =
                    "退款时间：${TimeManagerUtil.getMD(item.orderTime?.toLong()?.s2ms(),   TimeManagerUtil.YYMMDD_HHMM)}"
            }
            // A price containing a dash, e.g. "-12.5", is drawn in color13BB79 and passed through
            // strCheckSub; any other price, null included, uses colorFF485A and strCheckAdd, and
            // the vTip bar always takes the same color as the price text.
            if(item.orderPrice?.contains("-")==true){
                holder.itemView.findViewById<View>(R.id.vTip).setBackgroundColor(context.resources.getColor(R.color.color13BB79))
                holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).setTextColorEX(context,R.color.color13BB79)
                holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).text = "${item.orderPrice.strCheckSub()}元"
            }else{
                holder.itemView.findViewById<View>(R.id.vTip).setBackgroundColor(context.resources.getColor(R.color.colorFF485A))
                holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).setTextColorEX(context,R.color.colorFF485A)
                holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).text = "${item.orderPrice.strCheckAdd()}元"
            }
            // The order number and numberSeats are placed into the string templates directly, so a
            // null value prints as the text null.
            holder.itemView.findViewById<TextView>(R.id.tvOrderNumber).text =  "订单编号：${item.orderNumber}"
            holder.itemView.findViewById<TextView>(R.id.tvNumberSeats).text = "商品总计：${item.numberSeats}件"
            // Visibility is set in both cases on every bind, so a recycled row never keeps a table
            // number from an earlier item.
            if(!item.tableNumber.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tvTableNumber).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvTableNumber).text =
                    "台位：${item.tableNumber}"
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvTableNumber).visibility =
                    View.GONE
            }
        }else {
            // The same time, price, number and table rules as the refund branch apply here; only
            // the time label differs.
            if(item.orderTime?.contains("-")==true) {
                holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text =
                    "支付时间：${item.orderTime}"
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text =
                    "支付时间：${TimeManagerUtil.getMD(item.orderTime?.toLong()?.s2ms(),   TimeManagerUtil.YYMMDD_HHMM)}"
            }
            if(item.orderPrice?.contains("-")==true){
                holder.itemView.findViewById<View>(R.id.vTip).setBackgroundColor(context.resources.getColor(R.color.color13BB79))
                holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).setTextColorEX(context,R.color.color13BB79)
                holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).text = "${item.orderPrice.strCheckSub()}元"
            }else{
                holder.itemView.findViewById<View>(R.id.vTip).setBackgroundColor(context.resources.getColor(R.color.colorFF485A))
                holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).setTextColorEX(context,R.color.colorFF485A)
                holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).text = "${item.orderPrice.strCheckAdd()}元"
            }
            holder.itemView.findViewById<TextView>(R.id.tvOrderNumber).text =  "订单编号：${item.orderNumber}"
            holder.itemView.findViewById<TextView>(R.id.tvNumberSeats).text = "商品总计：${item.numberSeats}件"
            if(!item.tableNumber.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tvTableNumber).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvTableNumber).text =
                    "台位：${item.tableNumber}"
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvTableNumber).visibility =
                    View.GONE
            }
        }
    }
}
