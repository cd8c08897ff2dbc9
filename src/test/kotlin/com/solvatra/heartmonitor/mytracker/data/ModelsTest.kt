/*
 * Checks that the data models come through a Parcel write and read unchanged, nullable fields
 * included. It also checks that TagConverter turns JSON tag lists into Note lists and back.
 * roundTrip does the parcel work for every model and also fails when the reader leaves bytes
 * unread.
 */
package com.solvatra.heartmonitor.mytracker.data

import android.os.Parcel
import android.os.Parcelable
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.data.model.LanguageModel
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.data.model.Owner
import com.solvatra.heartmonitor.mytracker.data.model.RepoModel
import com.solvatra.heartmonitor.mytracker.data.model.TypeInfoModel
import com.solvatra.heartmonitor.mytracker.database.TagConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
    /** Writes [value], reads it back with [creator] and checks the whole parcel was read. */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = creator.createFromParcel(parcel)
        // Position equal to size means createFromParcel consumed exactly what writeToParcel wrote;
        // a field that is skipped on read leaves the position short of the size.
        assertEquals(parcel.dataSize(), parcel.dataPosition())
        parcel.recycle()
        return copy
    }

    @Test
    fun parcelRoundTripsKeepNullableFields() {
        // Covers all three states of the nullable isSelect: true, false and null.
        for (note in listOf(Note("Run", true), Note("Diet", false), Note("Lazy", null))) {
            assertEquals(note, roundTrip(note, Note.CREATOR))
            assertEquals(note.isSelect, roundTrip(note, Note.CREATOR).isSelect)
        }
        for (model in listOf(LanguageModel("Hindi", "hi", true, 5), LanguageModel("English", "en", false, null))) {
            assertEquals(model, roundTrip(model, LanguageModel.CREATOR))
        }
        for (model in listOf(TypeInfoModel("High", 1, 2, 3, 4), TypeInfoModel("Low", 5, 6, 7, null))) {
            assertEquals(model, roundTrip(model, TypeInfoModel.CREATOR))
        }
        // Distinct strings s1 to s14 fill the string fields, so any two fields swapped between
        // write and read break equality.
        val s = (1..15).map { "s$it" }
        val owner = Owner("ann", 9, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13], "User", true)
        val repo = RepoModel(3, "n", "name", "ann/name", owner, 2)
        assertEquals(repo, roundTrip(repo, RepoModel.CREATOR))

        val record = BloodPressureRecord(
            4, 130, 85, 72, "#FFA000", 3, "2024", "05/06/2024", "21:15", 1717545600000L, "after run",
            arrayListOf(Note("Run", true), Note("Lazy", null))
        )
        val copy = roundTrip(record, BloodPressureRecord.CREATOR)
        assertEquals(
            listOf(4, 130, 85, 72, "#FFA000", 3, "2024", "05/06/2024", "21:15", 1717545600000L, "after run", record.list),
            with(copy) { listOf(id, systolicPressure, diastolicPressure, pulse, levelValue, bloodLevel, year, date, time, epochDate, note, list) }
        )
        // The second note's null isSelect must stay null inside the nested list, not turn into
        // false.
        assertNull(copy.list[1].isSelect)
    }

    @Test
    fun tagConverterTurnsJsonIntoNotesAndBack() {
        val converter = TagConverter()
        // The second object has no isSelect key, which must read as null.
        val notes = converter.toTagList("""[{"tag":"Run","isSelect":true},{"tag":"Diet"}]""")!!
        assertEquals(listOf(Note("Run", true), Note("Diet", null)), notes)
        // Serialising and parsing again must give the same list; a null input gives null, not an
        // empty list.
        assertEquals(notes, converter.toTagList(converter.fromTagList(notes)))
        assertNull(converter.toTagList(null))
    }
}
