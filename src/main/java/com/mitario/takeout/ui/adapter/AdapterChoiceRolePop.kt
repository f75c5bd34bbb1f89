/*
 * Binds each ShopRoleBean to a row of a role list, showing role_name and styling the row from the
 * item's cs flag.
 */
package com.mitario.takeout.ui.adapter

import android.view.View

import client.xiudian_overseas.base.ext.setTextColorEX

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopRoleBean
import kotlinx.android.synthetic.main.adapter_choice_role_pop.view.*

class AdapterChoiceRolePop @JvmOverloads constructor(res: Int = R.layout.adapter_choice_role_pop):BaseQuickAdapter<ShopRoleBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: ShopRoleBean) {
        holder.itemView.tv_role_name.text = item.role_name

        // Both branches set the divider, the text color and the check icon, so a recycled row
        // never keeps the look of the item it showed before; cs true gives the primary color and a
        // visible iv_choice, and false gives the gray colors and hides it with GONE.
        if (item.cs){
            holder.itemView.v_dividing.background = context.resources.getDrawable(R.color.colorPrimary)
            holder.itemView.tv_role_name.setTextColorEX(context, R.color.colorPrimary)
            holder.itemView.iv_choice.visibility = View.VISIBLE
        }else{
            holder.itemView.v_dividing.background = context.resources.getDrawable(R.color.dividing_color_e6e6e6)
            holder.itemView.tv_role_name.setTextColorEX(context, R.color.text_color_444444)
            holder.itemView.iv_choice.visibility = View.GONE
        }
    }
}
