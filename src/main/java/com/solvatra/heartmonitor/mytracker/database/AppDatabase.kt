/*
 * Declares the Room database over blood-pressure records and notes at schema version 1, with
 * TagConverter registered for columns holding a list of notes. bloodPressureDao is another name
 * for recordDao, and INSTANCE reads and writes the same holder as instance.
 */
package com.solvatra.heartmonitor.mytracker.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.data.model.Note

@Database(entities = [BloodPressureRecord::class, Note::class], version = 1, exportSchema = false)
@TypeConverters(TagConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun recordDao(): RecordDao
    fun bloodPressureDao(): RecordDao = recordDao()
    abstract fun noteDao(): NoteDao

    companion object {
       /**
        * Null until the first screen or App builds the database.
        */
       var instance: AppDatabase? = null
       var INSTANCE: AppDatabase?
           get() = instance
           set(value) { instance = value }
    }
}
