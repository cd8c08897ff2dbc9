package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import com.solvatra.heartmonitor.mytracker.data.model.Note

/**
 * removedNotes holds tags taken out by RemoveTagFunction. Rows are deleted by tag string.
 */
suspend fun deleteRemovedTagsBackCoroutine(activity: EditAddNotesActivity){
    for (note: Note in activity.removedNotes) {
        activity.database?.noteDao()?.deleteByTag(note.tag)
    }
}
