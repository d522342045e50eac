/*
 * Holds text labels for time units as plain strings: a singular and a plural label for each of
 * seven units, plus a single label for yesterday.
 */
package com.belretra.android.appmodels.model.language

data class TimeFormat(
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
    val timeFormatYesterday: String
)
