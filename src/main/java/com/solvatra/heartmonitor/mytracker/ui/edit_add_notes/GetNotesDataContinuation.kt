/*
 * Copies the Note list from the intent's LIST_TAG_NEW_RECORD extra into the view model's notes, or
 * an empty list when the extra is absent or cannot be read.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import android.content.Intent
import com.solvatra.heartmonitor.mytracker.data.model.Note

class GetNotesDataContinuation(private val viewModel: EditAddNotesViewModel, private val intent: Intent) {

    fun loadNotesFromIntent() {
        val notes = try {
            intent.getParcelableArrayListExtra<Note>("LIST_TAG_NEW_RECORD")!!
        } catch (e: Exception) {
            ArrayList<Note>()
        }
        viewModel.notes = notes
    }
}
