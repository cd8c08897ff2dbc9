/*
 * Writes the time chosen in the dialog into the activity's time text as 24-hour HH:mm, adding a
 * leading zero to an hour or minute below 10.
 */
package com.solvatra.heartmonitor.mytracker.ui.new_record

import android.app.TimePickerDialog
import android.widget.TimePicker

class RecordTimeSetListener(private val activity: NewRecordActivity) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker, hour: Int, minute: Int) {
        // Each branch covers one padding case. Hour 7 and minute 5 give 07:05, while hour 14 and
        // minute 30 give 14:30.
        if (hour < 10 && minute > 9)
            "0$hour:$minute".also { activity.binding.tvTime.text = it }
        else if (hour > 9 && minute < 10)
            activity.binding.tvTime.text = "$hour:0$minute"
        else if (hour < 10 && minute < 10)
            "0$hour:0$minute".also { activity.binding.tvTime.text = it }
        else
            activity.binding.tvTime.text = "$hour:$minute"
    }
}
