/*
 * Parcels a group with an id, a name and its nested Entities; the Entities block is written first,
 * so createFromParcel must read it before the two strings.
 */
package com.belretra.android.appmodels.cricket.workingmodel

import android.os.Parcel
import android.os.Parcelable

data class Group(
    val entities: Entities,
    val id: String,
    val name: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(entities, flags)
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            // readParcelable needs the Entities class loader to find the class named in the
            // stream; !! makes a null body throw.
            return Group(
                    entities = parcel.readParcelable<Entities>(Entities::class.java.classLoader)!!,
                    id = parcel.readString()!!,
                    name = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }
}
