/*
 * Groups an on/off flag with three URL strings for the CfuWidget.
 */
package com.belretra.android.appmodels.model.menu

data class CfuWidget(
    val isCfuWidgetActive: Boolean,
    val sendInterestUrl: String,
    val fetchInterestUrl: String,
    val cfuUrl: String
)
