/*
 * Shows ProductBean rows in a product choice list: the name, a loaded image or a fallback
 * drawable, the price with its unit, and a checkbox that mirrors the item's cs flag. The checkbox
 * is disabled, so the row only displays selection state; whatever changes cs must update the bean
 * and rebind the row. Items flagged repeat swap the checkbox for a repeat marker.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ProductBean

class AdapterProductChoice(res: Int = R.layout.adapter_choice_product_item)
    : BaseQuickAdapter<ProductBean, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: ProductBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_adapter_product_name).text = item.goods_name

        // A null or empty path sets the bundled default drawable, so a recycled row does not keep
        // an earlier image.
        if (!item.goods_path.isNullOrEmpty()) {
            PictureUtil.loadImg(
                holder.itemView.findViewById<ImageView>(R.id.iv_adapter_product_icon), item.goods_path,
                context
            )
        }else{
            holder.itemView.findViewById<ImageView>(R.id.iv_adapter_product_icon).setImageDrawable(context.getDrawable(
                R.drawable.imgae_defalt))
        }

        holder.itemView.findViewById<TextView>(R.id.tv_adapter_product_price).text = "¥${item.price}"
        // Disabled views ignore taps, so the box changes only through item.cs.
        holder.itemView.findViewById<CheckBox>(R.id.cb_adapter).isEnabled = false
        holder.itemView.findViewById<CheckBox>(R.id.cb_adapter).isChecked = item.cs
        // Both visibilities are set in each branch because a recycled holder may still be in the
        // other state.
        if(item.repeat){
            holder.itemView.findViewById<ImageView>(R.id.iv_repeat).visibility = View.VISIBLE
            holder.itemView.findViewById<CheckBox>(R.id.cb_adapter).visibility = View.GONE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.iv_repeat).visibility = View.GONE
            holder.itemView.findViewById<CheckBox>(R.id.cb_adapter).visibility = View.VISIBLE
        }
        // The unit follows the price, e.g. price 12 and unit "kg" read "¥12" and "/kg".
        holder.itemView.findViewById<TextView>(R.id.tv_adapter_product_unit).text = "/${item.goods_unit}"
    }
}
