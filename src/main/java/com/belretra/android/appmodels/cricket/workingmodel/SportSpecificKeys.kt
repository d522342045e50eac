/*
 * Parcels nine string fields, which pass through unparsed rather than as numbers. writeToParcel
 * and createFromParcel share one field sequence; because every slot is a plain string, a mismatch
 * would not fail but would put a value under the wrong name.
 */
package com.belretra.android.appmodels.cricket.workingmodel

import android.os.Parcel
import android.os.Parcelable

data class SportSpecificKeys(
    val net_run_rate: String,
    val points: String,
    val events_played: String,
    val wins: String,
    val lost: String,
    val tied: String,
    val away_wins: String,
    val home_wins: String,
    val no_result: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This sequence, net_run_rate first and no_result last, must match createFromParcel
        // exactly.
        dest.writeString(net_run_rate)
        dest.writeString(points)
        dest.writeString(events_played)
        dest.writeString(wins)
        dest.writeString(lost)
        dest.writeString(tied)
        dest.writeString(away_wins)
        dest.writeString(home_wins)
        dest.writeString(no_result)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SportSpecificKeys> {
        override fun createFromParcel(parcel: Parcel): SportSpecificKeys {
            // A null written for any field makes its !! throw while reading.
            return SportSpecificKeys(
                    net_run_rate = parcel.readString()!!,
                    points = parcel.readString()!!,
                    events_played = parcel.readString()!!,
                    wins = parcel.readString()!!,
                    lost = parcel.readString()!!,
                    tied = parcel.readString()!!,
                    away_wins = parcel.readString()!!,
                    home_wins = parcel.readString()!!,
                    no_result = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SportSpecificKeys?> {
            return arrayOfNulls(size)
        }
    }
}
