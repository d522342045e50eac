/*
 * Holds a black and a white string and copies them into and out of a Parcel in that order.
 */
package com.belretra.android.kotlin.introduction.model

import android.os.Parcel
import android.os.Parcelable

data class Icon(
    val black: String,
    val white: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(black)
        parcel.writeString(white)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            // Arguments are evaluated left to right, so black is read first, matching the write
            // order.
            return Icon(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}
