// Stand-in for MPAndroidChart's y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    /**
     * MPAndroidChart defaults this to 10 percent.
     */
    public float spaceTop;
    YAxisLabelPosition labelPosition;

    public void setPosition(YAxisLabelPosition position) {
        labelPosition = position;
    }
}
