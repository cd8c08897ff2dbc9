/*
 * Suspending callable that reads every record through the DAO and stores the list in the view
 * model's records without publishing it to LiveData.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.tracker

import com.solvatra.heartmonitor.mytracker.database.AppDatabase

class LoadRecordsCoroutine(private val viewModel: TrackerViewModel, private val database: AppDatabase) {
    suspend operator fun invoke() {
        viewModel.records = database.recordDao().getAllRecords()
    }
}
