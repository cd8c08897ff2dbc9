/*
 * Flattens an owner record into a Parcel as 18 values in declaration order. These are login as a
 * string, id as an int, fifteen strings from node_id through type, and site_admin as an int, 1 or
 * 0. The Parcel constructor reads the same sequence back, so the two lists must stay aligned
 * position by position. Adding, removing or reordering a property means changing both places the
 * same way, or every later field is read from the wrong slot. RepoModel writes an Owner inline
 * through writeToParcel and reads it back through CREATOR, so a change here also shifts the fields
 * RepoModel writes after the owner.
 */
package com.solvatra.heartmonitor.mytracker.data.model

import android.os.Parcel
import android.os.Parcelable

data class Owner(
    val login: String,
    val id: Int,
    val node_id: String,
    val avatar_url: String,
    val gravatar_id: String,
    val url: String,
    val html_url: String,
    val followers_url: String,
    val following_url: String,
    val gists_url: String,
    val starred_url: String,
    val subscriptions_url: String,
    val organizations_url: String,
    val repos_url: String,
    val events_url: String,
    val received_events_url: String,
    val type: String,
    val site_admin: Boolean,
) : Parcelable {
    /**
     * The single readInt between the first two strings is id. A misplaced read here would shift
     * every string after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeInt(id)
        parcel.writeString(node_id)
        parcel.writeString(avatar_url)
        parcel.writeString(gravatar_id)
        parcel.writeString(url)
        parcel.writeString(html_url)
        parcel.writeString(followers_url)
        parcel.writeString(following_url)
        parcel.writeString(gists_url)
        parcel.writeString(starred_url)
        parcel.writeString(subscriptions_url)
        parcel.writeString(organizations_url)
        parcel.writeString(repos_url)
        parcel.writeString(events_url)
        parcel.writeString(received_events_url)
        parcel.writeString(type)
        // The boolean is the last value; the constructor rebuilds it with readInt() != 0.
        parcel.writeInt(if (site_admin) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Also called by RepoModel to read an Owner nested inline in its own Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Owner> {
        override fun createFromParcel(parcel: Parcel): Owner {
            return Owner(parcel)
        }

        override fun newArray(size: Int): Array<Owner?> {
            return arrayOfNulls(size)
        }
    }
}
