/*
 * Binds AdPhoneListBean items to rows showing a creation time and a phone number. Row backgrounds
 * alternate by position to give a striped list.
 */
package com.mitario.takeout.ui.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.AdPhoneListBean

class UserMobileAdapter @JvmOverloads constructor(item: Int = R.layout.user_mobile_item) :
    BaseQuickAdapter<AdPhoneListBean, BaseViewHolder>(item) {

    override fun convert(holder: BaseViewHolder, item: AdPhoneListBean) {

        // The parity of the holder's position picks the stripe. Position 3 gives 3 % 2 = 1, which
        // is grey #F5F5F5, and position 4 is white. Both branches set a color, so a reused row
        // never keeps the wrong stripe.
        if (holder.position %2 !=0){
            //奇数
            holder.itemView.findViewById<RelativeLayout>(R.id.user_mobile_item_rl).
                    setBackgroundColor(Color.parseColor("#F5F5F5"))
        }else{
            //偶数
            holder.itemView.findViewById<RelativeLayout>(R.id.user_mobile_item_rl).
                    setBackgroundColor(Color.parseColor("#ffffff"))
        }

        // createTime is shown exactly as the bean holds it, with no date formatting here.
        holder.itemView.findViewById<TextView>(R.id.tv_creat_time).text = item.createTime
        holder.itemView.findViewById<TextView>(R.id.tv_phone).text = item.phone

    }

}
