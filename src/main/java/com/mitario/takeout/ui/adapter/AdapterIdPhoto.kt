/*
 * Binds ID-photo rows so that each row shows the item's name. When the item has an image URL, the
 * image is loaded through PictureUtil; when it has none, a built-in placeholder drawable is chosen
 * by the row's position.
 */
package com.mitario.takeout.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import client.xiudian_overseas.base.been.merchant.IDPhotoBeen
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R

class AdapterIdPhoto @JvmOverloads constructor(res: Int = R.layout.item_id_photo) : BaseQuickAdapter<IDPhotoBeen, BaseViewHolder>(res) {


    override fun convert(helper: BaseViewHolder, item: IDPhotoBeen) {
        // Placeholders are picked by layout position: position 0 gets bg_d_1, position 2 gets
        // bg_d_3, and so on up to position 6 for bg_d_7.
        val res = arrayListOf(R.drawable.bg_d_1,R.drawable.bg_d_2, R.drawable.bg_d_3, R.drawable.bg_d_4,R.drawable.bg_d_5, R.drawable.bg_d_6,R.drawable.bg_d_7)
        if (item.imageUrl.isNullOrEmpty()) {
            helper.itemView.findViewById<ImageView>(R.id.iv_id_image).setImageDrawable(context.resources.getDrawable(res[helper.layoutPosition]))
        }else{
            PictureUtil.loadImg(helper.itemView.findViewById<ImageView>(R.id.iv_id_image),item.imageUrl, context)
        }
        helper.itemView.findViewById<TextView>(R.id.tv_id_name).text = item.name
    }
}
