// Stand-in for MPAndroidChart's x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /**
     * Null by default; MPAndroidChart starts at TOP.
     */
    public XAxisPosition position;
    boolean centerAxisLabels;

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }
}
