/*
 * Runnable that refreshes the list by calling the fragment's autoRefresh when run.
 */
package com.mitario.takeout.ui.fragment

class OrderTakeListFragmentOnActivityResult1RunOnUiThread1(val fragment: OrderTakeListFragment) : Runnable {
    override fun run() {
        fragment.autoRefresh()
    }
}
