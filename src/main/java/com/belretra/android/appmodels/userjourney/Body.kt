/*
 * Carries one body block (toast text, description, icons, items, title) through an Android Parcel
 * by writing fields in a fixed order and reading them back in that same order through Creator.
 * Each list is written as an int count followed by its elements, and the reader uses that count to
 * know how many nested objects to pull.
 */
package com.belretra.android.appmodels.userjourney

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Body (
    val toast_msg: String = "",
    val desc: String = "",
    val icon: List<Icon> = emptyList(),
    val items: List<UserFlowItem> = emptyList(),
    val title: String = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel field for field, because swapping two lines here
     * would shift every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(toast_msg)
            writeString(desc)
            writeInt(icon.size)
            icon.map { it.writeToParcel(out,flags) }
            writeInt(items.size)
            items.map { it.writeToParcel(out,flags) }
            writeString(title)
        }
    }

    class Creator : Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: Parcel): Body =
            Body(
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<Icon>().apply { repeat(parcel.readInt()){
                    this.add(Icon.CREATOR.createFromParcel(parcel))
                } },
                ArrayList<UserFlowItem>().apply { repeat(parcel.readInt()){
                    this.add(parcelableCreator<UserFlowItem>().createFromParcel(parcel))
                } },
                parcel.readString()!!
            )
        override fun newArray(size: Int): Array<Body?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Body> = Creator()
    }
}
