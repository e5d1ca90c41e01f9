// Stand-in for MPAndroidChart 3.0: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public void setSpaceTop(float percent) {
    }
}
