package com.mitario.takeout.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopOrderDetailBean

/**
 * 店内扫码订单列表（店内订单页、搜索、筛选）。type "1"（筛选）按天分组，每天第一单显示日期。
 * 结账按钮只在未完成的订单上显示，且只显示宿主注册过点击的那一个（ll_call、tv_order_end、tv_order_finish）。
 */
class AdapterInShopOrder(val type: String = "0") : BaseQuickAdapter<ShopOrderDetailBean, BaseViewHolder>(R.layout.item_in_shop_order) {

    override fun convert(holder: BaseViewHolder, item: ShopOrderDetailBean) {
        holder.setText(R.id.tv_day, item.day.orEmpty())
        holder.setGone(R.id.tv_day, !(type == "1" && item.disPlay == true))
        holder.setText(R.id.tv_daily_number, "#" + item.dailyNumber.orEmpty())
        holder.setText(R.id.tv_table_number, "桌号：" + item.tableNumber.orEmpty())
        holder.setText(R.id.tv_order_state, if (item.isFinishOrder) "已完成" else "待支付")
        holder.setText(R.id.tv_order_number, "订单号：" + item.orderNumber.orEmpty())
        holder.setText(R.id.tv_order_time, item.createTime.orEmpty())
        holder.setText(R.id.tv_order_goods, item.scanShopOrderItemDTO.orEmpty()
                .joinToString("\n") { it.goodsName.orEmpty() + " x" + it.goodsNum.orEmpty() + "  ¥" + it.goodsPrice.orEmpty() })
        holder.setText(R.id.tv_order_price, "¥" + item.paymentAmount.orEmpty())
        holder.setText(R.id.tv_order_note, "备注：" + item.description.orEmpty())
        holder.setGone(R.id.tv_order_note, item.description.isNullOrEmpty())
        holder.getView<View>(R.id.tv_order_note).setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePop(context, item.description.orEmpty(), AdapterInShopOrderConvert6Action, "订单备注")
        }
        holder.getView<View>(R.id.tv_table_number).setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePop(context, "桌号：${item.tableNumber.orEmpty()}，餐位数：${item.numberSeats.orEmpty()}", AdapterInShopOrderConvert7Action, "桌台")
        }
        holder.getView<View>(R.id.tv_order_goods).setOnClickListener(AdapterInShopOrderConvertClick)
        for (id in intArrayOf(R.id.ll_call, R.id.tv_order_end, R.id.tv_order_finish)) {
            holder.setGone(id, item.isFinishOrder || !getChildClickViewIds().contains(id))
        }
    }
}
