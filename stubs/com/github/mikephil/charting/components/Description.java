// Stand-in for MPAndroidChart 3.0: the chart's description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
