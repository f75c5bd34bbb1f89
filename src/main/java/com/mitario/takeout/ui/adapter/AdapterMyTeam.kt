/*
 * Fills one team-member row from a PresellListBean: the account line uses goodsNum, the profit,
 * spending and team count are fixed text, and orderId picks the date label.
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.PresellListBean

class AdapterMyTeam(res: Int = R.layout.item_my_team) : BaseQuickAdapter<PresellListBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: PresellListBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_phone).text = "账号：" + item.goodsNum
        holder.itemView.findViewById<TextView>(R.id.tv_profit).text = "￥0"
        holder.itemView.findViewById<TextView>(R.id.tv_consume).text = "￥350"
        holder.itemView.findViewById<TextView>(R.id.tv_team).text = "0"
        // An orderId of "1" shows the creation-date label, and any other value, including null,
        // shows the membership-opening label.
        if (item.orderId == "1") {
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = "创建日期：2021-04-26"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = "开通会员时间：2021-04-26"
        }
    }
}
