package com.mitario.takeout.ui.fragment

import kotlinx.coroutines.delay

// Waits half a second after an activity result before handing work to the UI thread.
internal suspend fun OrderTakeListFragment.onActivityResultDelay() {
    delay(500L)
    // requireActivity throws if the fragment was detached during the delay.
    requireActivity().runOnUiThread(uiThreadRunnable(this@onActivityResultDelay))
}
