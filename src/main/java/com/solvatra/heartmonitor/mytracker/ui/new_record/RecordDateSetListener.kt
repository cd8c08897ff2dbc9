/*
 * Writes the date chosen in the dialog into the activity's date text as day/month/year, with day
 * and month zero-padded to two digits.
 */
package com.solvatra.heartmonitor.mytracker.ui.new_record

import android.app.DatePickerDialog
import android.widget.DatePicker

class RecordDateSetListener(private val activity: NewRecordActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so January arrives as 0 and becomes 1. For example,
        // day 5 with month 2 gives the text 05/03 followed by the year.
        val currentMonth = month + 1
        if (currentMonth > 9 && dayOfMonth > 9)
            activity.binding.tvDate.text = "$dayOfMonth/$currentMonth/$year"
        else if (currentMonth > 9 && dayOfMonth < 10)
            "0$dayOfMonth/$currentMonth/$year".also { activity.binding.tvDate.text = it }
        else if (currentMonth < 10 && dayOfMonth > 9)
            activity.binding.tvDate.text = "$dayOfMonth/0$currentMonth/$year"
        else
            "0$dayOfMonth/0$currentMonth/$year".also { activity.binding.tvDate.text = it }
    }
}
