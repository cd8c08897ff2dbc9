/*
 * Writes the date picked in a DatePickerDialog to tvDate as day/month/year. Any day or month below
 * 10 is zero-padded to two digits.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit

import android.app.DatePickerDialog
import android.widget.DatePicker

class EditDateSetListener(private val activity: EditActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // DatePickerDialog reports months starting from 0, so 1 is added before formatting; a
        // monthOfYear of 0 shows as 01.
        val actualMonth = monthOfYear + 1
        if (actualMonth > 9 && dayOfMonth > 9) {
            activity.mDataBinding.tvDate.text = "$dayOfMonth/$actualMonth/$year"
        } else if (actualMonth > 9 && dayOfMonth < 10) {
            activity.mDataBinding.tvDate.text = "0$dayOfMonth/$actualMonth/$year"
        } else if (actualMonth < 10 && dayOfMonth > 9) {
            activity.mDataBinding.tvDate.text = "$dayOfMonth/0$actualMonth/$year"
        } else {
            activity.mDataBinding.tvDate.text = "0$dayOfMonth/0$actualMonth/$year"
        }
    }
}
