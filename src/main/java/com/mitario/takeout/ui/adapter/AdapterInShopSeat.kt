/*
 * Binds table-seat rows. The table number is always shown, and the nullable cs flag controls the
 * selection checkbox and the row background.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TableBean

class AdapterInShopSeat @JvmOverloads constructor(res: Int = R.layout.adapter_in_shop_seat) : BaseQuickAdapter<TableBean, BaseViewHolder>(res) {


    override fun convert(helper: BaseViewHolder, item: TableBean) {
        helper.itemView.findViewById<TextView>(R.id.tv_table_name).text = item.tableNumber
        // When cs is null, the checkbox is hidden. When cs is true, the box is checked and
        // llMealSit gets shape_10_colorpremery_1; when it is false, the box is unchecked and
        // llMealSit gets shape_10_f5f5f5.
        if (item.cs != null) {
            helper.itemView.findViewById<CheckBox>(R.id.cb_seat_choice_status).visibility = View.VISIBLE
            helper.itemView.findViewById<CheckBox>(R.id.cb_seat_choice_status).isChecked = item.cs ?: false
            // The background is set in both non-null cases, so a recycled holder always takes the
            // current selection state.
            if (item.cs == true) {
                helper.itemView.findViewById<LinearLayout>(R.id.llMealSit).background = context.resources.getDrawable(R.drawable.shape_10_colorpremery_1)
            }else{
                helper.itemView.findViewById<LinearLayout>(R.id.llMealSit).background = context.resources.getDrawable(R.drawable.shape_10_f5f5f5)
            }
        } else {
            helper.itemView.findViewById<CheckBox>(R.id.cb_seat_choice_status).visibility = View.GONE
        }
    }
}
