/*
 * Chart marker: the chart passes the touched entry to refreshContent, then draws this view at that
 * point, moved by getOffset.
 */
package com.solvatra.heartmonitor.mytracker.utils

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.solvatra.heartmonitor.mytracker.R

/**
 * Shows the touched bar's value as a whole number, centred above the bar.
 */
class CustomMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById(R.id.tv_content)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // toInt truncates, so 72.9 shows as 72, and a null entry shows empty text.
        tvContent.text = e?.y?.toInt()?.toString() ?: ""
        super.refreshContent(e, highlight)
    }

    /**
     * Moving left by half the width and up by the full height puts the marker's bottom centre on
     * the point.
     */
    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
