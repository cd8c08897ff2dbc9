// Stand-in for MPAndroidChart's value formatter base (values on data sets and axes).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /**
     * Abstract here; MPAndroidChart defaults to String.valueOf(value).
     */
    public abstract String getFormattedValue(float value);
}
