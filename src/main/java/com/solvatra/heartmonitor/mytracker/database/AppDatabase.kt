package com.solvatra.heartmonitor.mytracker.database

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun infoDao(): RecordDao
    abstract fun tagDao(): NoteDao

    companion object {
       /**
        * Must be assigned before its first read. An earlier read throws
        * UninitializedPropertyAccessException.
        */
       lateinit var instance: AppDatabase
    }
}
