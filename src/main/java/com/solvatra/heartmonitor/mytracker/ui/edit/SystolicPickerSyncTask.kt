/*
 * Runnable calling updateBloodLevel with the activity's pickerSystolic first and the given picker,
 * which must be non-null, second.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit

import com.solvatra.heartmonitor.mytracker.utils.view.NumberPickerView

class SystolicPickerSyncTask(private val activity: EditActivity, private val picker: NumberPickerView?) : Runnable {
    override fun run() {
        activity.updateBloodLevel(activity.mDataBinding.pickerSystolic, picker!!)
    }
}
