/*
 * Binds each selected CenterActivityBean.Goods to a row that shows its goodsName and its price.
 */
package com.mitario.takeout.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import kotlinx.android.synthetic.main.adapter_create_discount_product_selected.view.*

/**
 * 创建折扣界面选中商品适配器
 */
class AdapterCreateDiscountProductSelected @JvmOverloads constructor(
        res: Int = R.layout.adapter_create_discount_product_selected
) : BaseQuickAdapter<CenterActivityBean.Goods, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: CenterActivityBean.Goods) {
        holder.itemView.tv_adapter_product_selected_name.text = item.goodsName
        // The plus concatenates the string form of item.price after the prefix, so a null price
        // would show as the text null.
        holder.itemView.tv_adapter_product_selected_real_price.text = "原价¥" + item.price
    }
}
