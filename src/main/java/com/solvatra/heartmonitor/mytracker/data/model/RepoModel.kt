/*
 * Carries a repository entry through a Parcel, with its Owner nested inline rather than as a
 * separate parcelable. The owner's 18 values sit between full_name and position. Reading them back
 * with Owner.CREATOR at that exact point keeps position aligned. position is a var and can be
 * changed after creation.
 */
package com.solvatra.heartmonitor.mytracker.data.model

import android.os.Parcel
import android.os.Parcelable

data class RepoModel(
    val id: Int,
    val node_id: String,
    val name: String,
    val full_name: String,
    val owner: Owner,
    var position: Int,
) : Parcelable {
    /**
     * Owner.CREATOR consumes exactly the values that owner.writeToParcel wrote, so the following
     * readInt lands on position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Owner.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(node_id)
        parcel.writeString(name)
        parcel.writeString(full_name)
        // The owner is written inline, not through writeParcelable, so no class name goes into the
        // Parcel. The reader therefore has to know the type and call Owner.CREATOR itself.
        owner.writeToParcel(parcel, flags)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RepoModel> {
        override fun createFromParcel(parcel: Parcel): RepoModel {
            return RepoModel(parcel)
        }

        override fun newArray(size: Int): Array<RepoModel?> {
            return arrayOfNulls(size)
        }
    }
}
