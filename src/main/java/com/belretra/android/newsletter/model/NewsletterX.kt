/*
 * Wraps a single LatestInstance; NewsLetterModel keeps a list of these.
 */
package com.belretra.android.newsletter.model

data class NewsletterX(
    val latest_instance: LatestInstance
)
