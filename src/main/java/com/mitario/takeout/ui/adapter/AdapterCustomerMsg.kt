/*
 * Binds each customer comment to a list row for a BaseQuickAdapter list. convert fills the avatar,
 * name, text and time, and switches the action buttons by the comment state. It then rebuilds the
 * nested merchant reply views and paints a five-star taste rating. Most views are set on both
 * sides of each branch because the library recycles row views. A row may still hold a previous
 * comment's image, visibilities and child views.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.CommentBean
import kotlinx.android.synthetic.main.adapter_customer_msg.view.*

/**
 * 客户信息列表
 */
class AdapterCustomerMsg(res: Int = R.layout.adapter_customer_msg) :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(res) {

    // BaseQuickAdapter calls this for each bound position. The holder's views may last have shown
    // a different comment.
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        // isNullOrEmpty sends both null and an empty path to the fallback branch. The ?: "" below
        // only satisfies the non-null parameter.
        if (!item.head_path.isNullOrEmpty()) {
            PictureUtil.loadRoundImg(
                holder.itemView.iv_customer_icon, item.head_path ?: "",
                context
            )
        } else {
            // Cancelling any pending Glide load before setting the placeholder stops an earlier
            // request for this recycled ImageView from replacing it later.
            Glide.with(context).clear(holder.itemView.iv_customer_icon)
            holder.itemView.iv_customer_icon.setImageResource(R.drawable.shape_4_c4c4c4)
        }
        holder.itemView.tv_customer_name.text = item.nick_name
        holder.itemView.tv_customer_msg.text = item.comments
        holder.itemView.tv_comments_time.text = item.create_time

        // The ?. with == true sends a null state to the else branch. State "4" shows only
        // tv_recover; every other value shows tv_shield and tv_add_reply instead.
        if (item.state?.equals("4") == true) {
            holder.itemView.tv_recover.visibility = View.VISIBLE
            holder.itemView.tv_shield.visibility = View.GONE
            holder.itemView.tv_add_reply.visibility = View.GONE
        } else {
            holder.itemView.tv_recover.visibility = View.GONE
            holder.itemView.tv_shield.visibility = View.VISIBLE
            holder.itemView.tv_add_reply.visibility = View.VISIBLE
        }
        // The old reply views are removed and the container hidden first. A recycled row then
        // never keeps replies from an earlier comment, and it stays hidden when this comment has
        // none.
        holder.itemView.ll_merchant_msg.removeAllViews()
        holder.itemView.ll_merchant_msg.visibility=View.GONE
        if (!item.reply_list.isNullOrEmpty()) {
            holder.itemView.ll_merchant_msg.visibility=View.VISIBLE
            // Iterates from the last index down to 0, so replies are added in reverse list order:
            // a list [A, B, C] shows C on top, then B, then A.
            for (i in (item.reply_list?.size ?: 0) - 1 downTo 0) {
                // Each reply gets its own item_merchant_replay view, inflated with no parent.
                // addView below attaches it to the container.
                val view =
                    LinearLayout.inflate(context, R.layout.item_merchant_replay, null)
                view.findViewById<TextView>(R.id.tv_merchant_replay).text =
                    "商家回复：${item.reply_list?.get(i)?.reply}"
                holder.itemView.ll_merchant_msg.addView(view)
            }
        }
        // Shows the raw taste string with the 分 suffix, so "3" becomes "3分".
        holder.itemView.tv_star_num.text = "${item.taste}分"
        // Taste n from "0" to "5" gives stars 1 to n icon_start_all and the rest icon_start_half,
        // so "3" yields three full stars then two half. Any other string, or null, matches no
        // branch and leaves the five images as they were on this view.
        when (item.taste) {
            "0" -> {
                holder.itemView.iv_star_1.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
                holder.itemView.iv_star_2.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
                holder.itemView.iv_star_3.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
                holder.itemView.iv_star_4.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
                holder.itemView.iv_star_5.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
            }
            "1" -> {
                holder.itemView.iv_star_1.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_2.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
                holder.itemView.iv_star_3.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
                holder.itemView.iv_star_4.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
                holder.itemView.iv_star_5.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
            }
            "2" -> {
                holder.itemView.iv_star_1.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_2.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_3.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
                holder.itemView.iv_star_4.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
                holder.itemView.iv_star_5.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
            }
            "3" -> {
                holder.itemView.iv_star_1.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_2.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_3.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_4.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
                holder.itemView.iv_star_5.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
            }
            "4" -> {
                holder.itemView.iv_star_1.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_2.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_3.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_4.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_5.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_half))
            }
            "5" -> {
                holder.itemView.iv_star_1.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_2.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_3.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_4.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
                holder.itemView.iv_star_5.setImageDrawable(context.resources.getDrawable(R.drawable.icon_start_all))
            }
        }
    }
}
