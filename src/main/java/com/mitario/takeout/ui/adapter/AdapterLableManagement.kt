/*
 * Binds label-management rows in which one item type serves as either a header or a data row. The
 * isHead flag switches which of two layouts is visible, and data rows also show the label name and
 * the people count.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.http.LableDataInfo

class AdapterLableManagement @JvmOverloads constructor(res: Int = R.layout.adapter_lable) : BaseQuickAdapter<LableDataInfo, BaseViewHolder>(res) {


    override fun convert(helper: BaseViewHolder, item: LableDataInfo) {
        // Each branch sets the visibility of both layouts, so a reused holder never shows both at
        // once.
        if (item.isHead) {
            helper.itemView.findViewById<RelativeLayout>(R.id.rl_lable_data1).visibility = View.GONE
            helper.itemView.findViewById<RelativeLayout>(R.id.rl_head).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<RelativeLayout>(R.id.rl_lable_data1).visibility = View.VISIBLE
            helper.itemView.findViewById<RelativeLayout>(R.id.rl_head).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tv_lable_name).text = item.labelName
            // A peopleCount of 5 renders as 共5人.
            helper.itemView.findViewById<TextView>(R.id.tv_num_man).text = "共${item.peopleCount}人"
        }

    }
}
