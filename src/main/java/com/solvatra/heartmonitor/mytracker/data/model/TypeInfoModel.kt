/*
 * Carries a title and four integers, the last of them optional, as a Parcelable with value
 * equality over all five fields. writeToParcel and createFromParcel must use the same order:
 * title, titleColor, icon, background, then backgroundDetail.
 */
package com.solvatra.heartmonitor.mytracker.data.model

import android.os.Parcel
import android.os.Parcelable

class TypeInfoModel(
    var title: String,
    var titleColor: Int,
    var icon: Int,
    var background: Int,
    var backgroundDetail: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfoModel) return false

        if (title != other.title) return false
        if (titleColor != other.titleColor) return false
        if (icon != other.icon) return false
        if (background != other.background) return false
        if (backgroundDetail != other.backgroundDetail) return false

        return true
    }


    /**
     * Folds each field in as 31 * result + its hash, over the same fields equals compares, so
     * equal models hash equally; a null backgroundDetail adds 0.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + titleColor.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + (backgroundDetail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypeInfoModel(title=$title, titleColor=$titleColor, icon=$icon, background=$background, backgroundDetail=$backgroundDetail)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeInt(this.titleColor)
        out.writeInt(this.icon)
        out.writeInt(this.background)
        // A null writes one 0; a value such as 7 writes 1 then 7, so the reader knows whether a
        // second int follows.
        if (this.backgroundDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after the null check.
            out.writeInt(this.backgroundDetail!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<TypeInfoModel>{
        override fun createFromParcel(parcel: Parcel): TypeInfoModel {
            return TypeInfoModel(
                title = parcel.readString()!!,
                titleColor = parcel.readInt(),
                icon = parcel.readInt(),
                background = parcel.readInt(),
                backgroundDetail = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<TypeInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
