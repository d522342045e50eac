/*
 * Pairs a Group with a stage name; the pair itself is not Parcelable.
 */
package com.belretra.android.appmodels.cricket.workingmodel

data class GroupWithStageName(
    val stageName: String,
    val group: Group
)
