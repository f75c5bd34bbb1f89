// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from the project's calls: a vertical axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
