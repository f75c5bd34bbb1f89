/*
 * Binds each ProductBean to a row of the product management list, filling in name, picture, unit,
 * price, sales, stock text and three status checkboxes. Whether suport_business equals "2" decides
 * where the row reads its sales count, stock flag and status from: the scan_* fields when it does,
 * the plain fields otherwise. Both branches set price, sales, stock text and all three checkboxes,
 * and the picture gets either a loaded image or a default drawable. So a reused row never keeps
 * values from the item it showed before.
 */
package com.mitario.takeout.ui.adapter

import android.annotation.SuppressLint
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ProductBean

class ProductManagerAdapter @JvmOverloads constructor(item: Int = R.layout.adapter_product_manager) :
    BaseQuickAdapter<ProductBean, BaseViewHolder>(item) {

    /**
     * 商品管理页面  列表 数据
     *
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ProductBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_adapter_product_name).text = item.goods_name
        // A null or empty goods_path skips PictureUtil. For example, a path of "" goes to the else
        // branch. The !! only repeats the null check on the line before.
        if (item.goods_path != null && item.goods_path!!.isNotEmpty())
            PictureUtil.loadImg(holder.itemView.findViewById<ImageView>(R.id.iv_adapter_product_icon),
                item.goods_path,
                context)
        else
            holder.itemView.findViewById<ImageView>(R.id.iv_adapter_product_icon).setImageDrawable(context.getDrawable(R.drawable.imgae_defalt))
        // The unit gets a leading slash, so a goods_unit of "kg" shows as "/kg" next to the price.
        holder.itemView.findViewById<TextView>(R.id.tv_adapter_product_unit).text = "/${item.goods_unit}"
        // This is a plain string equality test. A null or any value other than "2" takes the else
        // branch, which reads the non-scan fields.
        if (item.suport_business == "2") {
            holder.itemView.findViewById<TextView>(R.id.tv_adapter_product_price).text = "¥" + item.price
            // The scan branch shows scan_sale_count, while the other branch shows sale_count.
            holder.itemView.findViewById<TextView>(R.id.tv_product_sale).text = "销量: ${item.scan_sale_count}"
            // Only the exact string "1" shows unlimited stock. Any other value shows the count, so
            // a stock_count of 12 reads "库存：12".
            if (item.is_force_scan_stock == "1") {
                holder.itemView.findViewById<TextView>(R.id.tv_product_sale_tye).text = "不限库存"
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_product_sale_tye).text = "库存：${item.stock_count}"
            }
            // Values "1" to "3" each check exactly one of the three boxes. Any other value clears
            // all three boxes.
            when (item.scan_state) {
                "1" -> {
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_1).isChecked = true
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_2).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_3).isChecked = false
                }
                "2" -> {
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_1).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_2).isChecked = true
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_3).isChecked = false
                }
                "3" -> {
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_1).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_2).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_3).isChecked = true
                }
                else -> {
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_1).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_2).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_3).isChecked = false
                }
            }
        } else {
            // The price is formatted the same way in both branches. Only the sales, stock-flag and
            // status fields differ.
            holder.itemView.findViewById<TextView>(R.id.tv_adapter_product_price).text = "¥" + item.price
            holder.itemView.findViewById<TextView>(R.id.tv_product_sale).text = "销量: " + item.sale_count
            // This works like the scan branch's stock check, but reads is_force_stock. The number
            // shown is still stock_count.
            if (item.is_force_stock == "1") {
                holder.itemView.findViewById<TextView>(R.id.tv_product_sale_tye).text = "不限库存"
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_product_sale_tye).text = "库存：${item.stock_count}"
            }
            // This uses the same mapping from value to checkbox as the scan branch above, but
            // takes its value from state instead of scan_state.
            when (item.state) {
                "1" -> {
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_1).isChecked = true
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_2).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_3).isChecked = false
                }
                "2" -> {
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_1).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_2).isChecked = true
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_3).isChecked = false
                }
                "3" -> {
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_1).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_2).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_3).isChecked = true
                }
                else -> {
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_1).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_2).isChecked = false
                    holder.itemView.findViewById<CheckBox>(R.id.iv_status_3).isChecked = false
                }
            }
        }
    }
}
