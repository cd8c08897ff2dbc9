/*
 * On each value change, schedules a SystolicPickerSyncTask for the changed picker 30 ms later,
 * through a Handler on the calling thread's looper.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit

import android.os.Handler
import com.solvatra.heartmonitor.mytracker.utils.view.NumberPickerView

class PickerScrollListener(private val activity: EditActivity) : NumberPickerView.OnValueChangeListener {
    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        Handler().postDelayed(SystolicPickerSyncTask(activity, picker), 30)
    }
}
