/*
 * Binds ShopRoleBean items to adapter_shop_role rows and shows only each role's role_name, with no
 * other state or logic in the adapter.
 */
package com.mitario.takeout.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopRoleBean
import kotlinx.android.synthetic.main.adapter_shop_role.view.*

class AdapterShopRole(resId :Int = R.layout.adapter_shop_role):
    BaseQuickAdapter<ShopRoleBean, BaseViewHolder>(resId){



    override fun convert(holder: BaseViewHolder, item: ShopRoleBean) {
         holder.itemView.tv_role_name.text =item.role_name
    }

}
