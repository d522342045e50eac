/*
 * Parcels a screen's strings together with its Body list and its Cta list. Each list is written as
 * a count followed by each element's own serialized form, and is rebuilt by calling the element
 * CREATOR that many times.
 */
package com.belretra.android.kotlin.introduction.model

import android.os.Parcel
import android.os.Parcelable

data class Screen(
    val active: String,
    val body: List<Body>,
    val callback_url: String,
    val cta: List<Cta>,
    val key: String,
    val name: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(active)
        parcel.writeInt(body.size)
        body.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(callback_url)
        parcel.writeInt(cta.size)
        // Cta elements are written and read by Cta's own methods, so their layout must stay
        // consistent for key and name to be read correctly after them.
        cta.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(key)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Screen> {
        override fun createFromParcel(parcel: Parcel): Screen {
            return Screen(
                parcel.readString()!!,
                List(parcel.readInt()) { Body.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                List(parcel.readInt()) { Cta.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Screen?> {
            return arrayOfNulls(size)
        }
    }
}
