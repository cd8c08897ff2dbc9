/*
 * Makes the progress bar passed in visible; it must run on the main thread.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import android.view.View
import android.widget.ProgressBar

suspend fun showProgressBarCoroutine(progressBar: ProgressBar){
    progressBar.visibility = View.VISIBLE
}
