/*
 * Binds member-account operation records to rows. Each row shows the operation name, phone, trade
 * amount and balance with a 元 suffix, and the update time. A remarks line appears only when the
 * record has non-empty remarks.
 */
package com.mitario.takeout.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.OperationBean
import kotlinx.android.synthetic.main.adapter_vip_do.view.*

class AdapterVipDo(res: Int = R.layout.adapter_vip_do) :
BaseQuickAdapter<OperationBean.mList.Record,BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: OperationBean.mList.Record) {
        // String templates render a null field as the text "null" rather than leaving it blank.
        holder.itemView.tv_way.text = "${item.operateName}"
        holder.itemView.tv_vip_man_phone.text = "${item.phone}"
        holder.itemView.tv_vip_man_sale.text = "${item.realTradeMoney}元"
        holder.itemView.tv_vip_man_date.text = "${item.updateTime}"
        holder.itemView.tv_vip_man_have_money.text = "${item.tradeBalance}元"

        // Null and empty remarks both hide the line with GONE, so it takes no space; otherwise it
        // is shown after a label prefix.
        if (item.remarks!=null&&item.remarks!!.isNotEmpty()){
            holder.itemView.tv_hite.visibility = View.VISIBLE
            holder.itemView.tv_hite.text = "备注：${item.remarks}"
        }else{
            holder.itemView.tv_hite.visibility = View.GONE
        }
    }
}
