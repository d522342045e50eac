/*
 * Stage holds a list of Group plus three string fields and can travel through a Parcel.
 * writeToParcel writes group, type_id, name and is_active in that order, and CREATOR reads them
 * back in the same order to rebuild the object.
 */
package com.belretra.android.appmodels.cricket.workingmodel

import android.os.Parcel
import android.os.Parcelable

data class Stage(private val group: List<Group>,
                 private val type_id: String,
                 private val name: String,
                 private val is_active: String
) : Parcelable {


    fun getGroup (): List<Group> = group

    fun getName (): String = name

    fun getType_id (): String = type_id

    fun is_active (): String = is_active

    companion object CREATOR : Parcelable.Creator<Stage> {
        override fun createFromParcel(parcel: Parcel): Stage {
            // Reads each value in the same order that writeToParcel writes it. Each !! throws
            // NullPointerException if the parcel yields null at that position.
            return Stage(
                parcel.createTypedArrayList(Group.CREATOR)!!, //group
                parcel.readString()!!, //type_id
                parcel.readString()!!, //name
                parcel.readString()!! //is_active
            )
        }

        override fun newArray(size: Int): Array<Stage?> {
            return arrayOfNulls(size)
        }


    }

    /**
     * Keep this order (group, type_id, name, is_active) matched to createFromParcel, because a
     * reordered pair of strings swaps values without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(this.group); //group
        dest.writeString(this.type_id);
        dest.writeString(this.name);
        dest.writeString(this.is_active);
    }

    override fun describeContents(): Int {
        return 0
    }





}
