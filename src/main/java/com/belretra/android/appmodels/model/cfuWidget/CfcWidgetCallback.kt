/*
 * Callback that receives either the fetched article summaries or an error message.
 */
package com.belretra.android.appmodels.model.cfuWidget

interface CfcWidgetCallback {
    fun onSuccess(articleSummaries: List<ArticleSummary>)
    fun onFailure(error: String)
}
