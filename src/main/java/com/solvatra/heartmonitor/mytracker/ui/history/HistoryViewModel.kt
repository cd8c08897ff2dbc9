/*
 * Holds the loaded blood pressure records and the LiveData that the history screen observes to
 * refresh its list.
 */
package com.solvatra.heartmonitor.mytracker.ui.history

import androidx.lifecycle.MutableLiveData
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class HistoryViewModel : BaseViewModel() {

    var records: List<BloodPressureRecord> = ArrayList()
    var recordsLiveData = MutableLiveData<List<BloodPressureRecord>>(ArrayList())
}
