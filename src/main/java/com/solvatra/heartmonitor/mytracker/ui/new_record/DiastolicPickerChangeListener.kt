/*
 * On every diastolic picker change, posts a runnable 30 ms later on the current thread's Looper to
 * recompute the blood level. The old and new values are ignored.
 */
package com.solvatra.heartmonitor.mytracker.ui.new_record

import android.os.Handler
import com.solvatra.heartmonitor.mytracker.utils.view.NumberPickerView

class DiastolicPickerChangeListener(private val activity: NewRecordActivity) : NumberPickerView.OnValueChangeListener {
    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        Handler().postDelayed(DiastolicPickerSyncRunnable(activity, picker), 30)
    }
}
