/*
 * Top of the parcelled tree: a list of Stage values written as a typed list and rebuilt with
 * Stage.CREATOR.
 */
package com.belretra.android.appmodels.cricket.workingmodel

import android.os.Parcel
import android.os.Parcelable

data class PointsTable(
    val stage: List<Stage>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(stage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointsTable> {
        override fun createFromParcel(parcel: Parcel): PointsTable {
            // createTypedArrayList returns null when a null list was written, and !! turns that
            // case into a NullPointerException.
            return PointsTable(
                stage = parcel.createTypedArrayList(Stage.CREATOR)!!
            )
        }

        override fun newArray(size: Int): Array<PointsTable?> {
            return arrayOfNulls(size)
        }
    }
}
