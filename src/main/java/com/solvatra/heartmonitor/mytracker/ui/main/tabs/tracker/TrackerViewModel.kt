/*
 * Keeps tracker records in two places, both starting empty. loadRecords fills records, and
 * recordsLiveData is what observers watch; HideProgressLambda copies records into recordsLiveData,
 * so it sees the list only after that copy.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.tracker

import androidx.lifecycle.MutableLiveData
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class TrackerViewModel : BaseViewModel() {
    val recordsLiveData = MutableLiveData<List<BloodPressureRecord>>(ArrayList())
    var records: List<BloodPressureRecord> = ArrayList()

    suspend fun loadRecords(database: AppDatabase) = LoadRecordsCoroutine(this, database)()
}
