/*
 * Binds one AccountBookIncomeBean per row into item_account_book_daily. It reformats the account
 * date and shows each of the four income fields with a 元 suffix. It also shows the sum of those
 * four fields as the total earning.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ext.strCheckAdd
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.AccountBookIncomeBean
import com.mitario.takeout.util.Arith

class AdapterAccountBookDaily(res: Int = R.layout.item_account_book_daily) : BaseQuickAdapter<AccountBookIncomeBean, BaseViewHolder>(res){
    override fun convert(holder: BaseViewHolder, item: AccountBookIncomeBean) {
        // Only a non-empty accountDate is parsed with the YYMMDD pattern and shown as yyyy-MM-dd;
        // otherwise the date TextView is not written in this bind.
        if (!item.accountDate.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_account_book_time).text = TimeManagerUtil.getMD(
                TimeManagerUtil.stringToLong(item.accountDate!!, TimeManagerUtil.YYMMDD), "yyyy-MM-dd").toString()
        }
        // The total is (takeawayMoney + lobbyMoney) + (groupProfit + rebateShopProfitPrice)
        // through Arith.add, with each null field counted as 0; e.g. 10, null, 2 and 3 give 15.0,
        // which then goes through strCheckAdd.
        val sb = Arith.add((item.takeawayMoney?.toDouble())?:0.toDouble(), (item.lobbyMoney?.toDouble())?:0.toDouble())
        val d =  Arith.add(sb, Arith.add((item.groupProfit?.toDouble())?:0.toDouble(), (item.rebateShopProfitPrice?.toDouble())?:0.toDouble()));
        holder.itemView.findViewById<TextView>(R.id.tv_all_earning).text = "合计收益：${d.toString().strCheckAdd()}元"
        // Each field is shown as it stands with 元 appended, and a null field shows 0元.
        holder.itemView.findViewById<TextView>(R.id.tv_take_order).text =
            "${item.takeawayMoney?:0}" + "元"
        holder.itemView.findViewById<TextView>(R.id.tv_shop_order).text =
            "${item.lobbyMoney?:0}" + "元"
        holder.itemView.findViewById<TextView>(R.id.tv_item_presell_detail).text =
                "${item.groupProfit?:0}" + "元"
        // Both rebate views are made visible on every bind, so a bound row shows them whatever the
        // layout's default visibility is.
        holder.itemView.findViewById<TextView>(R.id.tv_rebate_order).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_rebate_order_hint).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_rebate_order).text = "${item.rebateShopProfitPrice?:0}"+"元"

    }

}
