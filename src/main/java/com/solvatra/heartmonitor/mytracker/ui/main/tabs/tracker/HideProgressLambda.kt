/*
 * Callable object that ends a load by hiding the progress bar and then pushing the view model's
 * current records list into recordsLiveData, which notifies its observers.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.tracker

import android.view.View
import android.widget.ProgressBar

class HideProgressLambda(private val progressBar: ProgressBar, private val viewModel: TrackerViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        progressBar.visibility = View.GONE
        viewModel.recordsLiveData.value = viewModel.records
    }
}
