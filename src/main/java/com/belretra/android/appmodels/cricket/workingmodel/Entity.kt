/*
 * Parcels one entity record: seven strings and a nested SportSpecificKeys, written and read in one
 * fixed sequence. Parcel stores no field names, so reordering one side without the other swaps
 * values between properties or breaks the nested read.
 */
package com.belretra.android.appmodels.cricket.workingmodel

import android.os.Parcel
import android.os.Parcelable

data class Entity(
    val is_qualified: String,
    val prev_position: String,
    val position_status: String,
    val sport_specific_keys: SportSpecificKeys,
    val id: String,
    val name: String,
    val short_name: String,
    val position: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(is_qualified)
        dest.writeString(prev_position)
        dest.writeString(position_status)
        // writeParcelable records the class name before the body, which is why createFromParcel
        // passes the SportSpecificKeys class loader to resolve it.
        dest.writeParcelable(sport_specific_keys, flags)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(short_name)
        dest.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Entity> {
        /**
         * Each !! throws NullPointerException if the sender wrote null for that slot, so every
         * field is required in the parcel.
         */
        override fun createFromParcel(parcel: Parcel): Entity {
            return Entity(
                    is_qualified = parcel.readString()!!,
                    prev_position = parcel.readString()!!,
                    position_status = parcel.readString()!!,
                    sport_specific_keys = parcel.readParcelable<SportSpecificKeys>(SportSpecificKeys::class.java.classLoader)!!,
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    short_name = parcel.readString()!!,
                    position = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Entity?> {
            return arrayOfNulls(size)
        }
    }
}
