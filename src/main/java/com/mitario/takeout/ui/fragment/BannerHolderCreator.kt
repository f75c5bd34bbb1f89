/*
 * Supplies the banner's page holders: each createViewHolder call returns a new BannerViewHolder
 * for MZBanner pages.
 */
package com.mitario.takeout.ui.fragment

import com.torsavan.provider.ui.adapter.BannerViewHolder
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

internal class BannerHolderCreator : MZHolderCreator<MZViewHolder<*>> {
    override fun createViewHolder(): MZViewHolder<*> {
        return BannerViewHolder()
    }


}
