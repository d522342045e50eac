/*
 * Holds a newsletter's ids, images, schedule, tag line and title; preview_text is typed Any, so
 * check its runtime type before use.
 */
package com.belretra.android.newsletter.model

data class Newsletter(
    val admin_name: String,
    val channel_id: Int,
    val header_url: String,
    val id: Int,
    val logo: String,
    val next_schedule_time: String,
    val preview_text: Any,
    val schedule: String,
    val schedule_days: List<String>,
    val tag_line: String,
    val title: String
)
