/*
 * Supplies banner pages for an MZViewHolder-based banner. createView inflates banner_item and
 * keeps its banner_image view. onBind then loads the item's picUrl into that view through
 * PictureUtil.load10Round.
 */
package com.torsavan.provider.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.torsavan.provider.R
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.util.PictureUtil
import com.zhouwei.mzbanner.holder.MZViewHolder

class BannerViewHolder :MZViewHolder<BannerBeen> {
    /**
     * Set only in createView, so it must run before onBind.
     */
    private var mImageView: ImageView? = null
    override fun createView(context: Context?): View {
        // Inflated with no parent, so the banner library attaches the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.banner_item, null)
        mImageView = view.findViewById<View>(R.id.banner_image) as ImageView
        return view
    }

    override fun onBind(context: Context?, position: Int, data: BannerBeen?) {
        PictureUtil.load10Round(mImageView,data?.picUrl,context)
    }
}
