/*
 * Parcelable record for one selectable entry; image, title and selected can change, while name and
 * key stay fixed.
 */
package com.belretra.android.appmodels.userjourney

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserFlowItem(
        var image: String = "",
        var title: String = "",
        val name: String = "",
        val key: String = "",
        var selected: Boolean = false
): Parcelable
