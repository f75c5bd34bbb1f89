// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from the project's calls. Java, because the project overrides it with both nullable and non-null parameters.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
