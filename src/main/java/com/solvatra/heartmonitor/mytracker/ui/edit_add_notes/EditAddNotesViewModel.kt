package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel
import com.solvatra.heartmonitor.mytracker.ui.edit_add_notes.adapter.NotesAdapter

class EditAddNotesViewModel : BaseViewModel() {

    /**
     * Changing notes alone notifies no one; assigning it to notesLiveData publishes it.
     */
    var notes: List<Note> = arrayListOf()
    var notesLiveData: MutableLiveData<List<Note>> = MutableLiveData<List<Note>>(arrayListOf())

    fun getNotesDatabaseData(intent: Intent) = GetNotesDataContinuation(this, intent).loadNotesFromIntent()

    /**
     * Rewrites the whole table in the order the adapter shows.
     */
    suspend fun save(adapter: NotesAdapter) = saveAdapterTagsCoroutine(adapter.context as EditAddNotesActivity)

    /**
     * Inserts the screen's addedNotes, the list AddTagFunction fills.
     */
    suspend fun insertAddedNotes(activity: EditAddNotesActivity) = saveNotesCoroutine(activity)

    /**
     * Deletes by tag the screen's removedNotes, the list RemoveTagFunction fills.
     */
    suspend fun deleteRemovedNotes(activity: EditAddNotesActivity) = deleteRemovedTagsCoroutine(activity)

    fun cancelAsyncTasks() = disposables.clear()
}
