// Stand-in for MPAndroidChart's highlight (a selected value).
package com.github.mikephil.charting.highlight;

/**
 * Empty; MPAndroidChart's highlight carries x, y and data set index.
 */
public class Highlight {
}
