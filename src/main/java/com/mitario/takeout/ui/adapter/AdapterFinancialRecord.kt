/*
 * Binds each SettleAccountItemBean to a row of the settlement and withdrawal record list. The row
 * shows a formatted time, the amount with a ¥ prefix, and an icon and status labels. withdrawState
 * first chooses between a manual withdrawal and an automatic one, and for manual withdrawals
 * checkStatus then picks the review text.
 */
package com.mitario.takeout.ui.adapter

import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.SettleAccountItemBean
import kotlinx.android.synthetic.main.item_financial_recoard.view.*

class AdapterFinancialRecord(res: Int = R.layout.item_financial_recoard) : BaseQuickAdapter<SettleAccountItemBean, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: SettleAccountItemBean) {


        // withdrawTime is parsed as a Long, passed through s2ms, and formatted by
        // TimeManagerUtil.getMD with the YYMMDD_HHMM pattern. A null withdrawTime passes null on,
        // and non-numeric text makes toLong throw NumberFormatException.
        holder.itemView.tvTime.text =
                TimeManagerUtil.getMD(item.withdrawTime?.toLong()?.s2ms(),TimeManagerUtil.YYMMDD_HHMM).toString()
        holder.itemView.tvWithdrawMoney.text = "¥${item.withdrawMoney}"

        // Only withdrawState "1" counts as a manual withdrawal with the withdraw icon. Every other
        // value takes the automatic branch.
        if (item.withdrawState == "1") {
            holder.itemView.ivWithdrawState.setImageDrawable(context.resources.getDrawable(R.drawable.icon_item_withdraw))
            // Codes "1" and "2" both show "(审核中……)" (under review), "3" shows review failed, "4"
            // withdrawal succeeded and "5" withdrawal failed. Any other code leaves both labels as
            // the recycled view last had them.
            when (item.checkStatus) {
                "1" -> {
                    holder.itemView.tv_withdraw_status.text = "提现"
                    holder.itemView.tvCheckStatus.text = "(审核中……)"
                }
                "2" -> {
                    holder.itemView.tv_withdraw_status.text = "提现"
                    holder.itemView.tvCheckStatus.text = "(审核中……)"
                }
                "3" -> {
                    holder.itemView.tv_withdraw_status.text = "提现"
                    holder.itemView.tvCheckStatus.text = "(审核失败)"
                }
                "4" -> {
                    holder.itemView.tv_withdraw_status.text = "提现"
                    holder.itemView.tvCheckStatus.text = "(提现成功)"
                }
                "5" -> {
                    holder.itemView.tv_withdraw_status.text = "提现"
                    holder.itemView.tvCheckStatus.text = "(提现失败)"
                }
            }
        } else {
            // Automatic withdrawals clear tvCheckStatus, so no review text from a previously bound
            // manual record stays visible.
            holder.itemView.tv_withdraw_status.text = "自动提现"
            holder.itemView.tvCheckStatus.text = ""
            holder.itemView.ivWithdrawState.setImageDrawable(context.resources.getDrawable(R.drawable.icon_item_financial))
        }
    }



}
