/*
 * Fills member rows with an avatar, a member-type tag, the name, the phone and the balance. Each
 * row is first marked non-recyclable and its five views are forced visible. The styling then
 * branches on memberLevel: level 1 gets one avatar, tag text, text colour and background, and
 * every other level gets the second set.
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

class AdapterAddVipInfomation(res: Int = R.layout.adapter_add_vip_infomation) :
    BaseQuickAdapter<VipListDataBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: VipListDataBean) {
        // This stops RecyclerView from returning the holder to its recycle pool, so a bound
        // holder's views are not handed to another position.
        holder.setIsRecyclable(false)
        // Setting VISIBLE on every bind means these views always show, whatever visibility the
        // layout or earlier code gave them.
        holder.itemView.findViewById<ImageView>(R.id.iv_head).visibility= View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_user_name).visibility= View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_vip_type).visibility= View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_phone).visibility= View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_money_item).visibility= View.VISIBLE

        // Only memberLevel 1 takes the first branch. Any other value, such as 0 or 2, falls into
        // else and gets the man1 avatar and the second tag label.
        when(item.memberLevel){
            1->{
                // Glide is given a Drawable already loaded from resources rather than a URL, and
                // places it into the avatar view.
                Glide.with(context).load(context.getDrawable(R.drawable.man)).into(holder.itemView.findViewById<ImageView>(R.id.iv_head))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_type).text = "普通会员"
                holder.itemView.findViewById<TextView>(R.id.tv_vip_type).setTextColor(context.resources.getColor(R.color.vip_nom))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_type).background = context.resources.getDrawable(R.drawable.shape_3_260086ff)
            }
            else->{
                Glide.with(context).load(context.getDrawable(R.drawable.man1)).into(holder.itemView.findViewById<ImageView>(R.id.iv_head))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_type).text = "储值会员"
                holder.itemView.findViewById<TextView>(R.id.tv_vip_type).setTextColor(context.resources.getColor(R.color.vip_de))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_type).background = context.resources.getDrawable(R.drawable.shape_3_1af63d29)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tv_user_name).text = item.memberName
        holder.itemView.findViewById<TextView>(R.id.tv_phone).text = item.phone
        // The balance is shown by joining the currency sign and totalBalance as plain strings,
        // with no number formatting.
        holder.itemView.findViewById<TextView>(R.id.tv_money_item).text = "￥"+item.totalBalance
    }
}
