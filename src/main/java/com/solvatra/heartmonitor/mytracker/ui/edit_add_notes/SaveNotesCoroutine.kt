package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import com.solvatra.heartmonitor.mytracker.data.model.Note

/**
 * Inserts the tags collected in addedNotes, which AddTagFunction fills with typed tags.
 */
suspend fun saveNotesCoroutine(activity: EditAddNotesActivity){
    for (note: Note in activity.addedNotes) {
        activity.database?.noteDao()?.insert(note)
    }
}
