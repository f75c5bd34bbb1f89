/*
 * Binds a TableBean to a table row: the table number, a QR block that switches between an unbound
 * placeholder and a generated QR image, an add area and a content area. Each visibility is set in
 * both branches, so a recycled row is fully reset.
 */
package com.mitario.takeout.ui.adapter.merchant

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.QRCodeUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TableBean
import kotlinx.android.synthetic.main.item_meal.view.*

class AdapterMeal(res: Int = R.layout.item_meal) : BaseQuickAdapter<TableBean, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: TableBean) {
        holder.itemView.tv_table_name.text = item.tableNumber
        // A null or empty qrCode shows the fixed placeholder text and the default icon with the
        // first operation row. Otherwise the second operation row is shown.
        if (item.qrCode.isNullOrEmpty()) {
            holder.itemView.tvQrCode.text = "暂未绑定二维码"
            holder.itemView.ll_qr_operation.visibility = View.VISIBLE
            holder.itemView.ll_qr_operation_2.visibility = View.GONE
            holder.itemView.ivMealQr.setImageDrawable(context.resources.getDrawable(R.drawable.icon_meal_qr_defalt))
        } else {
            // The bitmap is built from urlPath on every bind, and qrCode is only shown as text.
            holder.itemView.ivMealQr.setImageBitmap(QRCodeUtils.createQRCode(item.urlPath))
            holder.itemView.tvQrCode.text = item.qrCode
            holder.itemView.ll_qr_operation.visibility = View.GONE
            holder.itemView.ll_qr_operation_2.visibility = View.VISIBLE
        }
        // isEnd is compared with true, so both false and null hide the add area.
        if(item.isEnd==true){
            holder.itemView.ll_meal_add.visibility = View.VISIBLE
        }else{
            holder.itemView.ll_meal_add.visibility = View.GONE
        }
        // A null or empty id hides the content, so a row with isEnd true and no id shows only the
        // add area.
        if(item.id.isNullOrEmpty()){
            holder.itemView.ll_meal_content.visibility = View.GONE
        }else{
            holder.itemView.ll_meal_content.visibility = View.VISIBLE
        }

    }
}
