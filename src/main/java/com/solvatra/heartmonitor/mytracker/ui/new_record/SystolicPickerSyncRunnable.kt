/*
 * Runnable that recomputes the blood level, passing the changed systolic picker first and the
 * activity's diastolic picker second.
 */
package com.solvatra.heartmonitor.mytracker.ui.new_record

import com.solvatra.heartmonitor.mytracker.utils.view.NumberPickerView

class SystolicPickerSyncRunnable(private val activity: NewRecordActivity, private val picker: NumberPickerView) : Runnable {
    override fun run() {
        activity.updateBloodLevel(picker, activity.binding.pickerDiastolic)
    }
}
