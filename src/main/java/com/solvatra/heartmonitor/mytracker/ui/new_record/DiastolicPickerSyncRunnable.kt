/*
 * Runnable that recomputes the blood level, passing the activity's systolic picker first and the
 * changed diastolic picker second.
 */
package com.solvatra.heartmonitor.mytracker.ui.new_record

import com.solvatra.heartmonitor.mytracker.utils.view.NumberPickerView

class DiastolicPickerSyncRunnable(private val activity: NewRecordActivity, private val picker: NumberPickerView) : Runnable {
    override fun run() {
        activity.updateBloodLevel(activity.binding.pickerSystolic, picker)
    }
}
