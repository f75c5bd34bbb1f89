/*
 * Binds pay-service options into cards, splitting combined items into a first-year fee and a
 * remainder. The fee string is held in mYearFeal, set from outside through setMYearFeal, and read
 * on every bind by convert. Items whose itemText lacks "+" show itemValue alone. The isEnd flag
 * picks between a checked, primary-coloured card and a grey one.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.ServicePayBean
import com.mitario.takeout.util.Arith

class PayServiceAdapter(res: Int = R.layout.item_pay_service) :
    BaseQuickAdapter<ServicePayBean, BaseViewHolder>(res) {

    /**
     * Fee string used for items whose text contains "+". A null or empty value shows "0.0" for
     * both the fee and the remainder.
     */
    private var mYearFeal: String? = null

    override fun convert(holder: BaseViewHolder, item: ServicePayBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_title_hint).text = item.itemText.toString()
        // Items whose text contains "+" show the first-year fee and the remaining amount
        if (item.itemText?.contains("+") == true) {
            holder.itemView.findViewById<TextView>(R.id.tv_add).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_m2).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_end_money).visibility = View.VISIBLE
            // A non-empty fee is parsed and reprinted as a double, so "300" is shown as "300.0".
            holder.itemView.findViewById<TextView>(R.id.tv_first_money).text =
                if (mYearFeal.isNotNullOrEmpty()) mYearFeal?.toDouble().toString() else "0.0"
            if (mYearFeal.isNotNullOrEmpty()) {
                // Arith.sub receives itemValue and then the fee, each defaulting to 0.0 when null.
                // Its result is shown as the remaining amount, e.g. itemValue "1000" and fee "300"
                // give the text of the result for 1000.0 and 300.0.
                val sub = Arith.sub(
                    item.itemValue?.toDouble() ?: 0.0,
                    mYearFeal?.toDouble() ?: 0.0
                )
                holder.itemView.findViewById<TextView>(R.id.tv_end_money).text =sub.toString()
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_end_money).text ="0.0"
            }

        } else {
            // Both branches set the visibility of these views, because a recycled holder keeps
            // whatever the previous item left there.
            holder.itemView.findViewById<TextView>(R.id.tv_add).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_m2).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_end_money).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_first_money).text =
                item.itemValue.toString()
        }
        // Only isEnd == 1 shows the check icon and the primary background; any other value gets
        // the grey border.
        if (item.isEnd == 1) {
            holder.itemView.findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
            holder.itemView.findViewById<RelativeLayout>(R.id.ll_item)
                .setBackgroundResource(R.drawable.shape_10_colorprimary_10)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
            holder.itemView.findViewById<RelativeLayout>(R.id.ll_item)
                .setBackgroundResource(R.drawable.shape_10_d8d8d8_1)
        }
    }

    fun getMYearFeal(): String? {
        return mYearFeal
    }

    /**
     * Only stores the value and does not refresh the list, so the caller must notify the adapter
     * for bound rows to pick up the new fee.
     */
    fun setMYearFeal(mYearFeal: String?) {
        this.mYearFeal = mYearFeal
    }
}
