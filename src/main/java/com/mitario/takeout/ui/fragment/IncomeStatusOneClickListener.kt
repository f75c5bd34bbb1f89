package com.mitario.takeout.ui.fragment

import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.mitario.takeout.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IncomeStatusOneClickListener(private val fragment:MerchantFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
                    fragment.refreshChartByData()
                    fragment.requireView().findViewById<LineChart>(R.id.lc_gain).clear()
                    // Status "1" is applied one second later on Dispatchers.Default, after the
                    // chart has already been refreshed and cleared.
                    GlobalScope.launch {
                        delay(1000)
                        fragment.refreshCurIncomeStatus("1")
                    }
    }
}
