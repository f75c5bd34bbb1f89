/*
 * Fills a share-card row from a DictCodeToShopShare: a recommend badge, a rounded shop image, and
 * the shop name, content and tag texts.
 */
package com.mitario.takeout.ui.adapter.merchant

import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.mvp.merchant.DictCodeToShopShare
import kotlinx.android.synthetic.main.item_dictcode_share.view.*

class AdapterCreateShare(res: Int = R.layout.item_dictcode_share) : BaseQuickAdapter<DictCodeToShopShare, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: DictCodeToShopShare) {
        // Only the exact string "1" shows the badge. Null or any other value sets it to GONE,
        // which also removes its layout space.
        if (item.recommend == "1") {
            holder.itemView.ivIntroduce.visibility = View.VISIBLE
        } else {
            holder.itemView.ivIntroduce.visibility = View.GONE
        }
        if (!item.doorImg.isNullOrEmpty()) {
            PictureUtil.load10Round(holder.itemView.ivShareImage, item.doorImg, context)
        } else {
            // Clearing Glide's request and the drawable stops a recycled row from showing, or
            // later receiving, the previous item's image when doorImg is null or empty.
            Glide.with(context).clear(holder.itemView.ivShareImage)
            holder.itemView.ivShareImage.setImageDrawable(null)
        }
        holder.itemView.tvTitle.text = item.shopName
        holder.itemView.tvContent.text = item.content
        holder.itemView.tvTag.text = item.tag
    }
}
