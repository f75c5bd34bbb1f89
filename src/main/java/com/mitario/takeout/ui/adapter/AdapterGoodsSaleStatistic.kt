/*
 * Binds each sales-statistics row: the product name, the sale count and the sale amount with a ¥
 * sign in front go into the row's text views, and the row's checkbox is hidden.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ListGoodsSaleStatisticsBean

class AdapterGoodsSaleStatistic @JvmOverloads constructor(res: Int = R.layout.adapter_goods_sale_statistic) : BaseQuickAdapter<ListGoodsSaleStatisticsBean, BaseViewHolder>(res) {


    override fun convert(helper: BaseViewHolder, item: ListGoodsSaleStatisticsBean) {
        helper.itemView.findViewById<TextView>(R.id.tv_adapter_product_name).text = item.goods_name
        helper.itemView.findViewById<TextView>(R.id.tv_adapter_goods_sale_num).text = item.goods_sale_count
        // The amount is joined as a string after the ¥ sign, so a goods_sale_money of 12.50 shows
        // as ¥12.50.
        helper.itemView.findViewById<TextView>(R.id.tv_adapter_product_amount_value).text = "¥" + item.goods_sale_money

        // The checkbox is hidden on every bind, so no row in this list ever shows it.
        helper.itemView.findViewById<CheckBox>(R.id.cb_adapter).visibility = View.GONE
    }
}
