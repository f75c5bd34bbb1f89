/*
 * Binds AdBalanceDetailsBean balance-change records to rows. changeType decides the label, sign
 * and color of the amount, while the time and the remaining balance are shown as given.
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.AdBalanceDetailsBean

class AdapterBalanceData(res: Int = R.layout.item_balance_data) : BaseQuickAdapter<AdBalanceDetailsBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: AdBalanceDetailsBean) {
        // changeType is compared as a string. "0" and "1" both show a plus amount in colorPrimary,
        // and every other value, null included, falls to the else branch as a minus in
        // color13BB79, e.g. changeAmount 3 gives "-¥3".
        if (item.changeType=="0") {
            holder.itemView.findViewById<TextView>(R.id.tv_pay_style_hint).text = "充值"
            holder.itemView.findViewById<TextView>(R.id.tv_pay_style).text = "+¥${item.changeAmount}"
            holder.itemView.findViewById<TextView>(R.id.tv_pay_style)
                .setTextColor(context.resources.getColor(R.color.colorPrimary))
        } else if (item.changeType=="1") {
            holder.itemView.findViewById<TextView>(R.id.tv_pay_style_hint).text = "创建广告"
            holder.itemView.findViewById<TextView>(R.id.tv_pay_style).text = "+¥${item.changeAmount}"
            holder.itemView.findViewById<TextView>(R.id.tv_pay_style)
                .setTextColor(context.resources.getColor(R.color.colorPrimary))
        }else {
            holder.itemView.findViewById<TextView>(R.id.tv_pay_style_hint).text = "每日花费"
            holder.itemView.findViewById<TextView>(R.id.tv_pay_style).text = "-¥${item.changeAmount}"
            holder.itemView.findViewById<TextView>(R.id.tv_pay_style)
                .setTextColor(context.resources.getColor(R.color.color13BB79))
        }
        // A null createTime shows the literal "00".
        holder.itemView.findViewById<TextView>(R.id.tv_time).text =
            item.createTime ?: "00"
        holder.itemView.findViewById<TextView>(R.id.tv_balance).text =
            "余额：" + item.changeEndAmount + "元"
    }
}
