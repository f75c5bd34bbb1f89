/*
 * Binds one row per paid service, showing its status, an action button label, and payment and
 * expiry dates. convert first clears the texts and visibility a recycled row may carry. It then
 * fills the status text, its colour and the button label from isEnd. Last, it formats the
 * Unix-second timestamps merchantPayTime and expireTime as dates.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.ServicePayBean

class PayServiceListAdapter(res: Int = R.layout.item_pay_service_list) :
    BaseQuickAdapter<ServicePayBean, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: ServicePayBean) {
        // These resets matter because case 3 hides tv_end_time and fills tv_pay_time with a
        // notice. A reused row would otherwise keep that notice and the old dates.
        holder.itemView.findViewById<TextView>(R.id.tv_end_time).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_pay_time).text = ""
        holder.itemView.findViewById<TextView>(R.id.tv_end_time).text = ""
        // For example, description "年费" with itemValue 1000 renders as "年费(1000元)".
        holder.itemView.findViewById<TextView>(R.id.tv_year_money).text =
            item.description + "(" + item.itemValue + "元)"

        // Maps the status code as follows. 0 and 3 get the "缴费" button, 1 and 2 get "续费". Only 1
        // uses the grey status colour.
        when (item.isEnd) {
            //已过期
            0 -> {
                holder.itemView.findViewById<Button>(R.id.btCommon).text = "缴费"
                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已过期"
                holder.itemView.findViewById<TextView>(R.id.tv_status)
                    .setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
            //已开通
            1 -> {
                holder.itemView.findViewById<Button>(R.id.btCommon).text = "续费"
                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已开通"
                holder.itemView.findViewById<TextView>(R.id.tv_status)
                    .setTextColor(context.resources.getColor(R.color.black999999))
            }
            //即将到期
            2 -> {
                holder.itemView.findViewById<Button>(R.id.btCommon).text = "续费"
                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "即将到期"
                holder.itemView.findViewById<TextView>(R.id.tv_status)
                    .setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
            //未开通
            3 -> {
                holder.itemView.findViewById<Button>(R.id.btCommon).text = "缴费"
                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "未开通"
                holder.itemView.findViewById<TextView>(R.id.tv_status)
                    .setTextColor(context.resources.getColor(R.color.colorPrimary))
                // The notice sits in tv_pay_time. The check below skips isEnd 3, so the notice is
                // not overwritten with a payment date.
                holder.itemView.findViewById<TextView>(R.id.tv_pay_time).text =
                    "您暂未缴纳小程序认证费用，缴纳后即可认证并开通小程序服务，请及时缴纳！"
                holder.itemView.findViewById<TextView>(R.id.tv_end_time).visibility = View.GONE
            }
        }
        // Handles merchantPayTime, a seconds string, where "0" or empty means no payment date. The
        // value is multiplied by 1000 because longToString takes milliseconds.
        if (item.isEnd != 3 && item.merchantPayTime.isNotNullOrEmpty() && item.merchantPayTime !="0") {
            val merchantPayTime = item.merchantPayTime
            val payTime = merchantPayTime?.toLong() ?: 0L
            val longToString =
                TimeManagerUtil.longToString(payTime * 1000, TimeManagerUtil.YYMMDD)
            holder.itemView.findViewById<TextView>(R.id.tv_pay_time).text =
                "缴费日期：" + longToString
        }
        // expireTime is also in seconds and only positive values are formatted. Otherwise
        // tv_end_time keeps the empty text set at the top of convert.
        if (item.expireTime!! > 0) {
            val time =
                item.expireTime?.let {
                    TimeManagerUtil.longToString(
                        it * 1000,
                        TimeManagerUtil.YYMMDD
                    )
                }
            // The label is written only when formatting produced text.
            if (time.isNotNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_end_time).text =
                    "有效日期：" + time
            }
        }
    }
}
