/*
 * Packs a call-to-action's key, name and show strings into a Parcel and rebuilds it through
 * Creator, reading the three strings in the order they were written.
 */
package com.belretra.android.appmodels.userjourney

import android.os.Parcel
import android.os.Parcelable

data class Cta (
    val key: String = "",
    val name: String = "",
    val show: String = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(key)
            writeString(name)
            writeString(show)
        }
    }

    class Creator : Parcelable.Creator<Cta> {
        /**
         * Each readString()!! throws if that slot holds null, so a parcel that writeToParcel did
         * not produce fails here.
         */
        override fun createFromParcel(parcel: Parcel): Cta =
            Cta(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        override fun newArray(size: Int): Array<Cta?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cta> = Creator()
    }
}
