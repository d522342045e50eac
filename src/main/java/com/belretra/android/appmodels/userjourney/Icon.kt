/*
 * Writes an icon's black and white strings to a Parcel and reads them back through Creator in that
 * order, and Body also embeds it with no type header.
 */
package com.belretra.android.appmodels.userjourney

import android.os.Parcel
import android.os.Parcelable

data class Icon (
    val black: String = "",
    val white: String = ""
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(black)
            writeString(white)
        }
    }

    class Creator : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon =
            Icon(
                parcel.readString()!!,
                parcel.readString()!!
            )
        override fun newArray(size: Int): Array<Icon?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = Creator()
    }
}
