/*
 * Converts a list of notes to a JSON string with Gson and back, so Room can store the list in one
 * text column.
 */
package com.solvatra.heartmonitor.mytracker.database

import com.solvatra.heartmonitor.mytracker.data.model.Note
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TagConverter {

    @TypeConverter
    fun toTagList(data: String?): ArrayList<Note?>? {
        // TypeToken keeps the Note element type at runtime.
        val listType: Type = object : TypeToken<ArrayList<Note?>?>() {}.type
        return Gson().fromJson(data, listType)
    }

    @TypeConverter
    fun fromTagList(list: ArrayList<Note?>?): String? {
        return Gson().toJson(list)
    }
}
