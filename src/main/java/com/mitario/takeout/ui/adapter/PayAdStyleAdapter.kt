/*
 * Binds AdPayBean rows for ad placement payment choices. Each row shows the placement day count
 * from name and the price from money. The isCheck flag decides whether the check icon is shown and
 * which background drawable the item uses.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.AdPayBean

class PayAdStyleAdapter(res: Int = R.layout.item_pay_ad_style) : BaseQuickAdapter<AdPayBean, BaseViewHolder>(res, null) {
    override fun convert(holder: BaseViewHolder, item: AdPayBean) {
        // name is shown as the number of days, between the fixed label words.
        holder.itemView.findViewById<TextView>(R.id.tv_day).text = "累计投放" + item.name + "天"
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = "￥" + item.money
        // Both branches set the icon visibility and the background on every bind. A reused row
        // therefore never keeps the selected look of the item it showed before.
        if (item.isCheck.not()){
            holder.itemView.findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
            holder.itemView.findViewById<RelativeLayout>(R.id.ll_item).setBackgroundResource(R.drawable.shape_10_d8d8d8_1)
        }else{
            holder.itemView.findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
            holder.itemView.findViewById<RelativeLayout>(R.id.ll_item).setBackgroundResource(R.drawable.shape_10_colorprimary_10)
        }
    }
}
