/*
 * Binds each editable discount tier row to a RuleBean and writes the user's edits straight back
 * into that bean. convert sets the tier label from the row position, fills the amount and
 * start-count fields, and sets the two type check boxes from item.type. Click listeners on the
 * boxes and text watchers on the two fields then update item.type, item.num and item.amount. As a
 * result the adapter's data list always holds the current form values, with no separate save step
 * needed.
 */
package com.mitario.takeout.ui.adapter

import android.text.Editable

import client.xiudian_overseas.base.ext.inputMoneyPoint1
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.RuleBean
import com.mitario.takeout.R
import kotlinx.android.synthetic.main.adapter_preferential_setting_item.view.*

class AdapterStep(res: Int = R.layout.adapter_preferential_setting_item) :
    BaseQuickAdapter<RuleBean, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: RuleBean) {
        // Holders are marked non-recyclable, so each row's views and the listeners added below
        // stay tied to the one item bound to them.
        holder.setIsRecyclable(false)
        holder.itemView.et_discount_value.inputMoneyPoint1()
        // The position is shifted to one-based: adapterPosition 0 gives "1" and the first fixed
        // label, while adapterPosition 4 falls to the else branch and shows the label with suffix
        // 5.
        when ((holder.adapterPosition + 1).toString()) {
            "1" -> holder.itemView.tv_preferential_name.text = "阶梯一"
            "2" -> holder.itemView.tv_preferential_name.text = "阶梯二"
            "3" -> holder.itemView.tv_preferential_name.text = "阶梯三"
            else -> holder.itemView.tv_preferential_name.text = "阶梯${holder.adapterPosition + 1}"
        }
        holder.itemView.et_discount_value.setText(item.amount)
        holder.itemView.et_preferential_start_num.setText(item.num)

        // A type of "1" selects the first box and the 折 unit; any other value, including null,
        // selects the second box and 元.
        if (item.type=="1"){
            holder.itemView.cb_adapter_preferential_type_1.isChecked = true
            holder.itemView.cb_adapter_preferential_type_2.isChecked = false
            // The checked box is disabled, so a click cannot uncheck it and exactly one box stays
            // selected.
            holder.itemView.cb_adapter_preferential_type_1.isEnabled = false
            holder.itemView.cb_adapter_preferential_type_2.isEnabled = true
            holder.itemView.tv_preferential_content_value.text ="折"
        }else{
            holder.itemView.cb_adapter_preferential_type_1.isChecked = false
            holder.itemView.cb_adapter_preferential_type_2.isChecked = true
            holder.itemView.cb_adapter_preferential_type_1.isEnabled = true
            holder.itemView.cb_adapter_preferential_type_2.isEnabled = false
            holder.itemView.tv_preferential_content_value.text ="元"
        }

        // The two check boxes act as a radio pair: checking one unchecks and re-enables the other
        holder.itemView.cb_adapter_preferential_type_1.setOnClickListener {
            // The listener runs after the click has toggled the box, so isChecked reflects the new
            // state.
            if (holder.itemView.cb_adapter_preferential_type_1.isChecked) {
                holder.itemView.cb_adapter_preferential_type_2.isChecked = false
                item.type="1"
                holder.itemView.cb_adapter_preferential_type_1.isEnabled = false
                holder.itemView.cb_adapter_preferential_type_2.isEnabled = true
                holder.itemView.tv_preferential_content_value.text ="折"
            }
        }
        holder.itemView.cb_adapter_preferential_type_2.setOnClickListener {
            if (holder.itemView.cb_adapter_preferential_type_2.isChecked) {
                holder.itemView.cb_adapter_preferential_type_1.isChecked = false
                item.type="2"
                holder.itemView.cb_adapter_preferential_type_2.isEnabled = false
                holder.itemView.cb_adapter_preferential_type_1.isEnabled = true
                holder.itemView.tv_preferential_content_value.text ="元"
            }
        }

        // Each edit is trimmed and stored in item.num, so typing " 3 " stores "3".
        holder.itemView.et_preferential_start_num.addTextChangedListener(object :
            TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                item.num = s.toString().trim()
            }
        })
        holder.itemView.et_discount_value.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                // The discount value is trimmed the same way before it is stored in item.amount.
                item.amount = s.toString().trim()
            }
        })
    }

}
