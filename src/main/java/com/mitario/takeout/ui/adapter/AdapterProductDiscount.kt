/*
 * Binds RebateGoodsBean rows of a discount activity list: a rebate label, a summary of the goods,
 * a status icon chosen from rebate_state, and the activity's time range. The start and end times
 * are parsed with toLong and multiplied by 1000 before TimeManagerUtil.getMD formats them, so
 * "1600000000" becomes 1600000000000. A null time passes null to getMD, and text that is not a
 * number makes toLong throw NumberFormatException.
 */
package com.mitario.takeout.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.active.RebateGoodsBean

class AdapterProductDiscount(res: Int = R.layout.adapter_discount_product)
    : BaseQuickAdapter<RebateGoodsBean, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: RebateGoodsBean) {
        // When rebate is null or empty, the discount text view is not written.
        if (!item.rebate.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.tv_product_discount).text = "${item.rebate}折活动"
        }
        // A null goods list counts as zero, which skips the name line.
        if ((item.goods?.size ?: 0) > 0) {

            // Shows the first product's name plus the list size, e.g. three goods whose first is
            // "Tea" read "Tea等3件商品".
            holder.itemView.findViewById<TextView>(R.id.tv_product_name).text = "${item.goods?.get(0)?.goods_name}等${item.goods?.size}件商品"
        }

        // rebate_state is compared as a string: "1", "2" and "3" pick the having, wait and end
        // icons. Any other value, including null, leaves the icon unchanged.
        when (item.rebate_state) {
            "1" -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_discount_status).setImageDrawable(
                    context.getDrawable(
                        R.drawable.icon_having
                    )
                )
            }

            "2" -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_discount_status).setImageDrawable(
                    context.getDrawable(
                        R.drawable.icon_wait
                    )
                )
            }

            "3" -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_discount_status).setImageDrawable(
                    context.getDrawable(
                        R.drawable.icon_end
                    )
                )
            }
        }

        // start and end times come in seconds
        holder.itemView.findViewById<TextView>(R.id.tv_discount_product_time).text = "活动时间:${
            TimeManagerUtil.getMD(item.rebate_start_time?.toLong()?.times(1000), TimeManagerUtil.YYMMDD_HHMM)
        } - ${
            TimeManagerUtil.getMD(
                item.rebate_end_time?.toLong()?.times(1000),
                TimeManagerUtil.YYMMDD_HHMM
            )
        }"
    }
}
