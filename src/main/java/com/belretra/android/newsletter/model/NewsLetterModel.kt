/*
 * Wraps a list of NewsletterX entries, each holding only its latest instance.
 */
package com.belretra.android.newsletter.model

data class NewsLetterModel(
    val newsletters: List<NewsletterX>
)
