/*
 * Runnable passing the activity's pickerSystolic and pickerDiastolic, in that order, to
 * updateBloodLevel.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit

class PickersSyncTask(private val activity: EditActivity) : Runnable {
    override fun run() {
        activity.updateBloodLevel(activity.mDataBinding.pickerSystolic, activity.mDataBinding.pickerDiastolic)
    }
}
