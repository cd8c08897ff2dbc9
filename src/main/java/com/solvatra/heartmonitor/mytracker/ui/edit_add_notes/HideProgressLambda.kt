/*
 * A callable completion step that hides the progress bar, then publishes the view model's current
 * notes to notesLiveData so observers redraw.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import android.view.View
import android.widget.ProgressBar

class HideProgressLambda(
    private val progressBar: ProgressBar,
    private val viewModel: EditAddNotesViewModel
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        progressBar.visibility = View.GONE
        viewModel.notesLiveData.value = viewModel.notes
    }
}
