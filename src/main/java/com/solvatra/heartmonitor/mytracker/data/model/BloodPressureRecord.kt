/*
 * Holds one reading as a Room row and passes it between Android components as a Parcelable. Room
 * builds rows through the primary constructor. writeToParcel and createFromParcel must handle the
 * twelve fields in the same order, with the notes last as a typed list.
 */
package com.solvatra.heartmonitor.mytracker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One saved reading, a row of Table_User_Record. The notes picked for it are stored in the list
 * column as JSON through TagConverter.
 */
@Entity(tableName = "Table_User_Record")
class BloodPressureRecord(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var systolicPressure: Int,
    var diastolicPressure: Int,
    var pulse: Int,
    var levelValue: String,
    var bloodLevel: Int,
    var year: String,
    var date: String,
    var time: String,
    var epochDate: Long,
    var note: String,
    var list: ArrayList<Note>
) : Parcelable {

    @Ignore
    constructor(systolic: Int, diastolic: Int, heartRate: Int) :
        this(0, systolic, diastolic, heartRate, "", 0, "", "", "", 0L, "", ArrayList())

    /**
     * These getters have no backing field, so they only read the stored properties and reflect any
     * later change to them at once.
     */
    val systolic: Int get() = systolicPressure
    val diastolic: Int get() = diastolicPressure
    val heartRate: Int get() = pulse
    val colorHex: String get() = levelValue
    val category: Int get() = bloodLevel
    val notes: ArrayList<Note> get() = list

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(systolicPressure)
        parcel.writeInt(diastolicPressure)
        parcel.writeInt(pulse)
        parcel.writeString(levelValue)
        parcel.writeInt(bloodLevel)
        parcel.writeString(year)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeLong(epochDate)
        parcel.writeString(note)
        // readTypedList with Note.CREATOR reads this list back, so Note must stay Parcelable and
        // the list must stay the last value written.
        parcel.writeTypedList(list)
    }

    /**
     * 0 because the record writes no file descriptors into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BloodPressureRecord> {
        override fun createFromParcel(parcel: Parcel): BloodPressureRecord {
            // The reads follow the exact order of writeToParcel; each !! throws
            // NullPointerException if a string slot comes back null.
            return BloodPressureRecord(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readLong(), parcel.readString()!!,
                ArrayList<Note>().also { parcel.readTypedList(it, Note.CREATOR) }
            )
        }

        /**
         * Used when an array of records is unparcelled; the slots start as null until they are
         * filled.
         */
        override fun newArray(size: Int): Array<BloodPressureRecord?> {
            return arrayOfNulls(size)
        }
    }
}
