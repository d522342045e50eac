package com.belretra.android.appmodels.userjourney

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable for passing between screens; all fields default to empty, so a partial payload still
 * builds.
 */
@Parcelize
data class UserFlowModel(
    val Screens: List<Screen> = emptyList(),
    val Screens_data: List<ScreenData> = emptyList(),
    val active: String = "",
    val key: String = "",
    val lastupdatetime: String = "",
    val login_screen: String = "",
    val login_skip: String = "",
    val name: String = ""
): Parcelable
