/*
 * Binds blood pressure records into list rows: the readings, the date, a colored status card with
 * a category label, a line of note tags, and an edit icon. The edit icon hands the record and its
 * row position to the caller's callback.
 */
package com.solvatra.heartmonitor.mytracker.ui.adapter

import android.content.Context
import android.graphics.Color
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.heartmonitor.mytracker.AppUtils.setOnClickAction
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.databinding.ItemRecordBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseAdapter

class RecordAdapter(
    private val context: Context,
    listRecord: List<BloodPressureRecord>,
    private val onClickEdit: (BloodPressureRecord, Int) -> Unit
) : BaseAdapter<ItemRecordBinding?, BloodPressureRecord?>(listRecord) {
    override fun getLayoutId(): Int {
        return R.layout.item_record
    }

    override fun createViewHolder(binding: ViewDataBinding?): RecyclerView.ViewHolder {
        return RecordViewHolder(binding as ItemRecordBinding)
    }


    inner class RecordViewHolder(binding: ItemRecordBinding) :
        ViewHolder<BloodPressureRecord>(binding) {

        override fun bindItem(data: BloodPressureRecord) {
            binding.record = data

            binding.tvSystolic.text = data.systolic.toString()
            binding.tvDiastolic.text = data.diastolic.toString()
            // Builds text such as "<pulse label> : 72 BPM" from the localized label and the raw
            // pulse value.
            binding.tvPulse.text = context.getString(R.string.pulse) + " : " + data.pulse + " BPM"
            binding.tvDateTime.text = data.date + ", " + data.time
            // Color.parseColor accepts strings like #RRGGBB or #AARRGGBB and throws on anything it
            // cannot parse.
            binding.cardStatus.setCardBackgroundColor(Color.parseColor(data.colorHex))

            // Categories 2 to 6 get their own labels; any other value, including 0 or 1, falls
            // back to the normal label.
            binding.tvStatus.text = when (data.category) {
                2 -> context.getString(R.string.normal_blood_pressure)
                3 -> context.getString(R.string.elevated_blood_pressure)
                4 -> context.getString(R.string.high_blood_pressure_stage_1)
                5 -> context.getString(R.string.high_blood_pressure_stage_2)
                6 -> context.getString(R.string.dangerously_high_blood_pressure)
                else -> context.getString(R.string.normal_blood_pressure)
            }
            // Joins the note texts, each with a leading #, and puts a separator only between
            // items: notes a and b give "#a ,#b". With no notes the text stays empty.
            var tags = ""
            var i = 0

            if (data.notes.size > 0) {
                for (note in data.notes) {
                    i++
                    tags += "#" + note.text
                    if (i != data.notes.size) {
                        tags += " ,"
                    }
                }
            }


            binding.tvNotes.text = tags

            binding.ivEdit.setOnClickAction {
                // position is read when the icon is tapped, not when the row was bound.
                onClickEdit(data, position)
            }
        }

        override fun unbindItem(data: BloodPressureRecord) {

        }

    }


}
