/*
 * Turns an x-axis value into a chart label from a fixed list, with axis value 1 mapping to the
 * first label. Values outside the list give an empty label.
 */
package vn.lordevex.manage.views.customviews;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public class MyXAxisValueFormatter implements IAxisValueFormatter {

    private ArrayList<String> mValues;
    /**
     * Fixed at construction, so labels added to the list later are never shown.
     */
    private int mValueCount = 0;

    public MyXAxisValueFormatter(ArrayList<String> values) {
        this.mValues = values;
        this.mValueCount = values.size();
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // axis values start at 1, labels at index 0
        int pos = (int) (value - 1.0f);
        // The int cast truncates toward zero. So 0.5 gives pos 0 and shows the first label, 3.7
        // gives pos 2, and 0.0 gives -1 and shows an empty label.
        if (pos < 0 || pos >= mValueCount)
            return "";
        else
            return mValues.get(pos);
    }
}
