package com.solvatra.heartmonitor.mytracker.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.solvatra.heartmonitor.mytracker.data.model.Note

@Dao
interface NoteDao {

    /**
     * Newest first, so a note added or saved last is listed on top.
     */
    @Query("SELECT * FROM Table_Note ORDER BY id DESC")
    fun getAll(): List<Note>

    @Insert
    fun insert(tag: Note)

    /**
     * Takes the tag text rather than a Note.
     */
    @Query("DELETE FROM Table_Note WHERE tag = :tag")
    fun deleteByTag(tag: String)

    @Query("DELETE FROM Table_Note")
    fun deleteAll()
}
