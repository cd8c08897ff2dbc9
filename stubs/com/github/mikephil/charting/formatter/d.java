// Stand-in for MPAndroidChart's axis formatter: a value as a whole number.
package com.github.mikephil.charting.formatter;

public class d extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
