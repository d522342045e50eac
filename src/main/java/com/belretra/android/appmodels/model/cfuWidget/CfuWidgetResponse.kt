/*
 * Wraps a widget reply: its article summaries plus a channel id and uuid.
 */
package com.belretra.android.appmodels.model.cfuWidget

data class CfuWidgetResponse(
    val articleSummaries: List<ArticleSummary>,
    val channelId: Int,
    val postTypeMap: Any,
    val uuid: Long
)
