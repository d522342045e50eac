/*
 * Flattens a Body into a Parcel and rebuilds it in the same field order, writing and reading each
 * Icon and Item through that class's own writer and CREATOR.
 */
package com.belretra.android.kotlin.introduction.model

import android.os.Parcel
import android.os.Parcelable

data class Body(
    val toast_msg: String,
    val desc: String,
    val icon: List<Icon>,
    val items: List<Item>,
    val title: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toast_msg)
        parcel.writeString(desc)
        // Each list is written as its size followed by its elements. For example, two icons and no
        // items write 2, both icons' strings, then 0, and then the title.
        parcel.writeInt(icon.size)
        icon.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: Parcel): Body {
            // Reads must follow writeToParcel's order exactly, because a size read out of step
            // shifts every later field.
            return Body(
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { Icon.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { Item.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Body?> {
            return arrayOfNulls(size)
        }
    }
}
