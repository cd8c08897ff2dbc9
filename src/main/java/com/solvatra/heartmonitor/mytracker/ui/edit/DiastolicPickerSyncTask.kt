/*
 * Runnable that passes the given picker, which must be non-null, and the activity's
 * pickerDiastolic to updateBloodLevel, in that order.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit

import com.solvatra.heartmonitor.mytracker.utils.view.NumberPickerView

class DiastolicPickerSyncTask(private val activity: EditActivity, private val picker: NumberPickerView?) : Runnable {
    override fun run() {
        activity.updateBloodLevel(picker!!, activity.mDataBinding.pickerDiastolic)
    }
}
