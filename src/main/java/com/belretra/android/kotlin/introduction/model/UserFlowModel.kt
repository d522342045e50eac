/*
 * Root of the parcelable tree: a flow holds its screens plus six strings. Writing it recursively
 * writes every Screen, Body, Icon, Item and Cta beneath it into one Parcel, and reading walks the
 * same tree in the same order. Moving a field in any writer therefore needs the matching move in
 * its CREATOR.
 */
package com.belretra.android.kotlin.introduction.model

import android.os.Parcel
import android.os.Parcelable

data class UserFlowModel(
    val Screens: List<Screen>,
    val active: String,
    val key: String,
    val lastupdatetime: String,
    val login_screen: String,
    val login_skip: String,
    val name: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Screens.size)
        Screens.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(active)
        parcel.writeString(key)
        parcel.writeString(lastupdatetime)
        parcel.writeString(login_screen)
        parcel.writeString(login_skip)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<UserFlowModel> {
        override fun createFromParcel(parcel: Parcel): UserFlowModel {
            return UserFlowModel(
                List(parcel.readInt()) { Screen.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserFlowModel?> {
            return arrayOfNulls(size)
        }
    }
}
