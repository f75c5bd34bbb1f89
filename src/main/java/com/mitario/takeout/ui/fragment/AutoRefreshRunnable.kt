/*
 * Starts a programmatic refresh of the fragment's announcement layout when run; requireView throws
 * if the fragment has no view at that moment.
 */
package com.mitario.takeout.ui.fragment

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.mitario.takeout.R

class AutoRefreshRunnable(val fragment: OrderTakeOtherListFragment) : Runnable {
    override fun run() {
        (fragment.requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh)).autoRefresh()
    }
}
