package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import android.widget.Toast
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.Note

class AddTagFunction(private val activity: EditAddNotesActivity) : (String) -> Unit {
    override fun invoke(tag: String) {
        activity.hasChanges = true
        // The dialog closes even when the tag is a duplicate; a duplicate is neither listed nor
        // queued in addedNotes for saving.
        activity.adapter?.let {
            val tagModel = Note(tag)
            // Duplicates are matched by the tag string.
            if (it.itemList.any { note -> note.tag == tagModel.tag }) {
                Toast.makeText(
                    it.context,
                    it.context.getString(R.string.the_name_already_exists_please_try_another_one),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Newest tag goes at index 0.
                it.itemList.add(0, tagModel)
                it.notifyDataSetChanged()
                activity.addedNotes.add(Note(tag))
            }
        }
        activity.addNoteDialog?.dismiss()
    }
}
