// Stand-in for MPAndroidChart's axis base: range, label formatter, grid and line settings.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public ValueFormatter valueFormatter;
    public float granularity;
    /**
     * Plain fields; MPAndroidChart's setters also mark these bounds as custom.
     */
    public float axisMinimum, axisMaximum;
    public int axisLineColor;
    boolean drawGridLines = true;
    DashPathEffect gridDashPathEffect;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }
}
