/*
 * Binds each AdvanceInfo record to one RecyclerView row through BaseQuickAdapter, which calls
 * convert whenever it shows or reuses a row. The row gets a signed, colored amount, a Chinese
 * title chosen from the type code, a time from createTime and the balance after the change. Every
 * view is written on each bind, so a reused row keeps nothing from its last item.
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView

import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.advance.AdvanceInfo

class AdapterAdvance(res: Int = R.layout.adapter_advance) : BaseQuickAdapter<AdvanceInfo, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: AdvanceInfo) {
        // symbol 为 2 时显示减号，其余显示加号
        if (item.symbol == 2) {
            holder.itemView.findViewById<TextView>(R.id.tv_money).setTextColor(context.getResources().getColor(R.color.color13BB79))
            holder.itemView.findViewById<TextView>(R.id.tv_money).setText("-" + item.money + "元")
        } else {
            // Any symbol other than 2, null included, lands here: for example, money 12.5 shows
            // "+12.5元" in colorFF485A.
            holder.itemView.findViewById<TextView>(R.id.tv_money).setTextColor(context.getResources().getColor(R.color.colorFF485A))
            holder.itemView.findViewById<TextView>(R.id.tv_money).setText("+" + item.money + "元")
        }
        // A null type or a code outside 4001–4009 leaves the title empty.
        holder.itemView.findViewById<TextView>(R.id.tv_title).setText("")
        // Without the reset above, a reused row whose new item has no matching code would still
        // show the previous item's title.
        item.type?.let {
            when(it){
                "4001" -> holder.itemView.findViewById<TextView>(R.id.tv_title).setText("预储值充值")
                "4002" -> holder.itemView.findViewById<TextView>(R.id.tv_title).setText("会员钱包支付抽佣")
                "4003" -> holder.itemView.findViewById<TextView>(R.id.tv_title).setText("会员钱包支付退回抽佣")
                "4004" -> holder.itemView.findViewById<TextView>(R.id.tv_title).setText("第三方配送费预扣款")
                "4005" -> holder.itemView.findViewById<TextView>(R.id.tv_title).setText("第三方配送费差价")
                "4006" -> holder.itemView.findViewById<TextView>(R.id.tv_title).setText("订单撤销退回配送费")
                "4007" -> holder.itemView.findViewById<TextView>(R.id.tv_title).setText("转自配送退回配送费")
                "4008" -> holder.itemView.findViewById<TextView>(R.id.tv_title).setText("自配送转第三方配送")
                "4009" -> holder.itemView.findViewById<TextView>(R.id.tv_title).setText("配送费履约扣除金额")
            }
        }
        // createTime (seconds) must be non-null, or binding throws.
        holder.itemView.findViewById<TextView>(R.id.tv_time).setText(TimeManagerUtil.stampToDate(item.createTime?.toLong()!! * 1000).toString())
        // afterAmount is concatenated as is, so a null value prints as "null".
        holder.itemView.findViewById<TextView>(R.id.tv_balance).setText("余额：" + item.afterAmount + "元")

    }
}
