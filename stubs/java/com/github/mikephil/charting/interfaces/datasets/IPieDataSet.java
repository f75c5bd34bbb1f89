// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from the project's calls: what a pie chart reads from its data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet {
    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    int getColor(int index);

    void setDrawValues(boolean enabled);
}
