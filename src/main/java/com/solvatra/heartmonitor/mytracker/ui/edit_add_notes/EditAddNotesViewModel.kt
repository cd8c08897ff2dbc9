package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import androidx.lifecycle.MutableLiveData
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class EditAddNotesViewModel : BaseViewModel() {

    /**
     * Changing notes alone notifies no one; assigning it to notesLiveData publishes it.
     */
    var notes: List<Note> = arrayListOf()
    var notesLiveData: MutableLiveData<List<Note?>?> = MutableLiveData<List<Note?>?>(arrayListOf())
}
