// Stand-in for MPAndroidChart's marker view: a view inflated from a layout, shown over a selected value of its chart.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends FrameLayout {
    /**
     * Held strongly; MPAndroidChart keeps the chart behind a WeakReference.
     */
    private BarChart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // MPAndroidChart also sets wrap-content params, then measures and lays out.
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public BarChart getChartView() {
        return chartView;
    }

    public void setChartView(BarChart chartView) {
        this.chartView = chartView;
    }

    /** Called with the selected value; subclasses fill their views, then this re-measures. */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Where the marker is drawn relative to the value's point. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }
}
