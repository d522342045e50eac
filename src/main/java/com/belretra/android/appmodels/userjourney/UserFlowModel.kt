/*
 * Parcelable record for one user-flow configuration, holding its screen lists and string-valued
 * settings, all defaulting to empty.
 */
package com.belretra.android.appmodels.userjourney

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserFlowModel(
    val Screens: List<Screen> = emptyList(),
    @field:SerializedName("Screens_data") val screens_data: List<ScreenData> = emptyList(),
    val active: String = "",
    val key: String = "",
    val lastupdatetime: String = "",
    val login_screen: String = "",
    val login_skip: String = "",
    val name: String = ""
): Parcelable
