/*
 * RecyclerView adapter that binds each Note to an item_drag_chip row through data binding. It
 * reports delete taps, with the note and its row position, to the onClickDeleteNote callback the
 * caller supplies.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.databinding.ItemDragChipBinding
import com.solvatra.heartmonitor.mytracker.setOnClickAction
import com.solvatra.heartmonitor.mytracker.ui.base.BaseAdapter

class NotesAdapter(
    var context: Context,
    var onClickDeleteNote: (note: Note, position: Int) -> Unit,
    var listNotes: MutableList<Note>
) : BaseAdapter<ItemDragChipBinding, Note>(listNotes) {

    inner class NoteViewHolder(binding: ItemDragChipBinding) :
        ViewHolder<Note>(binding) {

        override fun bindItem(data: Note) {
            binding.note = data
            binding.tvNote.text = data.content

            binding.acIvDelete.setOnClickAction {
                // position is read when the tap happens, not at bind time, so it reflects where
                // the row sits after moves or removals; it can be RecyclerView.NO_POSITION if the
                // holder is no longer laid out.
                onClickDeleteNote.invoke(data, position)
            }
        }

        override fun unbindItem(data: Note) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_drag_chip
    }

    override fun createViewHolder(binding: ViewDataBinding?): RecyclerView.ViewHolder {
        binding as ItemDragChipBinding
        return NoteViewHolder(binding)
    }
}
