package com.solvatra.heartmonitor.mytracker.database

import com.solvatra.heartmonitor.mytracker.data.model.Note

interface NoteDao {

    fun getAllTags(): List<Note>

    fun insertTag(tag: Note)

    /**
     * Takes the tag text rather than a Note.
     */
    fun deleteTag(tag: String)

    fun deleteAllTags()
}
