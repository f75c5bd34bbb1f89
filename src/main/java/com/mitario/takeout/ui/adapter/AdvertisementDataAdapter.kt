/*
 * Binds each advertisement record into an advertisement_data_item row through BaseQuickAdapter's
 * convert callback, which runs for every bound row. The status text and colour come from
 * verifyState, refined by showState when verifyState is "6", and the pay label appears only for
 * the unpaid state. The other text views take bean fields unchanged.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.AdDetailedInfoBean

/**
 * The default layout is advertisement_data_item; any other layout must contain every id looked up
 * in convert, or the property set on the missing view throws.
 */
class AdvertisementDataAdapter constructor(res : Int = R.layout.advertisement_data_item): BaseQuickAdapter<AdDetailedInfoBean, BaseViewHolder>(res){


    override fun convert(holder: BaseViewHolder, item: AdDetailedInfoBean) {
        holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_title).text = item.adTitle
        // Rows are recycled, so every bind hides the pay label and resets the status colour to
        // grey. Only the "0" branch shows the label again, and only "4", "7" and "0" switch the
        // colour.
        holder.itemView.findViewById<TextView>(R.id.tv_pay).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).setTextColor(context.resources.getColor(R.color.black999999))
        // "6" means approved (已审核); "1", "2", "3" and "5" mean under review (审核中); "4" and "7"
        // mean rejected (已驳回); "0" means unpaid (未支付).
        when(item.verifyState){
            "6"-> {
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).text = "已审核"
                // For an approved ad, showState "1" changes the text to running (投放中) and "2"
                // changes it to ended (已结束). Any other showState keeps 已审核. For example,
                // verifyState "6" with showState "2" shows 已结束 in grey.
                if (item.showState == "1") {
                    holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).text = "投放中"
                }else if (item.showState == "2") {
                    holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).text = "已结束"
                    holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).setTextColor(context.resources.getColor(R.color.black999999))
                }
            }
            "4"->{
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).text = "已驳回"
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).setTextColor(context.resources.getColor(R.color.vip_de))
            }
            "7"->{
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).text = "已驳回"
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).setTextColor(context.resources.getColor(R.color.vip_de))
            }
            "1"->{
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).text = "审核中"
            }
            "2"->{
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).text = "审核中"
            }
            "3"->{
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).text = "审核中"
            }
            "5"->{
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).text = "审核中"
            }
            "0"->{
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).text = "未支付"
                holder.itemView.findViewById<TextView>(R.id.tv_pay).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_status).setTextColor(context.resources.getColor(R.color.vip_de))
            }
        }

        holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_create_time).text = item.createTime
        holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_online_time).text = item.onlineDate
        holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_exposure_number).text = item.totalCostAmount
        holder.itemView.findViewById<TextView>(R.id.advertisement_data_item_click_number).text = item.totalViewTimes

    }
}
