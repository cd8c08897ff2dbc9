/*
 * Takes one tag out of the shown list, marks the screen as changed, queues the tag in removedNotes
 * for deletion, then closes the delete dialog.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import com.solvatra.heartmonitor.mytracker.data.model.Note

class RemoveTagFunction(private val activity: EditAddNotesActivity, private val tagModel: Note) :
    () -> Unit {
    override fun invoke() {
        try {
            activity.adapter?.let {
                it.itemList.remove(tagModel)
                it.notifyDataSetChanged()
            }
            activity.hasChanges = true
            // Drops a pending addition, so a tag added and then removed before saving is never
            // inserted.
            activity.addedNotes.remove(tagModel)
            activity.removedNotes.add(tagModel)
            activity.deleteTagDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
