/*
 * Holds fifteen read-only strings, a singular and plural pair for each of seven time units plus
 * one for yesterday, and does no formatting itself.
 */
package com.belretra.android.model.language

/**
 * Every field is required and non-null with no default, and the generated equals, hashCode and
 * copy cover all fifteen.
 */
data class TimeFormat (
    val timeFormatDay: String,
    val timeFormatDays: String,
    val timeFormatHour: String,
    val timeFormatHours: String,
    val timeFormatMinute: String,
    val timeFormatMinutes: String,
    val timeFormatMonth: String,
    val timeFormatMonths: String,
    val timeFormatSecond: String,
    val timeFormatSeconds: String,
    val timeFormatWeek: String,
    val timeFormatWeeks: String,
    val timeFormatYear: String,
    val timeFormatYears: String,
    val timeFormatYesterday: String,
)
