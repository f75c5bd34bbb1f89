/*
 * Binds one withdrawal record per row. It fills the order number, requested amount, fee, creation
 * time and received amount, then sets the status text and colour from the status code. The
 * received amount is written before the status switch, so the failure branches can replace it. A
 * note row is then shown or hidden based on the record's description and status.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.util.TimeManagerUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.WithdrawBean

/** 提现记录 */


class AdapterWithdraw : BaseQuickAdapter<WithdrawBean, BaseViewHolder> {
    /**
     * Secondary constructor that defaults the row layout to adapter_withdraw.
     */
    constructor(res: Int = R.layout.adapter_withdraw):super(res)

    override fun convert(holder: BaseViewHolder, item: WithdrawBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_withdraw_num).text = "提现单号：${item.draw_no}"
        holder.itemView.findViewById<TextView>(R.id. tv_withdraw_amount).text = "提现金额：${item.withdraw_money}"
        holder.itemView.findViewById<TextView>(R.id. tv_withdraw_pay).text = "手续费： ${item.service_fee}"

        // create_time is parsed with toLong, so a non-numeric value throws NumberFormatException;
        // the number goes through s2ms before getMD formats it with YYMMDD_HHMMSS, and a null
        // create_time passes null to getMD.
        holder.itemView.findViewById<TextView>(R.id. tv_withdraw_time).text = "提现时间： ${TimeManagerUtil.getMD(item.create_time?.let { s2ms(it.toLong()) },
            TimeManagerUtil.YYMMDD_HHMMSS)}"
        holder.itemView.findViewById<TextView>(R.id. tv_withdraw_income_value).text = "${item.actual_amount}"

        // Status is compared as a string. Codes 1 and 2 share one label and colorPrimary, 3 and 5
        // share the failure label and also show -- as the received amount, and 4 is shown in
        // colorFA8828. Any other value changes neither status view.
        when (item.status) {
            "1" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_status).text ="审核中"
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_status).setTextColorEX(context,R.color.colorPrimary)
            }
            "2" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_status).text ="审核中"
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_status).setTextColorEX(context,R.color.colorPrimary)
            }
            "3" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_status).text ="提现失败"
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_status).setTextColorEX(context,R.color.text_color_444444)
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_income_value).text ="--"
            }
            "4" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_status).text ="提现成功"
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_status).setTextColorEX(context,R.color.colorFA8828)
            }
            "5" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_status).text ="提现失败"
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_status).setTextColorEX(context,R.color.text_color_444444)
                holder.itemView.findViewById<TextView>(R.id.tv_withdraw_income_value).text ="--"
            }
        }

        // The note row appears only when withdraw_desc is non-empty and status is not 4, for
        // example status 3 with a reason. Both branches set visibility, so a reused row does not
        // keep the previous item's state.
        if (!item.withdraw_desc.isNullOrEmpty() && item.status != "4") {
            holder.itemView.findViewById<LinearLayout>(R.id. ll_withdraw_tips).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id. tv_withdraw_back).text = item.withdraw_desc
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id. ll_withdraw_tips).visibility = View.GONE
        }
    }

}
