/*
 * Binds each TableBean to a grid or list row showing the table number, a QR image, an optional
 * code label and a selected state. The QR bitmap is generated from urlPath on every bind rather
 * than cached. Each field sets its views in both branches, so a recycled row never keeps the
 * image, label or highlight of the item it showed before.
 */
package com.mitario.takeout.ui.adapter.merchant

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.QRCodeUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TableBean

class AdapterMealQR(res: Int = R.layout.item_meal_qr) :
    BaseQuickAdapter<TableBean, BaseViewHolder>(res, null) {

    override fun convert(holder: BaseViewHolder, item: TableBean) {
        holder.itemView.findViewById<TextView>(R.id.tvTableNum).text = item.tableNumber
        if (!item.urlPath.isNullOrEmpty())
            // A null or empty urlPath skips QR generation and shows the default drawable instead.
            holder.itemView.findViewById<ImageView>(R.id.ivMealQr)
                .setImageBitmap(QRCodeUtils.createQRCode(item.urlPath))
        else
            holder.itemView.findViewById<ImageView>(R.id.ivMealQr)
                .setImageDrawable(context.resources.getDrawable(R.drawable.icon_meal_qr_defalt))

        if (item.qrCode.isNullOrEmpty())
            holder.itemView.findViewById<TextView>(R.id.tvQrCode).visibility = View.GONE
        else {
            holder.itemView.findViewById<TextView>(R.id.tvQrCode).apply {
                text = item.qrCode
                visibility = View.VISIBLE
            }
        }
        // Any value other than true takes the else branch, which unchecks the box and restores the
        // plain background.
        if (item.cs == true) {
            holder.itemView.findViewById<CheckBox>(R.id.cbMealQr).isChecked = true
            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_main).background =
                context.getDrawable(R.drawable.shape_10_ffffff_colorprimary)
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.cbMealQr).isChecked = false
            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_main).background =
                context.getDrawable(R.drawable.shape_10_ffffff)
        }
    }
}
