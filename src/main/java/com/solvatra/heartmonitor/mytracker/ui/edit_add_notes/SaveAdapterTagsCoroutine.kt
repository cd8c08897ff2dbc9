/*
 * Rewrites the note table from the adapter: deleteAll, then inserts in reverse, so list [C, B, A]
 * stores A first.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import com.solvatra.heartmonitor.mytracker.data.model.Note

suspend fun saveAdapterTagsCoroutine(activity: EditAddNotesActivity){
    activity.database?.noteDao()?.deleteAll()
    if (activity.adapter?.itemList!!.isNotEmpty()) {
        for (tag: Note in activity.adapter?.itemList!!.reversed()) {
            activity.database?.noteDao()?.insert(tag)
        }
    }
}
