/*
 * Ends a pull-to-refresh on the fragment's announcement layout after a fixed 2000 ms delay, with
 * no data loaded here.
 */
package com.mitario.takeout.ui.fragment

import android.os.Handler

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.mitario.takeout.R

internal class AnnouncementRefreshListener(val fragment: OrderTakeOtherListFragment) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        Handler().postDelayed({
            // The view is looked up only when the delay ends, so a fragment whose view was
            // destroyed in the meantime makes this a no-op.
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.announcement_refresh)?.finishRefresh()
        }, 2000)
    }
}
