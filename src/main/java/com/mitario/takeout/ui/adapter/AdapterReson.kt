/*
 * Binds OrderOtherCancleBean items to reason rows, writing the reason text and showing iv_check
 * only when isCheck is true.
 */
package com.mitario.takeout.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.mitario.takeout.R
import kotlinx.android.synthetic.main.item_renson.view.*

class AdapterReson (res: Int = R.layout.item_renson) :
    BaseQuickAdapter<OrderOtherCancleBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: OrderOtherCancleBean) {
        // If reason is null, the template shows the text null instead of failing.
        holder.itemView.tv_reson.text = "${item.reason}"
        if (item.isCheck) {
            holder.itemView.iv_check.visibility = View.VISIBLE
        } else {
            holder.itemView.iv_check.visibility = View.GONE
        }
    }

}
