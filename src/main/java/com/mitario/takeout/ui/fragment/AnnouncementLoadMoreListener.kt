/*
 * Ends a load-more on the fragment's announcement refresh layout 2000 ms after it starts, without
 * loading any data; the lookup is skipped if the fragment's view is gone by then.
 */
package com.mitario.takeout.ui.fragment

import android.os.Handler

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.mitario.takeout.R

internal class AnnouncementLoadMoreListener(val fragment: OrderTakeOtherListFragment) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        Handler().postDelayed({ fragment.view?.findViewById<SmartRefreshLayout>(R.id.announcement_refresh)?.finishLoadMore() }, 2000)
    }
}
