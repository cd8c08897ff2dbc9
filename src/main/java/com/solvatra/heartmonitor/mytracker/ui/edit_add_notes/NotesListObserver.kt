/*
 * Replaces the activity adapter's items with each emitted note list, and does nothing while the
 * adapter is null.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import androidx.lifecycle.Observer
import com.solvatra.heartmonitor.mytracker.data.model.Note

class NotesListObserver(private val activity: EditAddNotesActivity) : Observer<List<Note>> {
    override fun onChanged(value: List<Note>) {
        activity.adapter?.setItems(value)
    }
}
