/*
 * Click handler bound to a MerchantFragment. It reloads chart data, clears the income line chart
 * at once, and one second later on the main thread sets the income status.
 */
package com.mitario.takeout.ui.fragment

import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.mitario.takeout.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class Chart2ClickListener(private val fragment:MerchantFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
                fragment.refreshChartByData()
                // requireView() throws if the fragment has no view when the click arrives.
                fragment.requireView().findViewById<LineChart>(R.id.lc_gain).clear()
                // Same sequence as the status "1" listener; only the status string "2" passed
                // after the delay differs.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    fragment.refreshCurIncomeStatus("2")
                }
    }
}
