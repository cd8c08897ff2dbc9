/*
 * Writes the time picked in a TimePickerDialog to tvTime as hour:minute, zero-padding either part
 * when it is below 10.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit

import android.app.TimePickerDialog
import android.widget.TimePicker

class EditTimeSetListener(private val activity: EditActivity) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Each of the four branches handles one padding case; hour 9 with minute 5 takes the third
        // branch and gives 09:05.
        if (hourOfDay < 10 && minute > 9) {
            activity.mDataBinding.tvTime.text = "0$hourOfDay:$minute"
        } else if (hourOfDay > 9 && minute < 10) {
            activity.mDataBinding.tvTime.text = "$hourOfDay:0$minute"
        } else if (hourOfDay < 10 && minute < 10) {
            activity.mDataBinding.tvTime.text = "0$hourOfDay:0$minute"
        } else {
            activity.mDataBinding.tvTime.text = "$hourOfDay:$minute"
        }

    }
}
