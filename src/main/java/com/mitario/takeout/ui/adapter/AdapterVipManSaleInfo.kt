/*
 * Binds one balance-change record per list row. The record's operateType picks a fixed label,
 * createTime is shown as is, and realTradeMoney is shown with a currency suffix. For outgoing
 * types the amount is first made negative in the item itself. The text colour is then chosen from
 * whether the shown amount has a minus sign, so the sign step must run before the formatting and
 * colouring steps.
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView
import client.xiudian_overseas.base.ext.strCheckAdd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ManSaleInfo

/**
 * The row layout defaults to adapter_vip_man_sale_info; any layout passed in must still hold
 * tv_balance, tv_time and tv_money, because convert looks each one up by id.
 */
class AdapterVipManSaleInfo(res: Int=R.layout.adapter_vip_man_sale_info) : BaseQuickAdapter<ManSaleInfo,BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: ManSaleInfo) {
        val operateType = item.operateType
        // Codes 1 through 12 each map to one label, and any other code sets no label text in this
        // method.
        if (operateType == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="商户后台扣款"
        }else if (operateType==2){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="红包收入"
        }else if (operateType==3){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="堂食订单余额支付"
        }else if (operateType==4){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="外卖订单余额支付"
        }else if (operateType==5){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="充值会员卡"
        }else if (operateType==6){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="注销账户"
        }else if (operateType==7){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="冻结账户"
        }else if (operateType==8){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="解冻账户"
        }else if (operateType==9){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="订单退款"
        }else if (operateType==10){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="外卖订单撤销订"
        }else if (operateType==11){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="组合支付下单后未微信支付"
        }else if (operateType==12){
            holder.itemView.findViewById<TextView>(R.id.tv_balance).text="账户转移操作"
        }



        holder.itemView.findViewById<TextView>(R.id.tv_time).text = item.createTime
        // These operation types are outgoing, so their amount is shown as negative
        if (item.operateType == 1 || item.operateType == 3
            || item.operateType == 4 || item.operateType == 6 || item.operateType == 7||item.operateType==11){
            // A null realTradeMoney is left as it is. The flip is written back into the item, so a
            // rebind finds, say, 25.0 already stored as -25.0, and the >= 0.0 check stops it
            // flipping back.
            val money = item.realTradeMoney
            if (money != null && money >= 0.0){
                item.realTradeMoney= 0.0-money
            }
        }

        // realTradeMoney is passed through toString before strCheckAdd, so a null amount reaches
        // it as the text null.
        holder.itemView.findViewById<TextView>(R.id.tv_money).text="${strCheckAdd(item.realTradeMoney.toString())}元"



        // Colour follows the string form of the amount: after the flip above, 25.0 on type 3 is
        // -25.0 and takes color13BB79, while 25.0 on type 2 has no minus sign and takes
        // colorFF485A.
        if (item.realTradeMoney.toString().contains("-")) {
            holder.itemView.findViewById<TextView>(R.id.tv_money).setTextColor(context.resources.getColor(R.color.color13BB79))
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_money).setTextColor(context.resources.getColor(R.color.colorFF485A))
        }
    }
}
