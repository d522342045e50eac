/*
 * A keyed, named entry with a mutable selected flag that is kept through parceling along with its
 * two strings.
 */
package com.belretra.android.kotlin.introduction.model

import android.os.Parcel
import android.os.Parcelable

data class Item(
    val key: String,
    val name: String,
    var selected: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        // The flag is stored as an int, and reading turns any nonzero value back into true, so 1
        // gives true and 0 gives false.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
