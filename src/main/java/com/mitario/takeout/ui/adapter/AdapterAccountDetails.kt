/*
 * Fills one list row per account-details record with its order number, obtained amount, total
 * price, creation time and a payment-method label. The label is chosen from the record's string
 * pay_method code.
 */
package com.mitario.takeout.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopAccountDetailsBean

/**
 * The layout defaults to adapter_account_details. A different layout must still contain every id
 * looked up in convert, or binding a row fails.
 */
class AdapterAccountDetails(id: Int = R.layout.adapter_account_details) :
    BaseQuickAdapter<ShopAccountDetailsBean, BaseViewHolder>(id) {
    override fun convert(holder: BaseViewHolder, item: ShopAccountDetailsBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_account_trade_id).setText(item.order_number)
        holder.itemView.findViewById<TextView>(R.id.tv_adapter_account_income_value).setText("应得：￥"+item.shop_obtain)
        holder.itemView.findViewById<TextView>(R.id.tv_adapter_account_income_real_value).setText(item.total_price.toString())
        holder.itemView.findViewById<TextView>(R.id.tv_account_order_time).setText(item.create_time)
        // The label starts empty, so a null code or one not listed leaves the text blank. Some
        // codes share a label: "5" and "7" both give the same text.
        var strpay = ""
        when(item.pay_method ){
            "0"->strpay = "无需支付"
            "1"->strpay = "现金收银"
            "2"->strpay = "在线平台"
            "3"->strpay = "在线快捷"
            "4", "9"->strpay = "会员支付"
            "5", "7"->strpay = "微信支付"
            "8"->strpay = "支付宝"
            "10"->strpay = "微信扫码"
            "11"->strpay = "支付宝扫码"
            "12"->strpay = "翼支付"
            "6", "13"->strpay = "支付宝支付"
            "14"->strpay = "建行支付"
        }
        holder.itemView.findViewById<TextView>(R.id.tv_paymoth).setText(strpay)
    }
}
