/*
 * Lists notes as toggleable chips. A tap flips the note's selected flag, then the whole list is
 * rebound so that each chip's text color and background follow that flag.
 */
package com.solvatra.heartmonitor.mytracker.ui.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.heartmonitor.mytracker.AppUtils.setOnClickAction
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.databinding.ItemChipBpBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseAdapter

class NoteChipAdapter(private val context: Context, var listNotes: List<Note?>) :
    BaseAdapter<ItemChipBpBinding?, Note?>(listNotes) {

    override fun getLayoutId(): Int {
        return R.layout.item_chip_bp
    }

    override fun createViewHolder(binding: ViewDataBinding?): RecyclerView.ViewHolder {
        return ChipViewHolder(binding as ItemChipBpBinding)
    }

    inner class ChipViewHolder(binding: ItemChipBpBinding) :
        ViewHolder<Note>(binding) {
        override fun bindItem(data: Note) {

            binding.note = data
            binding.tvNote.text = data.text

            binding.layoutItem.setOnClickAction {
                // A null flag counts as unselected, so the first tap sets it to true.
                data.selected = !(data.selected == true)
                // This rebinds every row so the new flag is drawn. The change is stored on the
                // Note object itself, not in the adapter.
                notifyDataSetChanged()
            }

            // Both branches set the color and the background, so a recycled view never keeps the
            // previous note's look.
            if (data.selected == true) {
                binding.tvNote.setTextColor(context.getColor(R.color.color_5D6063))
                binding.layoutItem.setBackgroundResource(R.drawable.border_select_bp_note)
            } else {
                binding.tvNote.setTextColor(context.getColor(R.color.color_5D6063_60))
                binding.layoutItem.setBackgroundResource(R.drawable.buttons_ripple_bp_note)
            }
        }

        override fun unbindItem(data: Note) {

        }

    }
}
