/*
 * Binds one third-party delivery entry per list row. convert first picks a status text and color
 * from isHave and distributionPlatState, and records in a local flag whether that state counts as
 * active. It then uses the flag together with distributionPlat to choose between two icon
 * drawables and to set the platform name. The flag lives only inside one call, so nothing carries
 * over between rows. Every status branch writes both the text and the color, and every platform
 * branch writes both the icon and the name, so a recycled row keeps no value from the row bound
 * before it.
 */
package com.mitario.takeout.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.setting.MerchantSettingBean

/**
 * 描述 第三方物流
 */
class AdapterOtherDistribution @JvmOverloads constructor(res:Int=R.layout.adapter_other_distribution_item): BaseQuickAdapter<MerchantSettingBean.DistributionDetailInfoDTOS, BaseViewHolder>(res,null) {
    /**
     * Binds one item. The status views are written before the platform views because the icon
     * choice depends on the flag set during the status step.
     */
    override fun convert(holder: BaseViewHolder, item: MerchantSettingBean.DistributionDetailInfoDTOS) {
        // Becomes true only for states 1, 3 and 4, and only when isHave is true. It selects the
        // first drawable of each platform's pair instead of the second.
        var sh = false
        // When isHave is false, distributionPlatState is never read, so even state 1 leaves the
        // flag false and the row shows the grey out-of-area text.
        if (!item.isHave) {
            holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state).text = "不在服务区"
            holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state)
                .setTextColor(context.resources.getColor(R.color.text_color_999999))
        } else {
            // Example: state 3 gives the review text in colorPrimary and sets the flag. State 2,
            // or an unlisted value such as 0, gives the same grey text as the isHave false case
            // and leaves the flag false.
            when (item.distributionPlatState){
                -1->{
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state).text = "未开通"
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state)
                        .setTextColor(context.resources.getColor(R.color.text_color_999999))
                }
                // The opened state is shown in the same grey as the inactive states. Only states 3
                // and 4 use colorPrimary.
                1->{
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state).text = "已开通"
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state)
                        .setTextColor(context.resources.getColor(R.color.text_color_999999))
                    sh = true
                }
                2->{
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state).text = "不在服务区"
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state)
                        .setTextColor(context.resources.getColor(R.color.text_color_999999))
                }
                3->{
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state).text = "审核中"
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state)
                        .setTextColor(context.resources.getColor(R.color.colorPrimary))
                    sh = true
                }
                4->{
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state).text = "审核失败"
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state)
                        .setTextColor(context.resources.getColor(R.color.colorPrimary))
                    sh = true
                }
                else->{
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state).text = "不在服务区"
                    holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1_state)
                        .setTextColor(context.resources.getColor(R.color.text_color_999999))
                }
            }
        }
        // distributionPlat is compared as a string. Codes other than "2", "1" and "4" clear both
        // the icon and the platform name.
        if (item.distributionPlat == "2") {
            // Example: distributionPlat "2" with state -1 shows the second drawable, while the
            // same platform with state 4 shows the first.
            if (sh) {
                holder.itemView.findViewById<ImageView>(R.id.cbThirdPlat1)
                    .setImageResource(R.drawable.icon_fengniao)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.cbThirdPlat1)
                    .setImageResource(R.drawable.iv_fengliao_s)
            }
            holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1).text = "蜂鸟配送"
        } else if (item.distributionPlat == "1") {
            if (sh) {
                holder.itemView.findViewById<ImageView>(R.id.cbThirdPlat1)
                    .setImageResource(R.drawable.iv_dd)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.cbThirdPlat1)
                    .setImageResource(R.drawable.iv_dd_s)
            }
            holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1).text = "达达配送"
        } else if (item.distributionPlat == "4") {
            if (sh) {
                holder.itemView.findViewById<ImageView>(R.id.cbThirdPlat1)
                    .setImageResource(R.drawable.iv_mt)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.cbThirdPlat1)
                    .setImageResource(R.drawable.iv_mt_s)
            }
            holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1).text = "美团配送"
        } else {
            holder.itemView.findViewById<ImageView>(R.id.cbThirdPlat1).setImageDrawable(null)
            holder.itemView.findViewById<TextView>(R.id.tvThirdPlat1).text = ""
        }
    }
}
