/*
 * Suspends for half a second, then runs a block on the activity's UI thread.
 */
package com.mitario.takeout.ui.fragment

import kotlinx.coroutines.delay

suspend fun OrderTakeOtherListFragment.onActivityResultDelay() {
    delay(500)
    requireActivity().runOnUiThread {
    }
}
