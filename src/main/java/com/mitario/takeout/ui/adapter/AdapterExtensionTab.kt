/*
 * Binds each TabBean to a text tab in the extension tab list. The tab shows the item's name, and
 * its text color and background depend on the cs flag.
 */
package com.mitario.takeout.ui.adapter

import client.xiudian_overseas.base.ext.setTextColorEX

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TabBean
import kotlinx.android.synthetic.main.adapter_extension_tab.view.*

class AdapterExtensionTab(res: Int = R.layout.adapter_extension_tab) : BaseQuickAdapter<TabBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: TabBean) {
        holder.itemView.tv_extension_tab.text = item.name
        // When cs is true, the tab uses white text on shape_common_btn_clicked. Otherwise it uses
        // text_color_444444 on shape_13_999999, so the selected look comes only from these two
        // style pairs.
        if (item.cs) {
            holder.itemView.tv_extension_tab.setTextColorEX(context, R.color.white, R.drawable.shape_common_btn_clicked)
        } else {
            holder.itemView.tv_extension_tab.setTextColorEX(context, R.color.text_color_444444, R.drawable.shape_13_999999)
        }
    }

}
