package com.mitario.takeout.ui.fragment

import android.view.View
import com.zhouwei.mzbanner.MZBannerView

/**
 * Holds no state; page clicks do nothing.
 */
internal class BannerPageClickListener : MZBannerView.BannerPageClickListener {
    override fun onPageClick(view: View?, position: Int) {
    }

}
