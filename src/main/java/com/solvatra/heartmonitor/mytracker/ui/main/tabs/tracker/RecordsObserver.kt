/*
 * Observer for the tracker list. Each new records list goes into the fragment's adapter, and the
 * view-more control is shown or hidden based on a database count.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.tracker

import android.view.View
import androidx.lifecycle.Observer
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord

class RecordsObserver(private val fragment: TrackerFragment) : Observer<List<BloodPressureRecord>> {
    override fun onChanged(records: List<BloodPressureRecord>) {
        fragment.adapter?.setItems(records)
        // Only shown once there are more than three records
        if (fragment.database!!.recordDao().getRecordCount() > 3) {
            fragment.dataBinding.viewMore.visibility = View.VISIBLE
        }
        else fragment.dataBinding.viewMore.visibility = View.GONE

    }
}
