/*
 * Describes one configurable widget that Gson reads from or writes to JSON, with an enable flag, a
 * sequence number, colour strings, an icon, a title, three text lines, bullet styling and a
 * button.
 */
package com.belretra.android.appmodels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName pins the JSON key to its current spelling, so renaming a property keeps the
 * key; Expose matters only when Gson is set to require it.
 */
data class MultipleWidget(
    @Expose @SerializedName("widgetName") val widgetName: String,
    @Expose @SerializedName("widgetUrl") val widgetUrl: String,
    @Expose @SerializedName("isWidgetEnable") val isWidgetEnable: Boolean,
    @Expose @SerializedName("widgetSequence") val widgetSequence: Int,
    @Expose @SerializedName("widgetBgColor") val widgetBgColor: String,
    @Expose @SerializedName("widgetIcon") val widgetIcon: String,
    @Expose @SerializedName("widgetTitle") val widgetTitle: String,
    @Expose @SerializedName("widgetTitleColor") val widgetTitleColor: String,
    @Expose @SerializedName("widgetText1") val widgetText1: String,
    @Expose @SerializedName("widgetText2") val widgetText2: String,
    @Expose @SerializedName("widgetText3") val widgetText3: String,
    @Expose @SerializedName("widgetBulletTextColor") val widgetBulletTextColor: String,
    @Expose @SerializedName("widgetBulletColor") val widgetBulletColor: String,
    @Expose @SerializedName("widgetBtnText") val widgetBtnText: String,
    @Expose @SerializedName("widgetBtnBgColor") val widgetBtnBgColor: String,
    @SerializedName("widgetBtnTextColor") val widgetBtnTextColor: String
)
