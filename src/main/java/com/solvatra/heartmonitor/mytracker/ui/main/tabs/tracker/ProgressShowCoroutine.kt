/*
 * Suspending callable that only makes the given progress bar visible; because it touches a view,
 * it must run on the main thread.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.tracker

import android.view.View
import android.widget.ProgressBar

class ProgressShowCoroutine(private val progressBar: ProgressBar) {
    suspend operator fun invoke() {
        progressBar.visibility = View.VISIBLE
    }
}
