/*
 * Wraps a list of NewsletterX entries, each exposing only its latest_instance.
 */
package com.belretra.android.appmodels.newsletter

data class NewsLetterModel(
    val newsletters: List<NewsletterX>
)
