/*
 * Shows the activity's progress bar; changing its visibility is the only effect.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import android.view.View

suspend fun showProgressBindThirdCoroutine(activity: EditAddNotesActivity){
    activity.binding.progressBar.visibility = View.VISIBLE
}
