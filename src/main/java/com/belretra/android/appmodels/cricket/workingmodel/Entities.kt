/*
 * Carries a list of Entity records and a type string through a Parcel; createFromParcel must read
 * the fields in exactly the order that writeToParcel writes them.
 */
package com.belretra.android.appmodels.cricket.workingmodel

import android.os.Parcel
import android.os.Parcelable

data class Entities(
    val entity: List<Entity>,
    val type: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the list size, then each Entity through its own writeToParcel;
        // createTypedArrayList reads it back with Entity.CREATOR.
        dest.writeTypedList(entity)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Entities> {
        override fun createFromParcel(parcel: Parcel): Entities {
            return Entities(
                    entity = parcel.createTypedArrayList(Entity.CREATOR)!!,
                    type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Entities?> {
            return arrayOfNulls(size)
        }
    }
}
