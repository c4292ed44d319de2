// Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, served only by JitPack),
// members the app calls only.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
