package com.solvatra.heartmonitor.mytracker.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord

/**
 * Every method returns its result directly rather than through a stream, so each call blocks its
 * caller until done.
 */
@Dao
interface RecordDao {

    /**
     * Latest reading first: by date, then by time of day, then by entry order.
     */
    @Query("SELECT * FROM Table_User_Record ORDER BY epochDate DESC, time DESC, id DESC")
    fun getAllRecords():List<BloodPressureRecord>

    /**
     * The ten latest readings, oldest of them first, as the chart shows them left to right.
     */
    @Query("SELECT * FROM (SELECT * FROM Table_User_Record ORDER BY epochDate DESC, time DESC, id DESC LIMIT 10) ORDER BY epochDate, time, id")
    fun getLast10Records():List<BloodPressureRecord>

    @Query("SELECT ROUND(AVG(systolicPressure)) FROM Table_User_Record")
    fun getAverageSys():Int

    @Query("SELECT ROUND(AVG(diastolicPressure)) FROM Table_User_Record")
    fun getAverageDia():Int

    @Query("SELECT COUNT(*) FROM Table_User_Record")
    fun getRecordCount():Int

    /**
     * One label per chart group, in the order of getLast10Records.
     */
    @Query("SELECT date FROM (SELECT * FROM Table_User_Record ORDER BY epochDate DESC, time DESC, id DESC LIMIT 10) ORDER BY epochDate, time, id")
    fun getLabels():List<String>

    @Query("SELECT ROUND(AVG(pulse)) FROM Table_User_Record")
    fun getAverageHr():Int

    @Query("DELETE FROM Table_User_Record WHERE id = :id")
    fun delete(id: Int)

    @Insert
    fun insert(info: BloodPressureRecord)

    @Update
    fun update(info: BloodPressureRecord)
}
