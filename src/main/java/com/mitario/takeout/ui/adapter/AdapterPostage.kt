/*
 * Binds one account-movement row. convert turns createTime into a date string, then picks a label
 * prefix, accent color and amount text by testing in a fixed order: type "4001" first, then symbol
 * 1, then symbol 2, and otherwise a plain fallback. Because of that order, a type "4001" row gets
 * the recharge label even when its symbol is 1 or 2. The table-number view is hidden on every
 * bind.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.TextView
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ext.strCheckAdd
import client.xiudian_overseas.base.ext.strCheckSub
import client.xiudian_overseas.base.util.TimeManagerUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.advance.PostageBean

class AdapterPostage @JvmOverloads constructor(res:Int=R.layout.item_account_detail_list_out) : BaseQuickAdapter<PostageBean, BaseViewHolder>(res,null) {


    override fun convert(holder: BaseViewHolder, item: PostageBean) {
        holder.itemView.findViewById<TextView>(R.id.tvTableNumber).visibility=View.GONE
        // Kotlin's toString on a null typeDesc yields the text "null", so that is what the row
        // shows.
        holder.itemView.findViewById<TextView>(R.id.tvPayMethod).text=item.typeDesc.toString()

        // createTime is treated as seconds and scaled to milliseconds, so 1600000000 is passed as
        // 1600000000000. A null createTime makes the `!!` throw before any view is written.
        val times = TimeManagerUtil.stampToDate(item.createTime?.toLong()!!*1000)

        // type is compared as a string, and this check runs before any symbol check.
        if(item.type=="4001"){
            //充值
            holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text = "充值时间：${times}"
            holder.itemView.findViewById<View>(R.id.vTip).setBackgroundColor(context.resources.getColor(R.color.colorFF485A))
            holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).setTextColorEX(context,R.color.colorFF485A)
            // Recharge and refund share the same color and the strCheckAdd helper. Only deduction
            // switches to strCheckSub and a different color.
            holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).text="${item.money.strCheckAdd()}元"
        }else if(item.symbol==1){
            //退款
            holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text = "退款时间：${times}"
            holder.itemView.findViewById<View>(R.id.vTip).setBackgroundColor(context.resources.getColor(R.color.colorFF485A))
            holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).setTextColorEX(context,R.color.colorFF485A)
            holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).text="${item.money.strCheckAdd()}元"
        }else if(item.symbol==2){
            //扣款
            holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text = "扣款时间：${times}"
            holder.itemView.findViewById<View>(R.id.vTip).setBackgroundColor(context.resources.getColor(R.color.color13BB79))
            holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).setTextColorEX(context,R.color.color13BB79)
            holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).text="${item.money.strCheckSub()}元"
        }else{
            // The fallback row shows the bare time string with no prefix label.
            holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text = times
            holder.itemView.findViewById<View>(R.id.vTip).setBackgroundColor(context.resources.getColor(R.color.dividing_color_e6e6e6))
            holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).setTextColorEX(context,R.color.text_color_333333)
            // A null money is shown as the unit character alone, with no number.
            holder.itemView.findViewById<TextView>(R.id.tvOrderPrice).text="${item.money ?: ""}元"
        }


        // The order number and item count are set for every row, including rows whose type and
        // symbol match no branch. Those rows show the plain time and amount with no accent color.
        holder.itemView.findViewById<TextView>(R.id.tvOrderNumber).text = "订单编号：${item.objectId}"
        holder.itemView.findViewById<TextView>(R.id.tvNumberSeats).text="商品总计：${item.goodsNum}件"
    }
}
