/*
 * Carries a language entry through a Parcel, writing its fields in a fixed order that the Parcel
 * constructor reads back in the same order. isCheck travels as an int, 1 or 0. The nullable image
 * is written as a presence flag followed by the value only when the image is present.
 */
package com.solvatra.heartmonitor.mytracker.data.model

import android.os.Parcel
import android.os.Parcelable

data class LanguageModel(
    var languageName: String = "",
    var isoLanguage: String = "",
    var isCheck: Boolean = false,
    var image: Int? = 0,
) : Parcelable {
    /**
     * The reads must match writeToParcel field for field. The two strings are never written as
     * null, because their properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageName)
        parcel.writeString(isoLanguage)
        parcel.writeInt(if (isCheck) 1 else 0)
        // For example, image = 5 writes 1 then 5, and image = null writes just 0.
        image?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanguageModel> {
        override fun createFromParcel(parcel: Parcel): LanguageModel {
            return LanguageModel(parcel)
        }

        override fun newArray(size: Int): Array<LanguageModel?> {
            return arrayOfNulls(size)
        }
    }
}
