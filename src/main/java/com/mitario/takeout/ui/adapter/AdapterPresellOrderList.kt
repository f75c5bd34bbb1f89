/*
 * Fills one row of a BaseQuickAdapter list from each PresellListBean: a fixed title, an optional
 * formatted time, the order id, the goods count and a signed, colour-coded amount. The adapter
 * calls convert once for each row it shows. Views are looked up by id on every bind, and each bind
 * writes every field, so a recycled row never shows values from the item it held before.
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView

import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.PresellListBean

class AdapterPresellOrderList(res: Int = R.layout.item_presell_order_list)
    : BaseQuickAdapter<PresellListBean, BaseViewHolder>(res){

    override fun convert(holder: BaseViewHolder, item: PresellListBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = "团购明细-在线支付"
        // The time line is filled when predictTime is present and cleared otherwise.
        if(item.predictTime!=null){
            // The value goes to TimeManagerUtil.stampToDate unchanged, so its unit is whatever
            // that helper expects.
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = "分润时间："+TimeManagerUtil.stampToDate(item.predictTime?:0)
        }else{
            // Clearing is needed because rows are recycled; without it a row would keep the time
            // of an earlier item.
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = ""
        }
        holder.itemView.findViewById<TextView>(R.id.tv_order_id).text = "订单编号："+item.orderId
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = "商品总计："+item.goodsNum+"件"

        // The sign comes from a text search for "-", so "-12.50" takes this branch; a null
        // shopFinance fails the == true check and goes to the else branch.
        if(item.shopFinance?.contains("-")==true){
            holder.itemView.findViewById<TextView>(R.id.tv_money).setTextColorEX(context, R.color.color13BB79)
            // the amount already carries its minus sign
            holder.itemView.findViewById<TextView>(R.id.tv_money).text = item.shopFinance+"元"
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_money).setTextColorEX(context, R.color.colorFF485A)
            // Non-negative amounts get an explicit "+", so "8.00" shows as "+8.00" followed by the
            // currency suffix.
            holder.itemView.findViewById<TextView>(R.id.tv_money).text = "+"+item.shopFinance+"元"
        }
    }

}
