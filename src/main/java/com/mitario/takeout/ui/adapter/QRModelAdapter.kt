/*
 * Shows each TemplatesBean as a single image loaded from its path.
 */
package com.mitario.takeout.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TemplatesBean

class QRModelAdapter @JvmOverloads constructor(item: Int = R.layout.adapter_qr_model) :
    BaseQuickAdapter<TemplatesBean, BaseViewHolder>(item) {


    /**
     * The row holds only the iv_temple image, so binding is one PictureUtil call with the row's
     * context.
     */
    override fun convert(holder: BaseViewHolder, item: TemplatesBean) {
        PictureUtil.loadImg(holder.itemView.findViewById<ImageView>(R.id.iv_temple), item.path, context)
    }
}
