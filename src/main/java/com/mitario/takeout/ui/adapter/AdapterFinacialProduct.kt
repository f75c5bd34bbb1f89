/*
 * Lists plain strings with the choice product item layout. convert sets no views, so every row
 * shows the layout as inflated.
 */
package com.mitario.takeout.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R

class AdapterFinacialProduct(res: Int = R.layout.adapter_choice_product_item) : BaseQuickAdapter<String, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: String) {
    }

}
