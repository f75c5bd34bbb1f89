/*
 * Binds one payment option row. The name and tips text are copied from the item, and the cs flag
 * chooses between payIcon with one background shape and payIconNo with another.
 */
package com.mitario.takeout.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.PayTypeBean

class AdapterPayType @JvmOverloads constructor(res:Int=R.layout.adapter_pay): BaseQuickAdapter<PayTypeBean,BaseViewHolder>(res,null) {
    override fun convert(holder: BaseViewHolder, item: PayTypeBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_pay_name).text=item.payName
        holder.itemView.findViewById<TextView>(R.id.tv_pay_tips).text=item.payTips
        // Because the test is `== true`, a null cs takes the same branch as false.
        if (item.cs == true) {
            // Only payIcon is read in this branch, so it must hold a drawable resource id whenever
            // cs is true. payIconNo is needed only in the other branch.
            holder.itemView.findViewById<ImageView>(R.id.iv_pay_icon)
                .setImageDrawable(context.resources.getDrawable(item.payIcon!!))
            holder.itemView.findViewById<LinearLayout>(R.id.pay_back_sk).background= context.getDrawable(R.drawable.shape_10_colorpremery_1)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_pay_icon)
                .setImageDrawable(context.resources.getDrawable(item.payIconNo!!))
            holder.itemView.findViewById<LinearLayout>(R.id.pay_back_sk).background= context.getDrawable(R.drawable.shape_10_f63d29_1)
        }
    }

}
