/*
 * Binds each ActivityAllBean to a coupon card. The name, issued count and claimed count come from
 * marketingTicketInfo, the time range comes from its start and end times, and the status icon
 * comes from activityState.
 */
package com.mitario.takeout.ui.adapter

import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.active.ActivityAllBean
import kotlinx.android.synthetic.main.adapter_coupon_item.view.*

class AdapterCoupon @JvmOverloads constructor(res: Int = R.layout.adapter_coupon_item):BaseQuickAdapter<ActivityAllBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: ActivityAllBean) {
        // The safe calls mean that a null marketingTicketInfo, or a null field in it, is written
        // into these strings as the text null instead of failing.
        holder.itemView.tv_coupon_name.text =
            "满${item.marketingTicketInfo?.fullPrice}减${item.marketingTicketInfo?.ticketMoney}"
        holder.itemView.tv_coupon_distribution.text = "发放数量:${item.marketingTicketInfo?.maxNum}张"
        holder.itemView.tv_coupon_collection.text ="已被领取:${item.marketingTicketInfo?.tokenNum}张"

        // Unlike the lines above, the !! on startTime and endTime throws NullPointerException when
        // marketingTicketInfo or either time is null; each value goes through toLong and s2ms
        // before getMD formats it with YYMMDD_HHMM.
        holder.itemView.tv_discount_product_time.text = "活动时间：" +
                TimeManagerUtil.getMD(
                    item.marketingTicketInfo?.startTime!!.toLong().s2ms(),
                    TimeManagerUtil.YYMMDD_HHMM
                ) +
                " - " +
                TimeManagerUtil.getMD(
                    item.marketingTicketInfo?.endTime!!.toLong().s2ms(),
                    TimeManagerUtil.YYMMDD_HHMM
                )

        // Only the strings 1, 3 and 2 set an icon; any other value sets none and leaves the
        // ImageView with whatever drawable it already held.
        when (item.activityState) {
            "1" -> {//待开始
                holder.itemView.iv_active_status.setImageDrawable(
                    context.getDrawable(
                        R.drawable.icon_wait
                    )
                )
            }
            "3" ->{
                holder.itemView.iv_active_status.setImageDrawable(
                    context.getDrawable(
                        R.drawable.icon_having
                    )
                )
            }
            "2" ->{
                holder.itemView.iv_active_status.setImageDrawable(
                    context.getDrawable(
                        R.drawable.icon_end
                    )
                )
            }
        }
    }
}
