// Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, served only by JitPack),
// members the app calls only.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Labels the x position i with values[i]; positions outside the array get no label. */
public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Non-whole values round to an index here, whereas MPAndroidChart gives them an empty
        // label.
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
