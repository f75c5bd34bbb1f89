/*
 * Binds each QuickBusinessTimeBean to a row with its text label and a checkbox that mirrors
 * item.cs. Both views are set on every bind, so recycled rows always match the current item.
 */
package com.mitario.takeout.ui.adapter.setting

import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.setting.QuickBusinessTimeBean

class AdapterQuikeBusinessTime(res: Int = R.layout.item_quike_business_time) :
    BaseQuickAdapter<QuickBusinessTimeBean, BaseViewHolder>(res, null) {

    override fun convert(holder: BaseViewHolder, item: QuickBusinessTimeBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_choice_name).text = item.itemText
        holder.itemView.findViewById<CheckBox>(R.id.ck_choice).isChecked = item.cs
    }
}
