/*
 * Binds each GiftBean to a row of the order-threshold gift list. The row shows the gift name, the
 * activity time range and the order amount needed, then a stock line and a status icon picked from
 * string codes.
 */
package com.mitario.takeout.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.GiftBean
import kotlinx.android.synthetic.main.adapter_enough_gift_item.view.*

class AdapterEnoughGiftItem(res: Int = R.layout.adapter_enough_gift_item) : BaseQuickAdapter<GiftBean, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: GiftBean) {
        holder.itemView.tv_gift_name.text = item.gift
        holder.itemView.tv_gift_time.text = "活动时间：${item.start_time}～${item.end_time}"
        holder.itemView.tv_gift_enough.text = "订单满${item.condition}元"
        // A limit_stock of "1" shows "不限库存" (unlimited stock). Any other value shows the daily
        // limit built from stock, for example stock "20" gives "每日限量：20份".
        if (item.limit_stock != "1") {
            holder.itemView.tv_gift_max.text = "每日限量：${item.stock}份"
        } else {
            holder.itemView.tv_gift_max.text = "不限库存"
        }
        // Status codes "1", "2" and "3" map to the wait, in-progress and ended icons. Any other
        // code sets no image, so a recycled row keeps its previous icon.
        when (item.status) {
            "1" -> holder.itemView.iv_gift_status.setImageDrawable(context.getDrawable(R.drawable.icon_wait))
            "2" -> holder.itemView.iv_gift_status.setImageDrawable(context.getDrawable(R.drawable.icon_having))
            "3" -> holder.itemView.iv_gift_status.setImageDrawable(context.getDrawable(R.drawable.icon_end))
        }
    }

}
