/*
 * Fills activity rows with the activity name, a start-to-end time range, the content text and a
 * status icon chosen from activityState. The time range is built by converting the stored
 * timestamps and formatting them with TimeManagerUtil.
 */
package com.mitario.takeout.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.active.ActivityAllBean

class AdapterActiveEnoughDiscount(id: Int = R.layout.adapter_active_enough_discount) :
    BaseQuickAdapter<ActivityAllBean, BaseViewHolder>(id) {
    override fun convert(holder: BaseViewHolder, item: ActivityAllBean) {
        holder.itemView.findViewById<TextView>(R.id.adapter_active_name).text =item.activityInfo?.activityName
        // startTime and endTime are strings, turned into Long and passed through s2ms before
        // formatting with YYMMDD_HHMM. Non-numeric text makes toLong throw. A null time passes
        // null to getMD.
        holder.itemView.findViewById<TextView>(R.id.tv_adapter_active_time).text = "活动时间："+TimeManagerUtil.getMD(item.startTime?.toLong()?.s2ms(), TimeManagerUtil.YYMMDD_HHMM)+" - "+TimeManagerUtil.getMD(item.endTime?.toLong()?.s2ms(), TimeManagerUtil.YYMMDD_HHMM)
        holder.itemView.findViewById<TextView>(R.id.tv_adapter_discount_introduce).text = item.activityContent
        // Only the states "1", "2" and "3" set a drawable. Any other value leaves the ImageView
        // untouched by this call.
        when(item.activityState){
            "1"->
                //待开启
                holder.itemView.findViewById<ImageView>(R.id.iv_active_status).setImageDrawable(context.getDrawable(R.drawable.icon_wait))
            "2"->
                //已结束
            holder.itemView.findViewById<ImageView>(R.id.iv_active_status).setImageDrawable(context.getDrawable(R.drawable.icon_end))
            "3"->
                //进行中
                holder.itemView.findViewById<ImageView>(R.id.iv_active_status).setImageDrawable(context.getDrawable(R.drawable.icon_having))
        }
    }
}
