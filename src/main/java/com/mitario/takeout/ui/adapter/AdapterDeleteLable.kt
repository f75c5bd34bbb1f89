/*
 * Binds label entries to rows of the adapter_lable layout. Each row shows the label's data block
 * instead of its header, along with the label name and its people count in two text forms. It then
 * shows either a delete icon or an arrow, depending on labelType.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.http.LableDataInfo
import kotlinx.android.synthetic.main.adapter_lable.view.*

/**
 * 删除标签
 */
class AdapterDeleteLable(res: Int = R.layout.adapter_lable) :
    BaseQuickAdapter<LableDataInfo, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: LableDataInfo) {

        holder.itemView.rl_lable_data1.visibility = View.VISIBLE
        holder.itemView.rl_head.visibility = View.GONE
        holder.itemView.iv_go.visibility = View.GONE
        holder.itemView.tv_lable_name.text = item.labelName
        // The same peopleCount appears twice: formatted through the lable_man_num string resource
        // here, and as the literal 共N人 text below.
        holder.itemView.tv_lable_num.text =
            context.resources.getString(R.string.lable_man_num, item.peopleCount.toString())
        holder.itemView.tv_num_man.text = "共${item.peopleCount}人"
        // Both branches set iv_delete and iv_go explicitly, so a recycled row never keeps the
        // icons of its previous label. Any labelType other than 2 shows iv_go again, replacing the
        // GONE set above.
        when (item.labelType) {
            2 -> { // 类型为2时显示删除按钮
                holder.itemView.iv_delete.visibility = View.VISIBLE
                holder.itemView.iv_go.visibility = View.GONE
            }
            else -> {
                holder.itemView.iv_delete.visibility = View.GONE
                holder.itemView.iv_go.visibility = View.VISIBLE
            }
        }
    }
}
