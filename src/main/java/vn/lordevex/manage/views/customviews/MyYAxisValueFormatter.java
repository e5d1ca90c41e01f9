/*
 * Formats y-axis values as whole numbers with their thousands groups separated by dots.
 */
package vn.lordevex.manage.views.customviews;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyYAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyYAxisValueFormatter() {
        // The pattern has no decimal places, so values are rounded to whole numbers with thousands
        // grouping.
        mFormat = new DecimalFormat("###,###,###");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // For example, 1234567.8 formats as "1,234,568", and the replacement below turns it into
        // "1.234.568".
        String formattedString = mFormat.format(value);
        // use dots as thousands separators
        if (formattedString.contains(",")) {
            formattedString = formattedString.replaceAll(",", ".");
        }
        return formattedString;
    }
}
