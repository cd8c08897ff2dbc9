/*
 * Implements the charting library's value-selection listener with two empty callbacks. Neither
 * nullable argument is read, so highlighting or clearing a chart point changes no app state.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.tracker

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

// Chart selection events are ignored.
class ChartSelectionListener : OnChartValueSelectedListener {
    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {

    }

    override fun onNothingSelected() {

    }
}
