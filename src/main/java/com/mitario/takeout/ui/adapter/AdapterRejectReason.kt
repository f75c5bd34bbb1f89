/*
 * Binds TabBean items to reject-reason rows, showing the name and turning iv_reject_image on or
 * off from the cs flag.
 */
package com.mitario.takeout.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TabBean
import kotlinx.android.synthetic.main.adapter_reject_reason.view.*

class AdapterRejectReason(resId:Int = R.layout.adapter_reject_reason) :
    BaseQuickAdapter<TabBean, BaseViewHolder>(resId){
    override fun convert(holder: BaseViewHolder, item: TabBean) {
        holder.itemView.tv_reject_reason.text =item.name
        // Both branches set visibility, so a recycled row never keeps an earlier item's image, and
        // GONE also frees the image's space.
        if (item.cs){
            holder.itemView.iv_reject_image.visibility = View.VISIBLE
        }else{
            holder.itemView.iv_reject_image.visibility = View.GONE
        }
    }
}
