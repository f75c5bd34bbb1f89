// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from the project's calls: the data of a pie chart, one data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData {
    private final IPieDataSet dataSet;

    public PieData(IPieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public IPieDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
        dataSet.setDrawValues(enabled);
    }
}
