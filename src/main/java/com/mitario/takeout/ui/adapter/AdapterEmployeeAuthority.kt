/*
 * Binds each EmployeeAccountBean to one row of the employee authority list. Name, role and account
 * are copied straight into text views, and staff_state decides both the checkbox and a colored
 * status label.
 */
package com.mitario.takeout.ui.adapter

import client.xiudian_overseas.base.ext.setTextColorEX

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.EmployeeAccountBean
import kotlinx.android.synthetic.main.adapter_employee_authority.view.*

class AdapterEmployeeAuthority(res: Int = R.layout.adapter_employee_authority) : BaseQuickAdapter<EmployeeAccountBean, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: EmployeeAccountBean) {
        holder.itemView.tv_employee_authority_name.text = item.staff_name
        holder.itemView.tv_employee_authority_role.text = item.role_name
        holder.itemView.tv_employee_authority_account.text = item.staff_account
        // Only the exact string "1" counts as enabled ("已启用", primary color). Any other value,
        // null included, gives the unchecked "已禁用" gray look. Both branches set all three views,
        // so a recycled row never keeps another employee's state.
        if (item.staff_state == "1") {
            holder.itemView.cb_employee_authority_status.isChecked = true
            holder.itemView.tv_employee_authority_status.text = "已启用"
            holder.itemView.tv_employee_authority_status.setTextColorEX(context, R.color.colorPrimary)
        } else {
            holder.itemView.cb_employee_authority_status.isChecked = false
            holder.itemView.tv_employee_authority_status.text = "已禁用"
            holder.itemView.tv_employee_authority_status.setTextColorEX(context, R.color.text_color_999999)
        }

    }

}
