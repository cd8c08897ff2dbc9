/*
 * Holds one note as a Room row in Table_Note and as a Parcelable. text and content read tag, and
 * selected reads and writes isSelect. Only tag and isSelect take part in equality, hashing and the
 * parcel.
 */
package com.solvatra.heartmonitor.mytracker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "Table_Note")
class Note(
    var tag: String,
    var isSelect: Boolean?
) : Parcelable {

    var sortOrder: Int = 0

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    val text: String get() = tag
    val content: String get() = tag
    var selected: Boolean?
        get() = isSelect
        set(value) { isSelect = value }

    @Ignore
    constructor(tag: String) : this(tag, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Note) return false

        if (tag != other.tag) return false
        if (isSelect != other.isSelect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (isSelect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TagModel(tag=$tag, isSelect=$isSelect)"
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.tag)
        // The nullable Boolean goes in as a flag int and then, only if present, a value int: null
        // writes 0, true writes 1,1 and false writes 1,0.
        if (this.isSelect == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isSelect == true) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Note>{
        override fun createFromParcel(parcel: Parcel): Note {
            // Reads back in write order; the flag decides whether a second int is read.
            return Note(
                tag = parcel.readString()!!,
                isSelect = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<Note?> {
            return arrayOfNulls(size)
        }
    }
}
