// Stand-in for MPAndroidChart's bar chart: a plain view holding the chart's settings, components and data (it draws no bars).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    public float extraTopOffset, extraBottomOffset;
    boolean pinchZoom, drawBarShadow, drawGridBackground, scaleYEnabled = true;
    int gridBackgroundColor;
    float scaleMinimumX = 1f, scaleMinimumY = 1f, visibleXRangeMaximum = Float.MAX_VALUE;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    /** Null leaves no description to show: the current one is turned off. */
    public void setDescription(Description description) {
        if (description == null) this.description.setEnabled(false);
        else this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        // MPAndroidChart's setData also recomputes the data range and axes before redrawing.
        invalidate();
    }

    public BarData getBarData() {
        return data;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        // Never called, since this stub handles no touches; MPAndroidChart calls it when a tap
        // selects or clears a value.
        selectionListener = listener;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        scaleMinimumX = scaleX;
        scaleMinimumY = scaleY;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    /** Places each data set's bars side by side in groups, from fromX on. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Null data fails here on access; MPAndroidChart throws, asking for data first.
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    /** A plain view: no animation, just a redraw. */
    public void animateY(int durationMillis) {
        // MPAndroidChart instead grows the values from zero over that time.
        invalidate();
    }
}
