/*
 * Binds member rows. The member ID, name, total balance and phone are written as text, and the
 * member level picks one of two badge styles (label text, background shape and text colour) plus
 * one of two avatar drawables loaded through Glide.
 */
package com.mitario.takeout.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.VipListDataBean

class AdapterLableInfomation @JvmOverloads constructor(res: Int = R.layout.adapter_lable_infomation) : BaseQuickAdapter<VipListDataBean, BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder, item: VipListDataBean) {
        // Each field is turned into text with toString, so values that are not strings appear in
        // their default string form.
        helper.itemView.findViewById<TextView>(R.id.tv_lable_name).text = item.memberId.toString()
        helper.itemView.findViewById<TextView>(R.id.tv_lable_num).text = item.memberName.toString()
        helper.itemView.findViewById<TextView>(R.id.tv_vip_man_have_money).text = item.totalBalance.toString()
        helper.itemView.findViewById<TextView>(R.id.tv_vip_man_phone).text = item.phone.toString()


        // Only a memberLevel of 1 takes the first style; any other value, such as 0 or 2, falls to
        // the second branch.
        if (item.memberLevel == 1) {
            helper.itemView.findViewById<TextView>(R.id.tv_vip_type).text = "普通会员"
            helper.itemView.findViewById<TextView>(R.id.tv_vip_type).setBackgroundResource(R.drawable.shape_3_265c9bff)
            // Glide loads the drawable already taken from resources, so both branches replace the
            // image in iv_header on every bind.
            Glide.with(context).load(context.resources.getDrawable(R.drawable.man)).into(helper.itemView.findViewById<ImageView>(R.id.iv_header))

            helper.itemView.findViewById<TextView>(R.id.tv_vip_type).setTextColor(context.resources.getColor(R.color.vip_n))

        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_vip_type).text = "储蓄会员"

            helper.itemView.findViewById<TextView>(R.id.tv_vip_type).setBackgroundResource(R.drawable.shape_3_26f63d29)
            Glide.with(context).load(context.resources.getDrawable(R.drawable.man1)).into(helper.itemView.findViewById<ImageView>(R.id.iv_header))
            helper.itemView.findViewById<TextView>(R.id.tv_vip_type).setTextColor(context.resources.getColor(R.color.vip_s))
        }
    }
}
