/*
 * Serializes one screen, with its nested Body and Cta lists, into a Parcel and restores it through
 * Creator. Strings and list counts are interleaved in a fixed order, and each list element calls
 * its own writeToParcel, so the layouts of the nested types become part of this one.
 */
package com.belretra.android.appmodels.userjourney

import android.os.Parcel
import android.os.Parcelable

data class Screen (
    val active: String = "",
    val `body`: List<Body> = emptyList(),
    val callback_url: String = "",
    val cta: List<Cta> = emptyList(),
    val key: String = "",
    val name: String = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two bodies and no CTAs are written as active, 2, two Body records,
     * callback_url, 0, key, name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(active)
            writeInt(body.size)
            body.map { it.writeToParcel(out,flags) }
            writeString(callback_url)
            writeInt(cta.size)
            cta.map { it.writeToParcel(out,flags) }
            writeString(key)
            writeString(name)
        }
    }

    class Creator : Parcelable.Creator<Screen> {
        override fun createFromParcel(parcel: Parcel): Screen =
            Screen(
                parcel.readString()!!,
                ArrayList<Body>().apply { repeat(parcel.readInt()){
                    // Body.CREATOR reads exactly the fields that one Body wrote, which leaves the
                    // parcel at the start of the next element.
                    this.add(Body.CREATOR.createFromParcel(parcel))
                } },
                parcel.readString()!!,
                ArrayList<Cta>().apply { repeat(parcel.readInt()){
                    this.add(Cta.CREATOR.createFromParcel(parcel))
                } },
                parcel.readString()!!,
                parcel.readString()!!
            )
        override fun newArray(size: Int): Array<Screen?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Screen> = Creator()
    }
}
