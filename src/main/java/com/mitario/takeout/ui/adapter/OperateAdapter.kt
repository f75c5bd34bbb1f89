/*
 * Binds each AppOperationBean to a row, by default adapter_operate_teach. The cover image is
 * loaded into iv_operate through PictureUtil, and the tag and title texts are set.
 */
package com.mitario.takeout.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AppOperationBean

class OperateAdapter(res: Int = R.layout.adapter_operate_teach) : BaseQuickAdapter<AppOperationBean, BaseViewHolder>(res, null) {
    override fun convert(holder: BaseViewHolder, item: AppOperationBean) {
        PictureUtil.loadCommissionImg(holder.itemView.findViewById<ImageView>(R.id.iv_operate), item.coverPickture, context)
        // If tag is null, the template shows the word null.
        holder.itemView.findViewById<TextView>(R.id.tag_name).text = "${item.tag}"
        // The leading spaces are part of the shown text, so changing their count moves where the
        // title starts.
        holder.itemView.findViewById<TextView>(R.id.tv_operation_title).text = "                   ${item.title}"
    }
}
