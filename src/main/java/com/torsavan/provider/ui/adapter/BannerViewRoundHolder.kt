/*
 * Shows one banner page in the same way as BannerViewHolder, line for line. createView inflates
 * banner_item and keeps banner_image. onBind loads picUrl into it with PictureUtil.load10Round.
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

class BannerViewRoundHolder :MZViewHolder<BannerBeen> {
    /**
     * Assigned only in createView, which has to run before onBind uses it.
     */
    private var mImageView: ImageView? = null
    override fun createView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.banner_item, null)
        mImageView = view.findViewById<View>(R.id.banner_image) as ImageView
        return view
    }

    override fun onBind(context: Context?, position: Int, data: BannerBeen?) {
        // A null data item passes a null picUrl on to PictureUtil.load10Round.
        PictureUtil.load10Round(mImageView,data?.picUrl,context)
    }
}
