/*
 * Holds the same fields as Screen and writes them to a Parcel in the same order, so the two give
 * the same parcel layout, yet each is read back only through its own CREATOR. The nested Body and
 * Cta lists are stored as a count followed by their elements.
 */
package com.belretra.android.appmodels.userjourney

import android.os.Parcel
import android.os.Parcelable

data class ScreenData (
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
     * This write order is the contract with createFromParcel below, so a new field must go at the
     * same position in both.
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

    class Creator : Parcelable.Creator<ScreenData> {
        override fun createFromParcel(parcel: Parcel): ScreenData =
            ScreenData(
                parcel.readString()!!,
                ArrayList<Body>().apply { repeat(parcel.readInt()){
                    this.add(Body.CREATOR.createFromParcel(parcel))
                } },
                parcel.readString()!!,
                ArrayList<Cta>().apply { repeat(parcel.readInt()){
                    this.add(Cta.CREATOR.createFromParcel(parcel))
                } },
                parcel.readString()!!,
                parcel.readString()!!
            )
        override fun newArray(size: Int): Array<ScreenData?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenData> = Creator()
    }
}
