/*
 * Binds VipListDataBean items to member rows with an avatar, a member-type badge, a name, a phone
 * number and a balance. memberLevel picks the avatar drawable and the badge's text, color and
 * background. The balance falls back to "￥0" when it is null.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.VipListDataBean

class VipListAdapter @JvmOverloads constructor(item: Int = R.layout.adapter_vip_list) :
    BaseQuickAdapter<VipListDataBean, BaseViewHolder>(item) {


    /**
     * Every row view is first made visible. Then the badge and avatar are styled by member level,
     * and the text fields are filled in.
     */
    override fun convert(holder: BaseViewHolder, item: VipListDataBean) {

        // With recycling turned off, RecyclerView keeps this holder out of its recycled pool while
        // the flag is false, so it builds fresh holders rather than reusing this one.
        holder.setIsRecyclable(false)//关闭复用

        // All five views are forced to VISIBLE each time the row is bound.
        holder.itemView.findViewById<ImageView>(R.id.iv_head).visibility=View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_user_name).visibility=View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_vip_type).visibility=View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_phone).visibility=View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_money_item).visibility=View.VISIBLE

        // Only a memberLevel of exactly 1 gets the "man" avatar and the ordinary-member badge.
        // Every other value, as the inline comment says, is treated as a stored-value member.
        if (item.memberLevel == 1) { //1:普通会员, 其他:储值会员
            Glide.with(context)
                .load(context.getDrawable(R.drawable.man))
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_head))

            holder.itemView.findViewById<TextView>(R.id.tv_vip_type).text = "普通会员"
            holder.itemView.findViewById<TextView>(R.id.tv_vip_type).setTextColor(context.resources.getColor(R.color.vip_nom))
            holder.itemView.findViewById<TextView>(R.id.tv_vip_type).background = context.resources.getDrawable(R.drawable.shape_3_260086ff)
        } else {
            // Glide loads a local drawable here, not a URL. It is the same call path as the other
            // branch, with the "man1" image.
            Glide.with(context)
                .load(context.getDrawable(R.drawable.man1))
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_head))
            holder.itemView.findViewById<TextView>(R.id.tv_vip_type).text = "储值会员"
            holder.itemView.findViewById<TextView>(R.id.tv_vip_type).setTextColor(context.resources.getColor(R.color.vip_de))
            holder.itemView.findViewById<TextView>(R.id.tv_vip_type).background = context.resources.getDrawable(R.drawable.shape_3_1af63d29)
        }
        // The name and phone are set outside the branch, because they do not depend on member
        // level.
        holder.itemView.findViewById<TextView>(R.id.tv_user_name).text = item.memberName
        holder.itemView.findViewById<TextView>(R.id.tv_phone).text = item.phone

        // A null totalBalance shows "￥0". Otherwise the value is appended to the symbol, so a
        // balance of 25.5 shows "￥25.5".
        if (null == item.totalBalance) {
            holder.itemView.findViewById<TextView>(R.id.tv_money_item).text = "￥0"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_money_item).text = "￥" + item.totalBalance
        }
    }


}
