// Stand-in for MPAndroidChart 3.0: bar chart data.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /**
     * Ignored; MPAndroidChart sets the bar width in x units.
     */
    public void setBarWidth(float width) {
    }
}
