package com.solvatra.heartmonitor.mytracker.database

import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord

/**
 * Every method returns its result directly rather than through a stream, so each call blocks its
 * caller until done.
 */
interface RecordDao {

    fun getInfosA():List<BloodPressureRecord>

    fun getInfosB():List<BloodPressureRecord>

    fun getPendingCount():Int

    fun getSelectedCount():Int

    fun getCount():Int

    fun getInfosC():List<BloodPressureRecord>

    fun getNames():List<String>

    fun getTotal():Int

    fun setStatus(status: Int)

    fun insertInfo(info: BloodPressureRecord)

    fun updateInfo(info: BloodPressureRecord)
}
