/*
 * Binds each merchant activity entry to one row of a list, using BaseQuickAdapter's recycled view
 * holders. For every bound item, convert fills the row in three passes: the share badge and the
 * activity period, then the icon, title and detail text chosen by activityType, and last the
 * status icon and edit/delete buttons chosen by activityState. The later passes write over earlier
 * ones, so their order decides what a row shows. All values come from the item and its nullable
 * baseActivityInfo, and a missing baseActivityInfo falls through to the default branches.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import client.xiudian_overseas.base.ext.s2ms
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.mitario.takeout.util.datepicker.DateFormatUtils

/**
 * The row layout defaults to adapter_center_activity, so callers pass a layout only to reuse this
 * binding with another view tree that has the same ids.
 */
class AdapterCenterActivity constructor(res: Int = R.layout.adapter_center_activity) :
    BaseQuickAdapter<CenterActivityBean, BaseViewHolder>(res) {
    /**
     * Runs each time a row is bound. A recycled row keeps whatever an earlier item left in it, so
     * every visibility is set in both directions rather than only changed when a condition holds.
     */
    override fun convert(holder: BaseViewHolder, item: CenterActivityBean) {
        /*是否分享*/
        if (item.isShare == "1") {
            // Only the exact string "1" shows the badge, and any other value, null included, hides
            // it.
            holder.itemView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
        }
        /*活动时间*/
        if (item.baseActivityInfo?.endTime == null) {
            holder.itemView.findViewById<TextView>(R.id.tv_activity_time).text =
                "活动时间：长期有效"
        } else {
            // Both ends are converted with s2ms and formatted with long2Str, then joined with a
            // tilde into one range string.
            val time =
                StringBuilder().append(item.baseActivityInfo?.startTime?.s2ms()
                    ?.let { DateFormatUtils.long2Str(it, true) }).append("~")
                    .append(item.baseActivityInfo?.endTime?.s2ms()
                        ?.let { DateFormatUtils.long2Str(it, true) }).toString()
            holder.itemView.findViewById<TextView>(R.id.tv_activity_time).text = "活动时间：$time"
        }

        // Activity types 1 to 5 each have their own branch, and any other value, null included, is
        // shown as a discount activity.
        when (item.activityType) {
            1 -> {
                //1 为积分
                holder.itemView.findViewById<ImageView>(R.id.iv_activity)
                    .setImageDrawable(context.resources.getDrawable(R.drawable.ic_activity_j))
                holder.itemView.findViewById<TextView>(R.id.tv_activity_name).text = "积分活动"
                holder.itemView.findViewById<TextView>(R.id.tv_content).text =
                    "实付" + item.baseActivityInfo?.consumeGetScore + "元可获得1积分,1积分可抵扣" + item.baseActivityInfo?.deductionMoney + "元"
                holder.itemView.findViewById<TextView>(R.id.tv_addSend).visibility = View.GONE
                // This runs after the period block above, so a points activity always reads as
                // long-term even when endTime is set.
                holder.itemView.findViewById<TextView>(R.id.tv_activity_time).text =
                    "活动时间：长期有效"
            }

            2 -> {
                //2 为新客活动
                holder.itemView.findViewById<ImageView>(R.id.iv_activity)
                    .setImageDrawable(context.resources.getDrawable(R.drawable.ic_activity_x))
                holder.itemView.findViewById<TextView>(R.id.tv_activity_name).text =
                    "新客立减${item.baseActivityInfo?.discount}元"
                holder.itemView.findViewById<TextView>(R.id.tv_content).text = "门店新客无门槛即享"
                holder.itemView.findViewById<TextView>(R.id.tv_addSend).visibility = View.GONE
            }

            3 -> {
                //3 为卷
                holder.itemView.findViewById<ImageView>(R.id.iv_activity)
                    .setImageDrawable(context.resources.getDrawable(R.drawable.ic_activity_juan))
                holder.itemView.findViewById<TextView>(R.id.tv_activity_name).text =
                    "满${item.baseActivityInfo?.fullPrice}减${item.baseActivityInfo?.ticketMoney}"
                holder.itemView.findViewById<TextView>(R.id.tv_content).text =
                    "发放数量：${item.baseActivityInfo?.maxNum}张        已被领取：${item.baseActivityInfo?.tokenNum}张"
                holder.itemView.findViewById<TextView>(R.id.tv_addSend).visibility = View.GONE
            }

            4 -> {
                //4 为赠品
                holder.itemView.findViewById<ImageView>(R.id.iv_activity)
                    .setImageDrawable(context.resources.getDrawable(R.drawable.ic_activity_z))
                holder.itemView.findViewById<TextView>(R.id.tv_activity_name).text =
                    item.baseActivityInfo?.gift.toString()

                // The null-safe equals makes a missing flag compare false, so that case shows the
                // remaining daily stock instead of unlimited.
                if (item.baseActivityInfo?.mIsLimitStock.equals("1")) {
                    holder.itemView.findViewById<TextView>(R.id.tv_content).text =
                        "订单满${item.baseActivityInfo?.condition}元   每日限量：不限量"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_content).text =
                        "订单满${item.baseActivityInfo?.condition}元   每日限量：${item.baseActivityInfo?.todaySurplusStock}份"
                }

            }

            5 -> {
                //5 为满减
                holder.itemView.findViewById<ImageView>(R.id.iv_activity)
                    .setImageDrawable(context.resources.getDrawable(R.drawable.ic_activity_m))
                // toString lets a numeric or string type compare to "1". A null type becomes the
                // text null and is shown as the looping variant.
                if (item.baseActivityInfo?.type.toString() == "1") {
                    holder.itemView.findViewById<TextView>(R.id.tv_activity_name).text =
                        "阶梯满减"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_activity_name).text =
                        "循环满减"
                }

                // Each rule adds one segment ending in a semicolon. Example: rules (type 1, num 2,
                // amount 8) and (type 2, num 3, amount 5) build "满2件打8折;满3件减5元;", and dropLast
                // then removes the final semicolon.
                var getway = ""
                // With a null or empty rule list the loop adds nothing, and dropLast on the empty
                // string gives an empty detail line.
                item.baseActivityInfo?.rule?.forEach {
                    getway += if (it.type.toString() == "1") {
                        "满${it.num}件打${it.amount}折;"
                    } else {
                        "满${it.num}件减${it.amount}元;"
                    }
                }
                // 去掉末尾的分号
                holder.itemView.findViewById<TextView>(R.id.tv_content).text =
                    getway.dropLast(1)
            }

            else -> {
                //其余为折扣活动
                holder.itemView.findViewById<ImageView>(R.id.iv_activity)
                    .setImageDrawable(context.resources.getDrawable(R.drawable.ic_activity_zhe))
                holder.itemView.findViewById<TextView>(R.id.tv_activity_name).text =
                    "${item.baseActivityInfo?.rebate}折活动"
                // The count-only text is used only when goodsList exists and is empty. A
                // goodsCount of null is shown as 0.
                if (item.baseActivityInfo?.goodsList?.isEmpty() == true) {
                    holder.itemView.findViewById<TextView>(R.id.tv_content).text =
                        "等${item.baseActivityInfo?.goodsCount ?: "0"}件商品"
                } else {
                    // Names the first goods item and then gives the total count.
                    holder.itemView.findViewById<TextView>(R.id.tv_content).text =
                        "${item.baseActivityInfo?.goodsList?.get(0)?.goodsName}等${item.baseActivityInfo?.goodsCount}件商品"
                }
            }
        }

        when {
            // State 1 shows the not-started icon and allows editing only. State 2 shows the ended
            // icon and hides editing. Any other state, including a missing baseActivityInfo, shows
            // the running icon.
            item.baseActivityInfo?.activityState == 1 -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_pay_type)
                    .setImageResource(R.drawable.icon_no_start)
                holder.itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
            }
            item.baseActivityInfo?.activityState == 2 -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_pay_type)
                    .setImageResource(R.drawable.icon_end)
                holder.itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                // Here the type is read from baseActivityInfo, while the running-state branch
                // below reads item.activityType.
                if (item.baseActivityInfo?.activityType == 1) {
                    holder.itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
                }
            }
            else -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_pay_type)
                    .setImageResource(R.drawable.icon_having)
                // While an activity is running, the points type keeps edit and hides delete, and
                // every other type does the reverse.
                if (item.activityType != 1) {
                    holder.itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
                }
            }
        }
    }

}
