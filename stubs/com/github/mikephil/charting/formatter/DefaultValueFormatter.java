// Stand-in for MPAndroidChart's default value formatter: a value with a given number of decimals.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class DefaultValueFormatter extends ValueFormatter {
    private final int digits;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
    }

    @Override
    public String getFormattedValue(float value) {
        // MPAndroidChart's version also groups thousands, as 1,234.5.
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }
}
