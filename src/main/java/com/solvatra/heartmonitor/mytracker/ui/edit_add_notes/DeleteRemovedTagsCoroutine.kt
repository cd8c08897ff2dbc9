package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import com.solvatra.heartmonitor.mytracker.data.model.Note

/**
 * addedNotes holds tags taken out by RemoveTagFunction. Rows are deleted by tag string.
 */
suspend fun deleteRemovedTagsCoroutine(activity: EditAddNotesActivity){
    for (note: Note in activity.addedNotes) {
        activity.database?.noteDao()?.deleteByTag(note.tag)
    }
}
