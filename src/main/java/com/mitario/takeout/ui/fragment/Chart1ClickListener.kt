package com.mitario.takeout.ui.fragment

import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.mitario.takeout.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class Chart1ClickListener(private val fragment:MerchantFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
                    fragment.refreshChartByData()
                    fragment.requireView().findViewById<LineChart>(R.id.lc_gain).clear()
                    // Status "1" is applied one second later on the main thread, after the
                    // chart has already been refreshed and cleared.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(1000)
                        fragment.refreshCurIncomeStatus("1")
                    }
    }
}
