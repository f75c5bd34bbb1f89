// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from the project's calls: the legend, which the stand-in chart keeps switched on or off but does not draw.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
